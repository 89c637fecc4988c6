/*
 * Hosts the settings screen: onCreate inflates the layout, injects dependencies through the
 * settings component, binds views and hands the toolbar to a ToolbarController. Results that come
 * back to this activity are forwarded to the injected Facebook CallbackManager so it can dispatch
 * them. Other screens open it through the companion start function.
 */
package com.seltatia.settings.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.ActivityOptionsCompat
import android.support.v7.widget.Toolbar
import butterknife.BindView
import butterknife.ButterKnife
import com.facebook.CallbackManager
import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.activity.BaseUpdateActivity
import com.seltatia.settings.DaggerSettingsComponent
import com.seltatia.widgets.toolbar.ToolbarController
import javax.inject.Inject

class SettingsActivity : BaseUpdateActivity() {

    @Inject lateinit var callbackManager: CallbackManager
    @BindView(R.id.toolbar) lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_activity)
        // Injection has to happen here, because onActivityResult reads the lateinit
        // callbackManager and would throw if it were never set.
        DaggerSettingsComponent.builder().appModule(PrismaApplication.getAppComponent(this)).build().inject(this)
        // Binding runs after setContentView because the toolbar must already exist in the inflated
        // layout, and the next line reads it.
        ButterKnife.bind(this)
        ToolbarController(this, toolbar)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This runs after super, so the base activity sees the result first; the callback manager
        // itself decides whether the requestCode belongs to it.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    companion object {

        fun start(activity: Activity) {
            val intent = Intent(activity, SettingsActivity::class.java)
            // makeBasic gives an options bundle with no custom transition.
            val options = ActivityOptionsCompat.makeBasic().toBundle()

            activity.startActivity(intent, options)
        }
    }
}
