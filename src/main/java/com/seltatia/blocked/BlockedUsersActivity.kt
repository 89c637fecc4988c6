/*
 * Lists blocked users page by page, turning each loaded page into BlockedUserItem rows. onCreate
 * injects dependencies, sets up the list controller, takes a paginator from RelationshipManager
 * and loads the first batch. The controller's load-more action calls loadUsers again on the same
 * paginator. Every resume after the first refreshes the list and replaces the paginator, and
 * onDestroy detaches the controller.
 */
package com.seltatia.blocked

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import com.renrevo.imageloader.ImageLoader
import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.activity.BaseUpdateActivity
import com.seltatia.api.blocking.BlockedUserDto
import com.seltatia.callbacks.Action
import com.seltatia.feed.FeedComponent
import com.seltatia.infrastructure.paging.PagedLoader
import com.seltatia.profile.user.RelationshipManager
import com.seltatia.rx.NoOpObserver
import com.seltatia.widgets.recyclerview.ScrollToTopController
import com.seltatia.widgets.toolbar.ToolbarController
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

class BlockedUsersActivity : BaseUpdateActivity() {
    private lateinit var usersPaginator: PagedLoader<List<BlockedUserDto>>
    private var firstResume = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.feed_users_activity)
        // Injection must run before the lines below, which read profileService and imageLoader
        // through lateinit fields that throw if still unset.
        FeedComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this)
        ToolbarController(this, findViewById<Toolbar>(R.id.toolbar)).setTitle(getString(R.string.blocked_users_title))
        // listDecorator must exist before loadUsers runs, because its onNext adds rows through it.
        listDecorator = ScrollToTopController(this, findViewById<RecyclerView>(R.id.feed_users_list))
        listDecorator.setLoadMoreAction(Action { loadUsers() })
        usersPaginator = profileService.blockedUsers
        loadUsers()
    }

    override fun onResume() {
        super.onResume()
        // The list is already loaded in onCreate, so only later resumes refresh it
        if (!firstResume) {
            listDecorator.refresh()
            // Loads again from the first page.
            usersPaginator = profileService.blockedUsers
            loadUsers()
        }
        firstResume = false
    }

    override fun onDestroy() {
        super.onDestroy()
        listDecorator.onDetach()
    }

    private lateinit var listDecorator: ScrollToTopController

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var profileService: RelationshipManager

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, BlockedUsersActivity::class.java))
        }
    }

    /**
     * Maps each page of DTOs into rows off the main thread and appends them on the main thread,
     * with the subscription tied to this activity's lifecycle. An error is only logged, so the
     * list keeps the rows it already had.
     */
    private fun loadUsers() {
        usersPaginator.load().map { users -> users.map { BlockedUserItem(it, imageLoader, profileService) } }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(object : NoOpObserver<List<BlockedUserItem>>() {
                    override fun onNext(items: List<BlockedUserItem>) {
                        listDecorator.addViewModels(items)
                    }

                    override fun onError(e: Throwable) {
                        Timber.e(e, "error when getting feed users list")
                    }
                })
    }

}
