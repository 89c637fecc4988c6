/*
 * Visibility shorthands; gone frees layout space, while hide keeps it.
 */
package com.seltatia.ui.utils

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.hide() {
    visibility = View.INVISIBLE
}
