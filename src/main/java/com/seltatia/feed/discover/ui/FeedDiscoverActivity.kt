/*
 * Hosts the discover screen, which has a toolbar above tabs bound to a two-page ViewPager.
 * onCreate inflates the layout, binds the views, injects through the Dagger component, sets up the
 * toolbar and then builds the pager. start opens the screen from any activity.
 */
package com.seltatia.feed.discover.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v7.widget.Toolbar
import android.support.v4.view.ViewPager

import butterknife.BindView
import butterknife.ButterKnife

import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.activity.BaseUpdateActivity
import com.seltatia.feed.discover.DaggerFeedDiscoverComponent
import com.seltatia.widgets.toolbar.ToolbarController

class FeedDiscoverActivity : BaseUpdateActivity() {

    @BindView(R.id.discover_tabs)
    lateinit var tableLayout: TabLayout
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.discover_pager)
    lateinit var viewPager: ViewPager

    lateinit var viewPagerAdapter: DiscoverPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.feed_discover_activity)
        // Binding has to follow setContentView so that the @BindView fields can find their views.
        ButterKnife.bind(this)

        DaggerFeedDiscoverComponent.builder()
                .setAppComponent(PrismaApplication.getAppComponent(this))
                .build()
                .inject(this)

        ToolbarController(this, toolbar)

        checkForAppUpdate()
    }

    private fun checkForAppUpdate() {
        // Builds the adapter on the support fragment manager and links the tabs to the pager,
        // which takes tab titles from getPageTitle.
        viewPagerAdapter = DiscoverPagerAdapter(supportFragmentManager, this)
        viewPager.adapter = viewPagerAdapter
        tableLayout.setupWithViewPager(viewPager)
    }

    companion object {

        /**
         * Launches the screen with a plain explicit intent that carries no extras.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, FeedDiscoverActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
