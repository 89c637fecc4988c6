package com.seltatia.benchmark;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.seltatia.testing.Seed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The benchmark that the app starts reaches its model (a placeholder, which can't be decrypted)
 * and reports the stop; a run that died before reports a fatal error instead.
 */
@RunWith(RobolectricTestRunner.class)
public class BenchmarkServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();


    private void run() {
        BenchmarkService.ServiceLauncher.start(app);
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(BenchmarkService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void theBenchmarkReportsItsStopAtTheModel() throws Exception {
        run();

        Seed.waitFor(() -> Seed.logged("benchmark_processing_error"));
        assertFalse(new BenchmarkStorage(app).isFatal());
        assertFalse(new BenchmarkStorage(app).isSuccess());
    }

    @Test
    public void aRunThatDiedBeforeIsReportedAsFatal() throws Exception {
        new BenchmarkStorage(app).setFatal(true);

        run();

        Seed.waitFor(() -> Seed.logged("benchmark_processing_fatal_error"));
    }
}
