/*
 * Private dialog click listener that does nothing with any click it receives.
 */
package com.seltatia.styles.ui

import android.content.DialogInterface

private object NoOpDialogListenerTwo : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
    }

}
