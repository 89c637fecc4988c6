/*
 * Runs a one-off styles load in a background service: onCreate injects the StylesLoader and starts
 * loadStyles, and stopSelf in the chain's callback ends the service.
 */
package com.seltatia.services.styles;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.seltatia.PrismaApplication;
import com.seltatia.domain.styles.StylesLoader;
import com.seltatia.rx.DefaultSubscriber;

public class StylesLoadService extends Service {

  /**
   * Set by inject in onCreate and null until then, so injection must come before loadStyles is
   * called.
   */
  StylesLoader component;

  public static void start(Context context) {
    context.startService(new Intent(context, StylesLoadService.class));
  }

  @Override public IBinder onBind(Intent intent) {
    return null;
  }

  @Override public void onCreate() {
    super.onCreate();
    j.a.a_2.a("onCreate");

    DaggerAppComponent.builder().application(PrismaApplication.get(this)).build().inject(this);

    // The service stops itself once loading has finished.
    component.loadStyles()
        .b(i.g.a_2.a())
        .b(new i.c.a_2() {
          @Override public void a() {
            j.a.a_2.a("stop service");
            stopSelf();
          }
        })
        .b(new DefaultSubscriber());
  }

  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    j.a.a_2.a("onStartCommand");
    // Loading starts in onCreate, so another start() while the service runs only reaches here and
    // starts no second load; START_NOT_STICKY keeps the system from recreating a killed service.
    return START_NOT_STICKY;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    j.a.a_2.a("onDestroy");
  }
}
