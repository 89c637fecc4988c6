/*
 * Holds an integer width and height, compared by value.
 */
package com.seltatia.adjustment.filter

data class Size(val width: Int, val height: Int)
