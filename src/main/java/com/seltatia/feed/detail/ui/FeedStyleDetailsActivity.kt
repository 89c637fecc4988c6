/*
 * Shows the feed for one style, whose id and name arrive as intent extras put there by start(). In
 * onCreate the activity looks up the matching LibraryStyle across all analyticsTracker.library
 * blocks, and that lookup decides whether the menu can change. The inflated menu switches between
 * the add and added items depending on whether libraryHelper contains the style. The add path goes
 * through loadMore, which may show a purchase dialog first, and the added path removes the style.
 * Adding and removing both update myStylesStorage, show a snackbar, redraw the menu and start a
 * background sync of stored styles.
 */
package com.seltatia.feed.detail.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.seltatia.R
import com.seltatia.analytics2.EntryPoint
import com.seltatia.callbacks.Action
import com.seltatia.feed.cache.FeedPage
import com.seltatia.library.actions.LibraryStyle
import com.seltatia.library.styles.SnackbarFragment
import com.seltatia.rx.NoOpObserver
import io.reactivex.Observable

class FeedStyleDetailsActivity : FeedBaseDetailsActivity() {
    
    lateinit var styleId: String
    lateinit var styleName: String
    private var style: LibraryStyle? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // The extras are read before super.onCreate so getToolbarTitle() and getFeedKey() already
        // hold values if the base class calls them during its own onCreate. Reading a lateinit
        // before assignment throws.
        styleId = intent.getStringExtra(STYLE_ID)
        styleName = intent.getStringExtra(STYLE_NAME)
        super.onCreate(savedInstanceState)
        
        // Styles from every library block are gathered into one list, so a style is found whatever
        // block holds it.
        val styles = mutableListOf<LibraryStyle>()
        for (block in analyticsTracker.library) {
            styles.addAll(block.styles)
        }
        
        // This stays null when no style has this id, and the menu then keeps its inflated
        // defaults.
        style = styles.firstOrNull { it.id == styleId }
        
        // The menu is redrawn only when a style was found, so onPrepareOptionsMenu can switch to
        // the added state.
        if (style != null) {
            invalidateOptionsMenu()
        }
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null facebookClient gets no forwarded result.
        facebookClient?.onActivityResult(requestCode, resultCode, data)
    }
    
    override fun getToolbarTitle(): String = styleName
    
    override fun getFeedKey(): String = styleId
    
    override fun getFeedSource(ensureFresh: Boolean): Observable<FeedPage> {
        // The style id is passed as both of the first two arguments.
        return feedRepository.hashtagFeed(styleId, styleId, ensureFresh)
    }
    
    override fun getLoadMoreSource(): Observable<FeedPage> {
        return feedRepository.refreshFeed(getFeedKey())
    }
    
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // The menu changes only when the style is known and already stored, where add is hidden
        // and added is shown.
        if (style != null && libraryHelper.containsStyle(style!!)) {
            menu?.findItem(R.id.action_add)?.isVisible = false
            menu?.findItem(R.id.action_added)?.isVisible = true
        }
        return super.onPrepareOptionsMenu(menu)
    }
    
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.library_menu_add, menu)
        return true
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == R.id.action_add -> {
                // Adding acts only when the style is known and not yet in the library, so repeated
                // taps don't add it twice.
                if (style != null && !libraryHelper.containsStyle(style!!)) {
                    loadMore()
                    invalidateOptionsMenu()
                }
            }
            item.itemId == R.id.action_added -> {
                if (libraryHelper.containsStyle(style!!)) {
                    removeStyleFromLibrary()
                    invalidateOptionsMenu()
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        
        return true
    }
    
    private fun loadMore() {
        val style = style ?: return
        // A null paid flag counts as free, because only true equals true.
        val paid = style.paid == true
        
        // The purchase dialog is shown only for a paid style without a subscription. A purchase
        // then adds the style, and dismissing it does nothing.
        if (paid && !feedAdapter.isSubscribed) {
            subscriptionManager.showPurchaseDialog(Action { addStyleToLibrary() }, Action { }, supportFragmentManager, EntryPoint.FEED)
        } else {
            addStyleToLibrary()
        }
    }
    
    private fun addStyleToLibrary() {
        // The style is prepended to the stored styles before the menu is redrawn, so containsStyle
        // can report it when the menu is prepared again.
        analyticsTracker.myStylesStorage.prependStyle(style!!)
        SnackbarFragment().showSnackbar(findViewById<View>(R.id.feed_details_root_view),
                R.color.green_2,
                getString(R.string.library_style_added),
                applicationContext)
        invalidateOptionsMenu()
        refreshLibraryFeed()
    }
    
    private fun removeStyleFromLibrary() {
        analyticsTracker.myStylesStorage.removeStyle(style!!)
        SnackbarFragment().showSnackbar(findViewById<View>(R.id.feed_details_root_view),
                R.color.red_2,
                getString(R.string.library_style_removed),
                applicationContext)
        invalidateOptionsMenu()
        refreshLibraryFeed()
    }
    
    private fun refreshLibraryFeed() {
        // The sync runs on the io scheduler and its result is ignored, and only errors are logged.
        libraryHelper.syncStoredStyles()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(ErrorSubscriber())
    }
    
    /**
     * Every callback except onError keeps the NoOpObserver behavior, and errors go to Timber.
     */
    private class ErrorSubscriber : NoOpObserver<Unit>() {
        override fun onError(e: Throwable) {
            timber.log.Timber.e(e)
        }
    }
    
    companion object {
        private const val STYLE_ID = "STYLE_ID"
        private const val STYLE_NAME = "STYLE_NAME"
        
        /**
         * Both values are stored under the extra keys that onCreate reads back.
         */
        fun start(activity: Activity, styleId: String?, styleName: String?) {
            val intent = Intent(activity, FeedStyleDetailsActivity::class.java)
            intent.putExtra(STYLE_ID, styleId)
            intent.putExtra(STYLE_NAME, styleName)
            activity.startActivity(intent)
        }
    }
}
