/*
 * Pairs a picture's width and height; both stay private to the class.
 */
package com.seltatia.editsession

data class PictureSize(private val imageWidth: Int, private var imageHeight: Int)
