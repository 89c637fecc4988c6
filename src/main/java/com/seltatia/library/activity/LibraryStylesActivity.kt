/*
 * Shows the feed posts for one library style and lets the user add that style to, or remove it
 * from, their stored styles. onCreate reads the style's id, name and paid flag from the launch
 * intent, looks up the matching style in the injected library state, and loads the first feed page
 * into a scroll-to-top list whose load-more hook appends further pages. The options menu switches
 * to its "added" item when the repository already holds the style; picking an item adds the style,
 * first through a purchase dialog when needed, or removes it, then starts a background sync.
 * finish always hands the style id back to the caller.
 */
package com.seltatia.library.activity

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.facebook.CallbackManager
import com.renrevo.imageloader.ImageLoader
import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.activity.BaseUpdateActivity
import com.seltatia.analytics2.EntryPoint
import com.seltatia.android.preferences.JsonPreferences
import com.seltatia.callbacks.Action
import com.seltatia.callbacks.Callback
import com.seltatia.feed.cache.FeedPage
import com.seltatia.feed.cache.FeedRepository
import com.seltatia.feed.detail.ui.FeedStyleDetailsActivity
import com.seltatia.feed.gallery.ui.FeedRowGrouper
import com.seltatia.feed.model.FeedItem
import com.seltatia.feed.terms.FeedTermsFragment
import com.seltatia.library.DaggerLibraryComponent
import com.seltatia.library.actions.LibraryStyle
import com.seltatia.library.data.LibraryRepository
import com.seltatia.library.data.LibraryState
import com.seltatia.library.styles.SnackbarFragment
import com.seltatia.profile.user.UserProfileManager
import com.seltatia.rx.NoOpObserver
import com.seltatia.subscription.SubscriptionLauncher
import com.seltatia.subscription.billing.PurchaseManager
import com.seltatia.widgets.recyclerview.LifecycleItem
import com.seltatia.widgets.recyclerview.ScrollToTopController
import com.seltatia.widgets.subtitle.SubtitleItemFactory
import com.seltatia.widgets.toolbar.ToolbarController
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

/**
 * Dagger fills the injected fields in onCreate, so none of them may be read before that call.
 */
class LibraryStylesActivity : BaseUpdateActivity() {

  @Inject lateinit var callbackManager     : CallbackManager
  @Inject lateinit var subscriptionService : PurchaseManager
  @Inject lateinit var purchaseRouter      : SubscriptionLauncher
  @Inject lateinit var preferenceCache     : JsonPreferences
  @Inject lateinit var libraryService      : LibraryRepository
  @Inject lateinit var feedService         : FeedRepository
  @Inject lateinit var libraryRepository   : LibraryState
  @Inject lateinit var profileService      : UserProfileManager
  @Inject lateinit var imageLoader         : ImageLoader


