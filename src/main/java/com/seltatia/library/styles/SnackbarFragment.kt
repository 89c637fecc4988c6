/*
 * Shows a long Snackbar on the given view, with its background color resolved from a resource id.
 * The text allows up to 16 lines at 14 sp. The presenter creates a new instance for each call just
 * to reach this method.
 */
package com.seltatia.library.styles

import android.content.Context
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView
import com.seltatia.R
import com.seltatia.activity.BaseUpdateActivity

class SnackbarFragment : BaseUpdateActivity() {

    fun showSnackbar(view: View, colorId: Int, string: String, context: Context) {
        val snackbar = Snackbar.make(view, string, Snackbar.LENGTH_LONG)
        val snackBarView = snackbar.view
        val color = ContextCompat.getColor(context, colorId)
        snackBarView.setBackgroundColor(color)
        // snackbar_text is the id of the Snackbar's message TextView; the cast fails if that view
        // is missing.
        val snackText = snackBarView.findViewById<View>(R.id.snackbar_text) as TextView
        snackText.maxLines = 16
        snackText.textSize = 14f
        snackbar.show()
    }
}
