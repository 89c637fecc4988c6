/*
 * Shows a promotion screen with a close button and a get-app button, logging each interaction
 * through PromoEvents. A view event is logged after the listeners are set; closing by button or
 * back logs a close tap, and the get button opens the configured link.
 */
package com.seltatia.promo

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.seltatia.R
import com.seltatia.activity.BaseUpdateActivity
import com.seltatia.promo.analytics.PromoEvents
import timber.log.Timber

class LensaPromoActivity : BaseUpdateActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lensa_promo_activity)
        findViewById<View>(R.id.vClose).setOnClickListener {
            PromoEvents.instance.logCloseTap()
            finish()
        }
        findViewById<View>(R.id.vGetApp).setOnClickListener {
            PromoEvents.instance.logGetTap()

            try {
                // ACTION_VIEW throws if no app can handle the link; the error is only logged, so
                // the screen stays open.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.lensa_link))))
            } catch (e: Exception) {
                Timber.e(e)
            }

        }
        PromoEvents.instance.logViewShow()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        PromoEvents.instance.logCloseTap()
    }
}
