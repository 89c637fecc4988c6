/*
 * Base type whose getTransformation yields the transformation to apply; BlurTransformation returns
 * itself.
 */
package com.renrevo.imageloader;

public abstract class Transformation<T> {
    abstract com.renrevo.imageloader.Transformation<T> getTransformation();
}
