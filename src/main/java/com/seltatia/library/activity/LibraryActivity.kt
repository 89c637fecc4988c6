/*
 * Hosts the library screen, where a tab strip is bound to a ViewPager whose pages come from
 * LibraryPagerAdapter, and logs analytics events on open, page change and close. onCreate injects
 * dependencies, builds the toolbar and snackbar holder, attaches the adapter, and then links the
 * tabs to the pager. Selecting a page logs an event and asks that page's fragment to refresh.
 * Activity results are passed on to the injected Facebook CallbackManager.
 */
package com.seltatia.library.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import com.facebook.CallbackManager
import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.activity.BaseUpdateActivity
import com.seltatia.analytics2.LibraryEvents
import com.seltatia.library.DaggerLibraryComponent
import com.seltatia.library.data.LibraryState
import com.seltatia.library.styles.LibraryStylePresenter
import com.seltatia.library.ui.BaseLibraryFragment
import com.seltatia.library.ui.LibraryPagerAdapter
import com.seltatia.widgets.snackbar.SnackbarHolder
import com.seltatia.widgets.toolbar.ToolbarController
import javax.inject.Inject

class LibraryActivity : BaseUpdateActivity() {
    @Inject lateinit var changeStateListenerFactory: LibraryStylePresenter
    @Inject lateinit var libraryRepository: LibraryState
    @Inject lateinit var callbackManager: CallbackManager
    lateinit var snackbarPresenter: SnackbarHolder
    lateinit var libraryPagerAdapter: LibraryPagerAdapter



    companion object {
        /**
         * Opens the library for a result with request code 455, so the caller's onActivityResult
         * receives that code when this screen finishes.
         */
        fun start(activity: Activity) {
            activity.startActivityForResult(Intent(activity, LibraryActivity::class.java), 455)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.library_activity)
        // Injection has to run before any injected field is read. callbackManager is first used in
        // onActivityResult, which the activity lifecycle only delivers after onCreate.
        DaggerLibraryComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().injectLibraryActivity(this)
        LibraryEvents.instance.logOpen()
        ToolbarController(this, findViewById(R.id.toolbar))
        snackbarPresenter = SnackbarHolder(this, findViewById(R.id.root_view))
        libraryPagerAdapter = LibraryPagerAdapter(this.supportFragmentManager, this.applicationContext)
        findViewById<ViewPager>(R.id.library_pager).adapter = libraryPagerAdapter
        // Page 0 is shown first. The page listener is attached after this line, so this selection
        // triggers no tap event and no refresh from this code.
        findViewById<ViewPager>(R.id.library_pager).currentItem = 0

        findViewById<ViewPager>(R.id.library_pager).addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Only positions 0 and 1 log an event, but a page at any other position is still
                // refreshed below.
                when (position) {
                    0 -> LibraryEvents.instance.logCollectionsTap()
                    1 -> LibraryEvents.instance.logFavoritesTap()
                }

                // Every page from the adapter must be a BaseLibraryFragment, or this cast throws
                // ClassCastException.
                val sel = libraryPagerAdapter.getItem(position) as BaseLibraryFragment
                sel.refresh()
            }
        })
        // setupWithViewPager builds the tabs from the pager's adapter, so it must run after the
        // adapter is assigned above.
        findViewById<TabLayout>(R.id.library_tabs).setupWithViewPager(findViewById(R.id.library_pager))
        findViewById<TabLayout>(R.id.library_tabs).addOnTabSelectedListener(TabSelectionListener())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so that results of Facebook SDK flows reach the callbacks registered on the
        // injected CallbackManager.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun finish() {
        // The close event is logged after super.finish, so every call to finish records a close
        // tap.
        super.finish()
        LibraryEvents.instance.logCloseTap()
    }

    class TabSelectionListener : TabLayout.OnTabSelectedListener {
        override fun onTabUnselected(tab: TabLayout.Tab) {

        }

        override fun onTabReselected(tab: TabLayout.Tab) {

        }

        override fun onTabSelected(tab: TabLayout.Tab) {
        }
    }
}
