package com.renrevo.imageloader;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.TransitionOptions;

/**
 * Base type whose getTransition yields the Glide transition that DrawableRequestBuilder applies.
 */
public abstract class Transition {
    abstract TransitionOptions<?, Drawable> getTransition();
}
