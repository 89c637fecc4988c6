package com.seltatia.feed

import android.content.Context
import android.support.v4.content.ContextCompat
import com.afollestad.materialdialogs.lIO11.IQOOo
import com.seltatia.R

class SignUpClosedDialogs {

  companion object {

    fun showSignUpClosed(context: Context) {
      // Builds a fresh dialog on every call, so repeated calls can stack several notices.
      IQOOo(context)
          .QD1oD(R.string.sign_up_closed)
          .I0O1l(R.string.ok)
          .DIQDI(
              ContextCompat.getColor(context, R.color.black_4)
          )
          .ooOI1(true)
          .I0O1l()
    }
  }
}
