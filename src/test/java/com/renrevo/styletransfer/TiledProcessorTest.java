package com.renrevo.styletransfer;

import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TiledProcessorTest {

    @Test
    public void tilesReachTheFarEdgesOfAPictureLargerThanOneTile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap picture = Bitmap.createBitmap(2700, 1400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        File in = new File(app.getCacheDir(), "in.jpg");
        File out = new File(app.getCacheDir(), "out.jpg");
        try (FileOutputStream stream = new FileOutputStream(in)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 95, stream);
        }

        new TiledProcessor(new StyleProcessor(app)).processFile(in, out, new byte[]{1, 2, 3});

        Bitmap result = BitmapFactory.decodeFile(out.getAbsolutePath());
        int farCorner = result.getPixel(2695, 1395);
        // the stand-in engine tints every pixel it is given; a strip no tile covers stays black
        assertNotEquals(Color.BLACK, farCorner | 0xFF000000);
        assertNotEquals(Color.WHITE, farCorner | 0xFF000000);
    }
}
