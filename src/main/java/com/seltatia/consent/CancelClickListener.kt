/*
 * Dialog button listener that cancels the dialog it was clicked in.
 */
package com.seltatia.consent

import android.content.DialogInterface

internal class CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
