/*
 * Grants two permissions, runs CameraActivity through its full setup and clicks capture, then
 * waits until an activity start is recorded. It asserts that this start targets
 * ProcessingActivity. It also asserts that the thumbnail in the cache's edit_photo folder decodes
 * with a 3:4 shape.
 */
package com.seltatia.camera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.seltatia.R;
import com.seltatia.styles.ui.ProcessingActivity;
import com.seltatia.testing.Seed;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A picture taken with the camera becomes the edit session's picture and opens processing.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aCapturedPictureReachesProcessing() throws Exception {
        // Granted before the activity is built, so both are in place when setup runs the
        // lifecycle.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, new Intent(app, CameraActivity.class)).setup().get();

        camera.findViewById(R.id.capture_button).performClick();

        // The test polls for the start instead of checking once; peek leaves it queued for the
        // next line to take.
        Seed.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(ProcessingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Bitmap thumbnail = BitmapFactory.decodeFile(new File(new File(app.getCacheDir(), "edit_photo"), "thumbnail.jpg").getPath());
        assertNotNull(thumbnail);
        // Width over height must be 0.75 within 0.01, as with 480 by 640.
        assertEquals(0.75f, thumbnail.getWidth() / (float) thumbnail.getHeight(), 0.01f);
    }
}
