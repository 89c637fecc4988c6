package com.seltatia.scratch;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.seltatia.R;
import com.seltatia.camera.ui.CameraActivity;
import com.seltatia.services.bootstrap.Bootstrap;
import com.seltatia.styles.ui.ProcessingActivity;
import com.seltatia.testing.Seed;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    static void save(Activity a, String name) throws Exception {
        View view = a.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream s = new FileOutputStream(new File("/tmp/" + name + ".png"))) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, s); }
    }

    @Test
    public void screens() throws Exception {
        ShadowLog.stream = System.out;
        ApiServer server = ApiServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            new Seed().signInApp("400001", "artist");
            Bootstrap.run();
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, new Intent(app, CameraActivity.class)).setup().get();
            camera.findViewById(R.id.capture_button).performClick();
            Seed.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent next = shadowOf(app).getNextStartedActivity();
            ProcessingActivity p = Robolectric.buildActivity(ProcessingActivity.class, next).setup().get();
            try { Seed.waitFor(() -> false); } catch (AssertionError e) { }
            RecyclerView list = p.findViewById(R.id.styles_list);
            System.out.println("DBG items=" + list.getAdapter().getItemCount() + " children=" + list.getChildCount());
            save(p, "processing");
        } finally {
            server.stop();
        }
    }
}
