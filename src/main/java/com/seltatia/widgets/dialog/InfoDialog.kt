package com.seltatia.widgets.dialog

import android.app.AlertDialog
import android.content.Context

/**
 * A plain message dialog with an OK button, such as a style's info text.
 */
object InfoDialog {

    @JvmStatic
    fun show(context: Context, text: String?, cancelable: Boolean) {
        AlertDialog.Builder(context)
                .setMessage(text)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null)
                .show()
    }
}
