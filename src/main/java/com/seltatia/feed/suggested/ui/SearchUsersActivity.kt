/*
 * Runs a user search screen whose list starts with five placeholder suggested rows, then swaps in
 * a suggested-friends page loaded on an IO thread. Text typed into the toolbar SearchView is held
 * back 300 ms by a Handler before a search request runs, and its results replace the list.
 * Clearing the text cancels pending work and restores the suggested list. The shared field
 * suggestedUsers gates rendering, and every render clears the list through listDecorator.refresh()
 * and then adds a subtitle header first.
 */
package com.seltatia.feed.suggested.ui

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.BiFunction
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.widget.ImageView
import butterknife.BindView
import butterknife.ButterKnife
import com.renrevo.imageloader.ImageLoader
import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.activity.BaseUpdateActivity
import com.seltatia.analytics.events.feed.FollowEvent
import com.seltatia.callbacks.Action
import com.seltatia.feed.followers.data.FollowStateCache
import com.seltatia.feed.followers.data.FollowersRepository
import com.seltatia.feed.suggested.DaggerSuggestedComponent
import com.seltatia.feed.suggested.data.SuggestedFriendsRepository
import com.seltatia.login.accountkit.LoginService
import com.seltatia.profile.model.UserProfile
import com.seltatia.profile.ui.ProfileNavigator
import com.seltatia.profile.user.UserProfileManager
import com.seltatia.rx.NoOpObserver
import com.seltatia.widgets.items.ItemFactory
import com.seltatia.widgets.recyclerview.LifecycleItem
import com.seltatia.widgets.recyclerview.ScrollToTopController
import com.seltatia.widgets.subtitle.SubtitleItemFactory
import com.seltatia.widgets.toolbar.ToolbarController
import java.util.ArrayList
import java.util.Collections
import javax.inject.Inject

class SearchUsersActivity : BaseUpdateActivity() {

  @BindView(R.id.search_users_list)
  lateinit var searchList: RecyclerView

  private lateinit var listDecorator: ScrollToTopController

  @Inject
  lateinit var loginService: LoginService

  @Inject
  lateinit var myProfileService: UserProfileManager

  @Inject
  lateinit var followersUpdatesService: com.seltatia.feed.followers.data.FollowStateCache

  @Inject
  lateinit var imageLoader: ImageLoader

  @Inject
  lateinit var followersService: FollowersRepository

  @Inject
  lateinit var profileRouter: ProfileNavigator

  @Inject
  lateinit var actionViewModelFactory: com.seltatia.widgets.items.ItemFactory

  @Inject
  lateinit var subtitleViewModelFactory: SubtitleItemFactory

  @Inject
  lateinit var suggestedFriendsService: SuggestedFriendsRepository

  /**
   * Stays null until the first suggested page arrives, so refreshSuggested and showEmptyResults
   * leave the placeholder list untouched until then.
   */
  private var suggestedUsers: List<UserProfile>? = null
  /**
   * Holds only the most recent debounced search. scheduleSearch disposes the previous one before
   * replacing it, so an earlier, slower response is not delivered over newer results.
   */
  private var searchSubscription: io.reactivex.disposables.Disposable? = null

  @BindView(R.id.toolbar)
  lateinit var toolbar: Toolbar
  private lateinit var searchView: SearchView
  private lateinit var searchHandler: Handler

  /**
   * Given to every SuggestedUserItem. It reruns loadSearchData with the current query text,
   * reloading both the suggested page and the search results together.
   */
  private val searchListener = object : Action {
    override fun invoke() {
      loadSearchData(searchView.query)
    }
  }

