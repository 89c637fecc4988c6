/*
 * Shows the feed gallery for one style named by intent extras, and lets the user add or remove
 * that style from their library through the toolbar menu. The style id is the feed key and the
 * argument to the base gallery's refresh and load-more requests. onCreate looks the style up in
 * the shared library, and onPrepareOptionsMenu shows either the add or the added item depending on
 * userPreferences. Each add or remove updates myStylesStorage, shows a snackbar, rebuilds the menu
 * and syncs the stored styles on the io scheduler.
 */
package com.seltatia.feed.gallery.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.seltatia.R
import com.seltatia.analytics2.EntryPoint
import com.seltatia.feed.cache.FeedPage
import com.seltatia.feed.detail.ui.FeedStyleDetailsActivity
import com.seltatia.library.actions.LibraryStyle
import com.seltatia.library.styles.SnackbarFragment
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class FeedStyleGalleryActivity : FeedBaseGalleryActivity() {

    private var styleId: String? = null
    private var styleName: String? = null

    /**
     * Stays null when no library style's id equals styleId, which hides both menu items and turns
     * their selection into a no-op.
     */
    private var libraryStyle: LibraryStyle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The extras are read before super.onCreate, so any call to getToolbarTitle or getFeedKey
        // made during the base onCreate already gets these values.
        styleId = intent.getStringExtra("STYLE_ID")
        styleName = intent.getStringExtra("STYLE_NAME")

        super.onCreate(savedInstanceState)

        // Flattens every library section's styles and takes the first one whose id matches.
        libraryStyle = sharedStorage.library
                .flatMap { it.styles }
                .firstOrNull { it.id == styleId }

        if (libraryStyle != null) {
            // Makes onPrepareOptionsMenu run again now that the style is known.
            invalidateOptionsMenu()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        facebookSdk?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getToolbarTitle(): String? = styleName

    override fun getFeedKey(): String? = styleId

    override fun createRefreshRequest(reset: Boolean): Observable<FeedPage> = feedRepository.hashtagFeed(styleId, styleId, reset)

    override fun createLoadMoreRequest(): Observable<FeedPage> = feedRepository.refreshFeed(styleId)

    override fun openDetails() {
        FeedStyleDetailsActivity.start(this, styleId, styleName)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // With no style both items stay hidden; otherwise exactly one shows, "added" if
        // userPreferences already contains the style and "add" if not.
        if (libraryStyle == null) {
            menu?.findItem(R.id.action_add)?.isVisible = false
            menu?.findItem(R.id.action_added)?.isVisible = false
        } else {
            val contains = userPreferences.containsStyle(libraryStyle!!)
            if (contains) {
                menu?.findItem(R.id.action_add)?.isVisible = false
                menu?.findItem(R.id.action_added)?.isVisible = true
            } else {
                menu?.findItem(R.id.action_add)?.isVisible = true
                menu?.findItem(R.id.action_added)?.isVisible = false
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.library_menu_add, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Each branch checks containment again before acting, so a stale menu item cannot add
            // a style twice or remove one that is absent; the click is consumed either way.
            R.id.action_add -> {
                if (libraryStyle != null) {
                    val contains = userPreferences.containsStyle(libraryStyle!!)
                    if (!contains) {
                        addStyleToLibrary()
                        invalidateOptionsMenu()
                    }
                }
                true
            }
            R.id.action_added -> {
                if (libraryStyle != null) {
                    val contains = userPreferences.containsStyle(libraryStyle!!)
                    if (contains) {
                        showRemovedMessage()
                        invalidateOptionsMenu()
                    }
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun addStyleToLibrary() {
        if (libraryStyle == null) return

        // Paid styles go through the purchase dialog unless the user is already subscribed
        if (libraryStyle?.paid == true && !subscription.isSubscribed) {
            // The style is added only through the first callback; the second one does nothing.
            subscriptionState.showPurchaseDialog({ showAddedMessage() }, {}, supportFragmentManager, EntryPoint.FEED)
        } else {
            showAddedMessage()
        }
    }

    private fun showAddedMessage() {
        // Performs the add itself: the style is prepended to myStylesStorage before the snackbar
        // is shown.
        sharedStorage.myStylesStorage.prependStyle(libraryStyle!!)
        SnackbarFragment().showSnackbar(findViewById(R.id.feed_gallery_root_view), R.color.green_2, getString(R.string.library_style_added), applicationContext)
        invalidateOptionsMenu()
        refreshLibrary()
    }

    private fun showRemovedMessage() {
        // Performs the removal; like the add, it rebuilds the menu and then syncs the stored
        // styles.
        sharedStorage.myStylesStorage.removeStyle(libraryStyle!!)
        SnackbarFragment().showSnackbar(findViewById(R.id.feed_gallery_root_view), R.color.red_2, getString(R.string.library_style_removed), applicationContext)
        invalidateOptionsMenu()
        refreshLibrary()
    }

    private fun refreshLibrary() {
        // Subscribes on the io scheduler without observing on the main thread; failures go to
        // LibraryErrorSubscriber.
        userPreferences.syncStoredStyles()
                .subscribeOn(Schedulers.io())
                .subscribe(LibraryErrorSubscriber())
    }

    companion object {
        fun start(activity: Activity, styleId: String, styleName: String) {
            val intent = Intent(activity, FeedStyleGalleryActivity::class.java)
            // These extra keys must match the ones onCreate reads.
            intent.putExtra("STYLE_ID", styleId)
            intent.putExtra("STYLE_NAME", styleName)
            activity.startActivity(intent)
        }
    }
}
