/*
 * Runs one offline style load inside a started Android service and publishes each load state
 * through a relay obtained from the app component. Creation injects dependencies and starts the
 * load, and destruction disposes it, so the job is tied to this service instance.
 */
package com.seltatia.services.styles;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.seltatia.PrismaApplication;
import com.seltatia.infrastructure.device.DeviceInfo;
import com.seltatia.rx.NoOpConsumer;
import com.seltatia.styles.imageloader.OfflineStyleLoader;
import com.seltatia.styles.imageloader.StyleLoadState;

import javax.inject.Inject;

import timber.log.Timber;

public class StylesLoadAndroidService extends Service {
    @Inject OfflineStyleLoader styleRepository;
    @Inject DeviceInfo storage;
    @Inject BehaviorRelay<StyleLoadState> resultConsumer;

    private Disposable subscription;

    /**
     * Only requests a start. If the service is already running, onCreate is not called again, so
     * no second load begins.
     */
    public static void start(final Context context) {
        final Intent newIntent = new Intent(context, StylesLoadAndroidService.class);
        context.startService(newIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.d("onCreate");

        // Injection must finish before subscribe(), which reads styleRepository and
        // resultConsumer. The app component is looked up with this service as the argument.
        DaggerStylesLoadComponent.builder()
                .appModule(PrismaApplication.getAppComponent(this))
                .build()
                .inject(StylesLoadAndroidService.this);

        subscribe();
    }

    private void subscribe() {
        // Loading starts as soon as the service is created and runs on the background scheduler.
        // Every state is forwarded to the relay. Completion calls stopSelf(); an error is logged
        // and also calls stopSelf().
        subscription = styleRepository.load()
                .subscribeOn(Schedulers.io())
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        Timber.d("stop service");
                        stopSelf();
                    }
                })
                .doOnNext(new Consumer<StyleLoadState>() {
                    @Override
                    public void accept(StyleLoadState state) {
                        resultConsumer.accept(state);
                    }
                }).subscribe(NoOpConsumer.create(), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Timber.e(throwable, "style load failed, stop service");
                        stopSelf();
                    }
                });
    }

    @Override
    public int onStartCommand(Intent intent, final int flags, int startId) {
        Timber.d("onStartCommand");
        // START_NOT_STICKY means that if the system kills the process, the service is not
        // recreated until it is started again. Loading already began in onCreate, not here.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops an unfinished load from pushing further states into the relay after the
        // service is gone. subscription is set in onCreate, so it is non-null here.
        subscription.dispose();

        Timber.d("onDestroy");
    }
}
