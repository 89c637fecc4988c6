/*
 * Handles an image shared into the app. For a send intent with an image MIME type, the stream URI
 * is saved through OriginalPictureSaver off the main thread. On success ProcessingActivity starts
 * and this activity finishes. On failure, or when no image URI is found, the home screen is
 * started instead.
 */
package com.seltatia.camera.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.activity.BaseUpdateActivity;
import com.seltatia.editsession.OriginalPictureSaver;
import com.seltatia.main.home.HomeRouter;
import com.seltatia.util.SingletonHolder;
import com.seltatia.rx.NoOpObserver;
import com.seltatia.styles.ui.ProcessingActivity;

import javax.inject.Inject;

public class ExternalImportActivity extends BaseUpdateActivity {

    @Inject
    OriginalPictureSaver imagePreparer;
    @Inject
    HomeRouter homeLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.starter_activity);

        DaggerExternalImportComponent.builder()
                .applicationComponent(PrismaApplication.getAppComponent(this))
                .build()
                .inject(this);

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        Uri imageUri = null;

        // Only ACTION_SEND with a MIME type starting with image/ counts as an import; for example,
        // image/jpeg qualifies and text/plain does not.
        if (Intent.ACTION_SEND.equals(action) && type != null && type.startsWith("image/")) {
            imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            prepareImage(imageUri);
        }

        // The URI is still null both for other intents and for a share that carried no
        // EXTRA_STREAM.
        if (imageUri == null) {
            homeLauncher.start(this);
        }
    }

    private void prepareImage(Uri imageUri) {
        // The save runs on the IO scheduler, results arrive on the main thread, and
        // bindToLifecycle ties the subscription to this activity.
        imagePreparer.saveFromUri(imageUri)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new NoOpObserver() {
                    @Override
                    public void onNext(Object result) {
                        handleResult((SingletonHolder) result);
                    }

                    public void handleResult(SingletonHolder result) {
                        checkForAppUpdate();
                    }

                    @Override
                    public void onError(Throwable e) {
                        timber.log.Timber.e(e, "failed to prepare image");
                        homeLauncher.start(ExternalImportActivity.this);
                        // Finishes after starting home, so failure leaves only the home screen
                        // open.
                        ExternalImportActivity.this.finish();
                    }
                });
    }

    private void checkForAppUpdate() {
        // Starts ProcessingActivity before finishing, so the next screen is already requested when
        // this one closes.
        ProcessingActivity.LAUNCHER.start(this);

        finish();
    }
}
