/*
 * Lists the removed library styles in a grid. onCreate injects dependencies, sets up the toolbar
 * and grid, then requests the removed styles. On the main thread it adds one item per style and
 * scrolls to the top, and a failed load is only logged through Timber. Activity results are passed
 * on to the Facebook CallbackManager.
 */
package com.seltatia.library.activity

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import com.facebook.CallbackManager
import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.activity.BaseUpdateActivity
import com.seltatia.library.DaggerLibraryComponent
import com.seltatia.library.data.LibraryRepository
import com.seltatia.library.styles.LibraryStylePresenter
import com.seltatia.library.ui.LibraryItemFactory
import com.seltatia.widgets.recyclerview.BaseRecyclerController
import com.seltatia.widgets.recyclerview.GridRecyclerController
import com.seltatia.widgets.toolbar.ToolbarController
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import javax.inject.Inject

class LibraryRemovedActivity : BaseUpdateActivity() {
    @Inject lateinit var callbackManager: CallbackManager
    @Inject lateinit var changeStateListenerFactory: LibraryStylePresenter
    @Inject lateinit var libraryStyleViewModelFactory: LibraryItemFactory
    @Inject lateinit var libraryService: LibraryRepository
    lateinit var listDecorator: BaseRecyclerController

    companion object {
        fun start(fragment: Fragment) {
            // Started for a result with request code 456, so the launching fragment's
            // onActivityResult receives that code.
            fragment.startActivityForResult(Intent(fragment.context, LibraryRemovedActivity::class.java), 456)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.library_removed_styles_activity)

        DaggerLibraryComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().injectLibraryRemovedActivity(this)
        ToolbarController(this, findViewById(R.id.toolbar))

        listDecorator = GridRecyclerController(this, findViewById<View>(R.id.style_list) as RecyclerView, 3)

        libraryService.observeRemovedStyles(true)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    // Each item is created with a null block and no click lambda, unlike the block
                    // screen, which passes the owning block and an open-style action. The handler
                    // gets root_view, the fragment manager, this activity and the grid controller.
                    it.forEach { listDecorator.addViewModel(libraryStyleViewModelFactory.createItem(null, it, changeStateListenerFactory.createListStyleHandler(findViewById(R.id.root_view), supportFragmentManager, this, listDecorator), false)) }
                    listDecorator.scrollToPosition(0)
                }
                .subscribe({}, { Timber.e(it) })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so that results of Facebook SDK flows reach the callbacks registered on the
        // injected CallbackManager.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }
}
