/*
 * Supplies Glide's default drawable cross-fade as a Transition for
 * DrawableRequestBuilder.withTransition, returning the same options instance on every call.
 */
package com.renrevo.imageloader;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class CrossFadeTransition extends Transition {
    TransitionOptions transition = DrawableTransitionOptions.withCrossFade();

    @Override
    TransitionOptions<?, Drawable> getTransition() {
        return transition;
    }
}
