/*
 * Camera screen that goes fullscreen, inflates its layout, binds views and logs a gallery tap
 * event when back is pressed; start launches it.
 */
package com.seltatia.camera.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import butterknife.ButterKnife
import com.seltatia.R
import com.seltatia.activity.BaseUpdateActivity
import com.seltatia.analytics2.CameraEvents
import com.seltatia.ui.statusbar.StatusBarUtils

class CameraActivity : BaseUpdateActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before the base onCreate and setContentView, so the window is set up before any
        // content is inflated.
        StatusBarUtils.enableFullscreen(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.camera_activity)

        ButterKnife.bind(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        CameraEvents.logGalleryTap()
    }

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, CameraActivity::class.java)
            context.startActivity(intent)
        }
    }
}
