/*
 * Home screen shown without a feed. It inflates its layout, binds the toolbar with ButterKnife,
 * installs it as the action bar with home, up and title hidden, and offers a settings menu entry.
 * The companion builds launch intents that clear the current task and start a new one, either
 * plain or carrying a local push type extra. It can also start the screen directly from an
 * activity.
 */
package com.seltatia.main.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import butterknife.BindView
import butterknife.ButterKnife
import com.seltatia.R
import com.seltatia.activity.BaseUpdateActivity
import com.seltatia.settings.ui.SettingsActivity

class HomeNoFeedActivity : BaseUpdateActivity() {

    @BindView(R.id.home_toolbar)
    lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.home_no_feed_activity)
        // Binding must follow setContentView so the toolbar view can be found; the field is
        // lateinit, so using it before this call throws.
        ButterKnife.bind(this)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.home_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_settings) {
            SettingsActivity.start(this)
        }
        // The settings tap is not consumed here; the returned result comes from the superclass.
        return super.onOptionsItemSelected(item)
    }

    companion object {

        fun createLocalPushIntent(context: Context, localPushType: String): Intent {
            val intent = createIntent(context)
            intent.putExtra("local_push_type", localPushType)
            return intent
        }

        fun createIntent(context: Context): Intent {
            val intent = Intent(context, HomeNoFeedActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            return intent
        }

        fun start(activity: Activity) {
            // CLEAR_TASK only takes effect together with NEW_TASK.
            val intent = Intent(activity, HomeNoFeedActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
        }
    }
}