  lateinit var menu: Menu
  private var tripleImageViewModelFactory: FeedRowGrouper? = null
  private val subtitleItemFactory = SubtitleItemFactory()
  private var recyclerController  : ScrollToTopController? = null
  /**
   * Comes from the launch intent and is both the key for the feed queries and the id handed back
   * in finish.
   */
  private var styleId: String? = null
  private var styleName: String? = null
  /**
   * Stays null when the id matches no style in the library state, and then both menu actions do
   * nothing.
   */
  private var style: LibraryStyle? = null
  /**
   * Defaults to false when the extra is absent, so only a style launched as paid can open the
   * purchase dialog.
   */
  private var stylePaid: Boolean = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.library_style_activity)

    //Dagger
    DaggerLibraryComponent.builder()
        .appComponent(PrismaApplication.getAppComponent(this))
        .build().injectLibraryStylesActivity(this)

    styleId = intent.getStringExtra("STYLE_ID")
    styleName = intent.getStringExtra("STYLE_NAME")
    stylePaid = intent.getBooleanExtra("STYLE_PAID", false)
    findViewById<Toolbar>(R.id.toolbar)?.title = styleName

    // Flattens every group's styles and takes the first id match, so a duplicated id resolves to
    // its earliest entry.
    style = libraryRepository.library.flatMap { it.styles }.firstOrNull { it.id == styleId }
    style?.let{
      invalidateOptionsMenu()
    }

    ToolbarController(this, findViewById<Toolbar>(R.id.toolbar))

    recyclerController = ScrollToTopController(this, findViewById<RecyclerView>(R.id.list))
    recyclerController?.setLoadMoreAction { loadMorePostsPage() }
    // Set here before any page arrives, because buildImageViewModels dereferences it with !!.
    tripleImageViewModelFactory = FeedRowGrouper(imageLoader)
    loadStylePosts()
    showUpdateReadySnackbar()
  }

  override fun onStart() {
    super.onStart()
    // Repeats the lookup each time the screen becomes visible, so the style and the menu reflect
    // library state changed while another screen was on top.
    style = libraryRepository.library.flatMap { it.styles }.firstOrNull { it.id == styleId }
    style?.let{
      invalidateOptionsMenu()
    }
  }

  /**
   * Every way of closing the screen, the back button included, reports RESULT_OK with the style
   * id.
   */
  override fun finish() {
    val fakeIntent = Intent()
    fakeIntent.putExtra("STYLE_ID", styleId)
    setResult(RESULT_OK, fakeIntent)
    super.finish()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Hands the result to the Facebook SDK callback manager, which processes the results meant for
    // its own login and share flows.
    callbackManager.onActivityResult(requestCode, resultCode, data)
  }

  // Shows the feed terms screen until the user has agreed to them.
  private fun showUpdateReadySnackbar() {
    val hasAccepted = preferenceCache.getBoolean("feed_terms_and_policy_agreement", false)
    if (!hasAccepted) {
      supportFragmentManager
          .beginTransaction()
          .add(R.id.fragment_view, FeedTermsFragment.FACTORY.create(), FeedTermsFragment.FACTORY.logTag)
          .commit()
    }
  }

  private fun loadStylePosts() {
    // The first page comes from the hashtag feed keyed by the style id, fetched on an IO thread
    // and delivered on the main thread only while the activity is alive.
    feedService.hashtagFeed(styleId, styleId, false)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle<FeedPage>())
        .subscribe(object : NoOpObserver<FeedPage>() {

          override fun onNext(result: FeedPage) {
            // The loading view is hidden only on success, so after an error it stays visible with
            // the error merely logged.
            findViewById<View>(R.id.library_loading).visibility = View.GONE
            findViewById<View>(R.id.list).visibility = View.VISIBLE
            recyclerController?.addViewModels(buildItemsWithHeader(result.posts))
          }

          override fun onError(e: Throwable) {
            Timber.e(e, "failed to load posts")
          }
        })
  }

  /**
   * Moves the feed cursor to the tapped post before opening the details screen, so that screen can
   * start at that post.
   */
  private val postClickAction = Callback<FeedItem> { item ->
    feedService.setFeedCursor(styleId, item.id)
    FeedStyleDetailsActivity.start(this@LibraryStylesActivity, styleId, styleName)
  }

  private fun loadMorePostsPage() {
    // Later pages add only their new posts, with no header, after the rows already shown.
    feedService.refreshFeed(styleId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle<FeedPage>())
        .subscribe(object : NoOpObserver<FeedPage>() {
          override fun onNext(result: FeedPage) {
            recyclerController?.addViewModels(buildImageViewModels(result.newPosts))
          }

          override fun onError(e: Throwable) {
            Timber.e(e, "failed to load more posts")
          }
        })
  }

  private fun buildItemsWithHeader(posts: List<FeedItem>): List<LifecycleItem<*>> {
    // Capacity is an estimate from the post count: 7 posts give 7 / 3 + 1 = 3 slots, and the list
    // grows past it if needed.
    val final = ArrayList<LifecycleItem<*>>(posts.size / 3 + 1)

    // An empty page yields an empty list, with no header.
    if (!posts.isEmpty()) {
      final.add(subtitleItemFactory.createItem(getString(R.string.library_examples_from_feed)))
      final.addAll(buildImageViewModels(posts))
    }
    return final
  }

  private fun buildImageViewModels(newPosts: List<FeedItem>): List<LifecycleItem<*>> {
    return tripleImageViewModelFactory!!.groupIntoRows(newPosts, postClickAction)
  }

  override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
    if (style != null) {
      // When the style is null or not yet stored, both items keep the visibility they were
      // inflated with.
      if (libraryService.containsStyle(style!!)){
        menu?.findItem(R.id.action_add)?.isVisible = false
        menu?.findItem(R.id.action_added)?.isVisible = true
      }
    }
    return super.onPrepareOptionsMenu(menu)
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    this.menu = menu
    menuInflater.inflate(R.menu.library_menu_add, menu)
    return true
  }

  override fun onDestroy() {
    recyclerController?.onDetach()
    super.onDestroy()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Both menu ids return true even when the guard skips the action, so the tap counts as
    // handled.
    return when (item.itemId){
        R.id.action_add -> {
          if (style != null) {
            if (!libraryService.containsStyle(style!!)){
              addOrPurchaseStyle()
              // Runs right after the purchase dialog opens, before it is answered, so the menu
              // still shows the add item until addStyle refreshes it.
              invalidateOptionsMenu()
            }
          }
          true
        }
        R.id.action_added -> {
          if (style != null) {
            if (libraryService.containsStyle(style!!)){
              removeStyle()
              invalidateOptionsMenu()
            }
          }
          true
        }
            else -> super.onOptionsItemSelected(item)
    }
  }

  private fun addOrPurchaseStyle(){
    if (style != null) {
      // A paid style needs an active subscription; without one, only a completed purchase runs
      // addStyle and dismissing does nothing.
      if (stylePaid && !subscriptionService.isSubscribed){
        purchaseRouter.showPurchaseDialog(Action { addStyle() }, Action { }, supportFragmentManager, EntryPoint.LIBRARY)
      }else{
        addStyle()
      }
    }
  }

  private fun addStyle(){
    // Puts the style at the front of the stored styles before the menu is refreshed and the sync
    // begins.
    libraryRepository.myStylesStorage.prependStyle(style!!)
    val snackBarFragment = SnackbarFragment()
    snackBarFragment.showSnackbar(findViewById(com.renrevo.beta.R.id.root_view), R.color.green_2, getString(R.string.library_style_added), applicationContext)
    invalidateOptionsMenu()
    observeLibraryChanges()
  }

  private fun removeStyle(){
    libraryRepository.myStylesStorage.removeStyle(style!!)
    val snackBarFragment = SnackbarFragment()
    snackBarFragment.showSnackbar(findViewById(com.renrevo.beta.R.id.root_view), R.color.red_2, getString(R.string.library_style_removed), applicationContext)
    invalidateOptionsMenu()
    observeLibraryChanges()
  }

  private fun observeLibraryChanges(){
    // Runs on an IO thread, is not bound to the activity's lifecycle and has no main-thread
    // observer; a failed sync is only logged.
    libraryService.syncStoredStyles()
        .subscribeOn(Schedulers.io())
        .subscribe(LibraryStylesSubscriber())
  }

  /**
   * Ignores the sync's results and logs any error.
   */
  private class LibraryStylesSubscriber : NoOpObserver<Unit>() {
    override fun onError(e: Throwable) {
      Timber.e(e)
    }
  }

  companion object {
    // Request code 453 identifies this screen's result to the screen that shows the style's row.
    fun start(fragment: Fragment, style: LibraryStyle) {
      fragment.startActivityForResult(createIntent(fragment.context, style), 453)
    }

    fun start(activity: Activity, style: LibraryStyle) {
      activity.startActivityForResult(createIntent(activity, style), 453)
    }

    /**
     * Saves the style's artwork as the title extra, and a paid value of null counts as false.
     */
    fun createIntent(context: Context?, style: LibraryStyle): Intent = Intent(context, LibraryStylesActivity::class.java)
        .putExtra("STYLE_ID", style.id).putExtra("STYLE_NAME", style.artwork).putExtra("STYLE_PAID", style.paid == true)
  }
}
