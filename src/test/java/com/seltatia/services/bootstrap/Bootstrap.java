package com.seltatia.services.bootstrap;

import android.content.Intent;

import org.robolectric.Robolectric;

/**
 * Runs the bootstrap job that the app enqueues at start, as the system's job scheduler would;
 * the test host's scheduler runs no jobs.
 */
public final class Bootstrap {
    private Bootstrap() {
    }

    public static void run() {
        BootstrapIntentService service = Robolectric.buildService(BootstrapIntentService.class).create().get();
        service.onHandleWork(new Intent());
    }
}
