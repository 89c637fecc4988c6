/*
 * Immutable pair of doubles, read through its two public final fields.
 */
package com.seltatia.appcheck;

public class Point {
    public final double first;
    public final double second;

    public Point(double first, double second) {
        this.first = first;
        this.second = second;
    }
}
