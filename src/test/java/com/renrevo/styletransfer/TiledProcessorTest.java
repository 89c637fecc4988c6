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
        Bitmap result = process(2700, 1400);
        int farCorner = result.getPixel(2695, 1395);
        // the stand-in engine tints every pixel it is given; a strip no tile covers stays black
        assertNotEquals(Color.BLACK, farCorner | 0xFF000000);
        assertNotEquals(Color.WHITE, farCorner | 0xFF000000);
    }

    @Test
    public void aPictureJustPastATileStrideNeedsNoSliverTile() throws Exception {
        // 1300 and 2540 pass a multiple of the 1264 px stride by less than the 48 px that an inner
        // tile drops, so a tile there would have no width left
        Bitmap result = process(1300, 2540);
        assertNotEquals(Color.BLACK, result.getPixel(1295, 2535) | 0xFF000000);
    }

    private Bitmap process(int width, int height) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        File in = new File(app.getCacheDir(), "in.jpg");
        File out = new File(app.getCacheDir(), "out.jpg");
        try (FileOutputStream stream = new FileOutputStream(in)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 95, stream);
        }

        new TiledProcessor(new StyleProcessor(app)).processFile(in, out, new byte[]{1, 2, 3});

        return BitmapFactory.decodeFile(out.getAbsolutePath());
    }
}