  private val seeMoreListener = object : Action {
    override fun invoke() {
      SuggestedFriendsActivity.start(this@SearchUsersActivity)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    this.setContentView(R.layout.feed_search_users_activity)
    ButterKnife.bind(this)

    DaggerSuggestedComponent.builder()
      .appComponent(PrismaApplication.getAppComponent(this))
      .build()
      .inject(this)

    ToolbarController(this, toolbar)
    toolbar.title = ""
    searchHandler = Handler()
    listDecorator = ScrollToTopController(this, searchList)
    // The list is a fixed set of rows, so paging is switched off.
    listDecorator.setLoadMoreEnabled(false)
    // Placeholders are shown first, and checkForAppUpdate replaces them once the suggested request
    // returns.
    setupSuggestedList()
    checkForAppUpdate()
  }

  override fun onDestroy() {
    super.onDestroy()
    // A null token removes every pending delayed search, so none fires after destruction. The
    // search subscription is not lifecycle-bound, so it is disposed here explicitly.
    searchHandler.removeCallbacksAndMessages(null)
    searchSubscription?.dispose()
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.search_users_menu, menu)
    val searchItem = menu.findItem(R.id.action_search)
    if (searchItem != null) {
      searchView = searchItem.getActionView() as SearchView
    }
    // Not iconified means the search field opens expanded at once.
    searchView.isIconified = false
    searchView.queryHint = getString(R.string.feed_search)
    searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
      override fun onQueryTextChange(newText: String?): Boolean {
        if (newText != null && newText.length > 0) {
          setCloseButtonEnabled(true)
          // Drop any pending search so only the latest input is searched
          searchHandler.removeCallbacksAndMessages(null)
          // For example, typing "a", "an" and "ann" less than 300 ms apart cancels the first two
          // posts. Only "ann" is searched, 300 ms after the last keystroke.
          searchHandler.postDelayed(object : Runnable {
            override fun run() {
              scheduleSearch(newText)
            }
          }, 300)
          return true
        } else {
          // On empty or null text, it cancels pending and in-flight searches and shows the
          // suggested list, which does nothing if that list is not loaded yet. It then hides the
          // close button.
          searchHandler.removeCallbacksAndMessages(null)
          searchSubscription?.dispose()
          refreshSuggested()
          setCloseButtonEnabled(false)
          return false
        }
      }

      override fun onQueryTextSubmit(query: String): Boolean {
        // Returning false leaves submit to the SearchView's default handling; searches are driven
        // only by text changes.
        return false
      }
    })
    // The field starts empty, so the close button starts hidden.
    setCloseButtonEnabled(false)
    return super.onCreateOptionsMenu(menu)
  }

  private fun checkForAppUpdate() {
    // Bound to the activity lifecycle. Each emitted page is stored and the suggested section is
    // redrawn; errors are only logged.
    showUpdateReadySnackbar()
      .compose(this.bindToLifecycle())
      .subscribe(object : NoOpObserver<List<UserProfile>>() {
        public override fun onNext(result: List<UserProfile>) {
          suggestedUsers = result
          refreshSuggested()
        }

        public override fun onError(e: Throwable) {
          timber.log.Timber.e(e)
        }
      })
  }

  private fun showUpdateReadySnackbar(): Observable<List<UserProfile>> {
    // Requests with argument 5 on the IO scheduler and delivers on the main thread, so subscribers
    // can touch views directly.
    return suggestedFriendsService.loadFriendsPage(5)
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
  }

  private fun fetchSearchResults(query: CharSequence): Observable<List<UserProfile>> {
    // An empty query yields an empty list without calling the repository.
    if (query.length == 0) {
      return Observable.just(Collections.emptyList())
    }
    return suggestedFriendsService.searchUsers(query.toString())
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
  }

  private fun loadSearchData(query: CharSequence) {
    val suggestedSingle = showUpdateReadySnackbar()
    val searchSingle = fetchSearchResults(query)
    // zip emits one SearchData once both sources have emitted. If either fails, the error consumer
    // only logs and the list is left as it was.
    Observable
      .zip(suggestedSingle, searchSingle, BiFunction<List<UserProfile>, List<UserProfile>, SearchData> { users, results -> SearchData(users, results) })
      .compose(this.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
      .subscribe(object : Consumer<SearchData> {
        override fun accept(data: SearchData) {
          suggestedUsers = data.suggestedUsers
          // Unlike showResults, an empty search result here falls back to the suggested list
          // instead of a nothing-found row.
          if (data.searchResults.isEmpty()) {
            refreshSuggested()
          } else {
            showResults(data.searchResults)
          }
        }
      }, object : Consumer<Throwable> {
        override fun accept(error: Throwable) {
          timber.log.Timber.e(error)
        }
      })
  }

  private fun scheduleSearch(query: String) {
    searchSubscription?.dispose()
    // Results already arrive on the main thread through fetchSearchResults, so showResults can
    // update the list directly.
    searchSubscription = fetchSearchResults(query).subscribe(object : Consumer<List<UserProfile>> {
      override fun accept(data: List<UserProfile>) {
        showResults(data)
      }
    }, object : Consumer<Throwable> {
      override fun accept(error: Throwable) {
        timber.log.Timber.e(error)
      }
    })
  }

  private fun showResults(results: List<UserProfile>) {
    if (results.isEmpty()) {
      showEmptyResults()
    } else {
      listDecorator.refresh()
      listDecorator.addViewModel(subtitleViewModelFactory.createItem(getString(R.string.feed_search_results)))
      listDecorator.addViewModels(buildAdapterItems(results))
    }
  }

  private fun refreshSuggested() {
    if (suggestedUsers != null) {
      listDecorator.refresh()
      listDecorator.addViewModel(subtitleViewModelFactory.createItem(getString(R.string.feed_suggested_recommended)))
      listDecorator.addViewModels(buildAdapterItems(suggestedUsers!!))
      listDecorator.addViewModel(actionViewModelFactory.createItem(seeMoreListener,
        R.layout.feed_item_see_more_users,
        R.id.feed_see_more_button,
        getString(R.string.library_more)))
    }
  }

  private fun showEmptyResults() {
    // When the suggested page has not loaded yet, an empty search leaves the current list
    // unchanged.
    if (suggestedUsers != null) {
      listDecorator.refresh()
      listDecorator.addViewModel(subtitleViewModelFactory.createItem(getString(R.string.feed_search_results)))
      listDecorator.addViewModel(NothingFoundItem())
    }
  }

  private fun setupSuggestedList() {
    listDecorator.refresh()
    listDecorator.addViewModel(subtitleViewModelFactory.createItem(getString(R.string.feed_suggested_recommended)))
    // Five empty profiles fill the list while the real page loads.
    listDecorator.addViewModels(buildAdapterItems(createPlaceholderUsers(5)))
    listDecorator.addViewModel(actionViewModelFactory.createItem(seeMoreListener,
      R.layout.feed_item_see_more_users,
      R.id.feed_see_more_button,
      getString(R.string.library_more)))
  }

  private fun createPlaceholderUsers(size: Int): List<UserProfile> {
    val result = mutableListOf<UserProfile>()
    for (i in 0 until size) {
      result.add(UserProfile.empty())
    }
    return result
  }

  private fun buildAdapterItems(users: List<UserProfile>): List<LifecycleItem<*>> {
    val result = ArrayList<LifecycleItem<*>>(users.size)
    for (i in 0 until users.size) {
      val user = users[i]
      // True for every row except the final one. With three users, indices 0 and 1 get true and
      // index 2 gets false.
      val lastItem = i < users.size - 1
      // Every row shares the injected services, uses FollowSource.SUGGEST and gets searchListener.
      result.add(SuggestedUserItem(user, loginService, followersService, followersUpdatesService, myProfileService, imageLoader, this, supportFragmentManager,
        profileRouter, FollowEvent.FollowSource.SUGGEST, lastItem, searchListener))
    }
    return result
  }

  private fun setCloseButtonEnabled(enabled: Boolean) {
    try {
      // Reads SearchView's private mCloseButton field by reflection. Any exception is swallowed,
      // and the button then keeps its default state.
      val searchField = SearchView::class.java.getDeclaredField("mCloseButton")
      searchField.isAccessible = true
      val closeButton = searchField.get(searchView) as ImageView
      // Alpha 0 hides the button visually and disabling it blocks taps, but it still takes up its
      // space.
      closeButton.alpha = if (enabled) 1.0f else 0.0f
      closeButton.isEnabled = enabled
    } catch (e: Exception) {
    }

  }

  /**
   * Pairs the two zipped lists so one consumer receives both.
   */
  data class SearchData(val suggestedUsers: List<UserProfile>, val searchResults: List<UserProfile>)

  companion object {
    /**
     * Opens the screen with no extras.
     */
    fun start(context: Context) {
      context.startActivity(Intent(context, SearchUsersActivity::class.java))
    }
  }

}
