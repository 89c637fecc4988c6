/*
 * Runs style transfer on bitmaps through one PIEProcessor per instance. Each stylize call loads a
 * model from the given bytes, applies it, and closes the model in a finally block whether or not
 * the work succeeded. The timed variant also reports model loading and stylizing as the memory and
 * processing stages of a StageTimer.
 */
package com.renrevo.styletransfer;

import android.content.Context;
import android.graphics.Bitmap;

import com.seltatia.ai.PIEModel;
import com.seltatia.ai.PIEProcessor;

import javax.inject.Inject;
import javax.inject.Named;

public class StyleProcessor {

    private PIEProcessor processor = null;

    @Inject
    public StyleProcessor(@Named Context context) {
        // Any Throwable is logged and leaves processor null, so construction always succeeds and
        // the failure shows up at the first stylize call.
        try {
            processor = new PIEProcessor();
        } catch (Throwable e) {
            timber.log.Timber.e(e, "failed to init pie processor");
        }
    }

    public Bitmap stylizeTimed(Bitmap bitmap, byte[] eval, StageTimer timer) {
        PIEModel model = null;

        try {
            // This throw is inside the try, but model is still null, so the finally block has
            // nothing to close.
            if (processor == null) {
                throw new RuntimeException("Style transfer failed. Pie library not initialized");
            }
            // Times only model loading; if loading throws, stopMemory is never reached and the
            // memory stage stays running.
            timer.startMemory();
            model = processor.loadModel(eval, true);
            timer.stopMemory();

            timer.startProcessing();
            Bitmap stylize = processor.stylize(bitmap, model);
            timer.stopProcessing();

            return stylize;
        } finally {
            if (model != null) {
                model.close();
            }
        }
    }

    public Bitmap stylize(Bitmap bitmap, byte[] eval) {
        PIEModel model = null;

        try {
            if (processor == null) {
                throw new RuntimeException("Style transfer failed. Pie library not initialized");
            }
            model = processor.loadModel(eval, true);
            return processor.stylize(bitmap, model);
        } finally {
            if (model != null) {
                model.close();
            }
        }
    }


    public Bitmap stylizeLite(Bitmap bitmap, byte[] evalLite) {
        // The lite model is closed in the finally block even when segmentDefault throws.
        PIEModel liteModel = processor.loadModel(evalLite, false);
        try {
            return processor.segmentDefault(bitmap, liteModel);
        } finally {
            liteModel.close();
        }
    }

    public String getVersion() {
        try {
            // Any Throwable is logged and the literal unknown is returned instead of propagating.
            return PIEProcessor.version();
        } catch (Throwable e) {
            timber.log.Timber.e(e, "error when getting pie version");
            return "unknown";
        }
    }
}
