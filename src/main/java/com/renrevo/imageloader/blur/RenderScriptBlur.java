/*
 * Wraps the bitmap's pixels in an input allocation and makes an output allocation of the same
 * type. It then runs the intrinsic from input to output and copies the result back into the same
 * bitmap, which is also what the method returns.
 */
package com.renrevo.imageloader.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Blurs a bitmap in place with RenderScript's intrinsic Gaussian blur (radius 1 to 25).
 */
public class RenderScriptBlur {

    public static Bitmap blur(Context context, Bitmap bitmap, int radius) {
        RenderScript rs = RenderScript.create(context);
        try {
            Allocation input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT);
            Allocation output = Allocation.createTyped(rs, input.getType());
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setRadius(radius);
            script.setInput(input);
            script.forEach(output);
            output.copyTo(bitmap);
            return bitmap;
        } finally {
            // This runs in finally, so the RenderScript context created for this call is released
            // even when an allocation or the radius is rejected.
            rs.destroy();
        }
    }
}
