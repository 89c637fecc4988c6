// Stand-in for uCrop's UCrop builder (not served); see the class comment.
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for uCrop's builder: collects the crop settings as intent extras under the keys that
 * the crop screen reads back.
 */
public class UCrop {
    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable("com.yalantis.ucrop.InputUri", source);
        extras.putParcelable("com.yalantis.ucrop.OutputUri", destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        extras.putFloat("com.yalantis.ucrop.AspectRatioX", x);
        extras.putFloat("com.yalantis.ucrop.AspectRatioY", y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        extras.putInt("com.yalantis.ucrop.MaxSizeX", width);
        extras.putInt("com.yalantis.ucrop.MaxSizeY", height);
        return this;
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.extras);
        return this;
    }

    /**
     * Unlike uCrop, whose intent names its crop activity, this intent carries only the extras and
     * has no target; the context is unused.
     */
    public Intent getIntent(Context context) {
        return new Intent().putExtras(extras);
    }

    public static class Options {
        private final Bundle extras = new Bundle();

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            extras.putString("com.yalantis.ucrop.CompressionFormatName", format.name());
        }

        public void setCompressionQuality(int quality) {
            extras.putInt("com.yalantis.ucrop.CompressionQuality", quality);
        }

        public void setAllowedGestures(int scale, int rotate, int all) {
            extras.putIntArray("com.yalantis.ucrop.AllowedGestures", new int[]{scale, rotate, all});
        }
    }
}
