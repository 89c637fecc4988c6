package com.seltatia.promo

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.seltatia.R
import com.seltatia.activity.BaseUpdateActivity
import com.seltatia.promo.analytics.PromoEvents
import kotlinx.android.synthetic.main.lensa_promo_activity.*
import logging.log.ErrorReporter

class LensaPromoActivity : BaseUpdateActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lensa_promo_activity)
        vClose.setOnClickListener {
            PromoEvents.instance.logCloseTap()
            finish()
        }
        vGetApp.setOnClickListener {
            PromoEvents.instance.logGetTap()

            // startActivity throws when no app can open the link. The exception is reported rather
            // than allowed to crash the tap handler.
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.lensa_link))))
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }

        }
        PromoEvents.instance.logViewShow()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Back is logged as a close tap, the same as the close button.
        PromoEvents.instance.logCloseTap()
    }
}
