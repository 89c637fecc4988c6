/*
 * Shows a dismissible message that sign-up is closed, with a single OK button in a fixed color. It
 * keeps no state, so each call builds a new dialog.
 */
package com.seltatia.feed

import android.content.Context
import android.support.v4.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.seltatia.R

class SignUpClosedDialogs {

  companion object {

    fun show(context: Context) {
      MaterialDialog.Builder(context)
          .content(R.string.sign_up_closed)
          .positiveText(R.string.ok)
          .positiveColor(
              ContextCompat.getColor(context, R.color.black_4)
          )
          .cancelable(true)
          .show()
    }
  }
}
