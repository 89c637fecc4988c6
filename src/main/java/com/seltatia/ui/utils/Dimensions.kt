/*
 * Converts dp to pixels: 4dp at density 2.0 gives 8f.
 */
package com.seltatia.ui.utils

import android.content.Context

fun Context.dpToPx(dp: Int): Float {
    return dp * resources.displayMetrics.density
}
