/*
 * Shows the styles of one library block in a grid, identified by the block id and name carried in
 * the launching Intent. onCreate reads those extras, titles the toolbar and calls loadStyles.
 * loadStyles fetches the library once, swaps the spinner for the list and adds one item per style
 * of the matching block. When a result with request code 453 arrives, refreshStyle finds that
 * style's item and updates it in place. The load subscription is kept so that onDestroy can
 * dispose it.
 */
package com.seltatia.library.activity

import android.content.Context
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
import com.seltatia.library.actions.LibraryBlock
import com.seltatia.library.data.LibraryRepository
import com.seltatia.library.styles.LibraryStylePresenter
import com.seltatia.library.ui.LibraryItemFactory
import com.seltatia.library.ui.LibraryStyleItem
import com.seltatia.widgets.recyclerview.BaseRecyclerController
import com.seltatia.widgets.recyclerview.LifecycleItem
import com.seltatia.widgets.recyclerview.GridRecyclerController
import com.seltatia.widgets.toolbar.ToolbarController
import fr.castorflex.android.circularprogressbar.CircularProgressBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class LibraryBlockActivity : BaseUpdateActivity() {
    @Inject lateinit var libraryStyleViewModelFactory: LibraryItemFactory
    @Inject lateinit var libraryService: LibraryRepository
    @Inject lateinit var changeStateListenerFactory: LibraryStylePresenter
    @Inject lateinit var callbackManager: CallbackManager

    /**
     * Set from the Intent in onCreate. loadStyles matches it against block ids, and refreshStyle
     * does nothing while it is null.
     */
    private var blockId: String? = null
    private var loadDisposable: Disposable? = null
    lateinit var listDecorator: BaseRecyclerController

    lateinit var backToolbarDecorator: ToolbarController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.library_block_activity)

        DaggerLibraryComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().injectLibraryBlockActivity(this)

        backToolbarDecorator = ToolbarController(this, findViewById(R.id.toolbar))

        // Reading intent.extras throws if the activity is launched without extras. createIntent
        // always adds both keys.
        blockId = intent.extras.getString(LibraryBlockActivity.BLOCK_ID_KEY)
        val blockName = intent.extras.getString(LibraryBlockActivity.BLOCK_NAME_KEY)

        backToolbarDecorator.setTitle(blockName)

        val recyclerView = findViewById<RecyclerView>(R.id.style_list)
        listDecorator = GridRecyclerController(this, recyclerView, 3)

        loadStyles()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // This check ignores the result code. If data is null or lacks STYLE_ID, refreshStyle
        // receives null and returns without changes.
        if (requestCode == 453) {
            refreshStyle(data?.getStringExtra("STYLE_ID"))
        }

        super.onActivityResult(requestCode, resultCode, data)
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        loadDisposable?.dispose()
        super.onDestroy()
    }

    private fun loadStyles() {
        // Results are delivered on the main thread because the success block touches views. Any
        // exception thrown inside doOnSuccess is routed by RxJava to the error callback of
        // subscribe.
        loadDisposable = libraryService.observeLibrary(false)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    listDecorator.refresh()
                    val loading = findViewById<CircularProgressBar>(R.id.block_loading)
                    loading.visibility = View.GONE
                    val recyclerView = findViewById<RecyclerView>(R.id.style_list)
                    recyclerView.visibility = View.VISIBLE

                    // The block with blockId must be in the loaded list; otherwise !! throws and
                    // only the spinner is hidden. The inner it refers to a block and shadows the
                    // outer list.
                    val currentBlock = it.find { it.id == blockId }!!

                    // Each style becomes one grid item. Its handler receives root_view, the
                    // fragment manager, this activity and the grid controller, and its last lambda
                    // opens LibraryStylesActivity for that style.
                    currentBlock.styles.forEach({
                        listDecorator.addViewModel(libraryStyleViewModelFactory.createItem(currentBlock, it, changeStateListenerFactory.createListStyleHandler(findViewById(R.id.root_view), supportFragmentManager, this, listDecorator), false, { LibraryStylesActivity.start(this, it) }))
                    })

                    listDecorator.scrollToPosition(0)
                }
                .subscribe({}, {
                    // On failure only the spinner is hidden, and this code does not make the list
                    // visible.
                    findViewById<CircularProgressBar>(R.id.block_loading).visibility = View.GONE
                })
    }

    /**
     * Scans the grid from index 0 and updates only the first LibraryStyleItem whose style id
     * matches, skipping items of any other type. For example, with items for styles A and B and a
     * styleId of B, it updates index 1 and returns. With an empty grid the range 0..-1 runs zero
     * times.
     */
    private fun refreshStyle(styleId: String?) {
        if (styleId != null && blockId != null) {
            for (index in 0..listDecorator.getItemCount() - 1) {
                val current = listDecorator.getViewModel<LifecycleItem<*>>(index)
                if (current is LibraryStyleItem) {
                    if (current.libraryStyle.id == styleId) {
                        current.updateState()
                        current.updateVisibility()
                        // The updated item is stored back at the same index after updateState and
                        // updateVisibility.
                        listDecorator.replaceViewModel(index, current)
                        return
                    }
                }
            }
        }
    }

    companion object {
        /**
         * createIntent writes these extras and onCreate reads them back.
         */
        private val BLOCK_ID_KEY = "block_id_key"
        private val BLOCK_NAME_KEY = "block_name_key"

        fun start(fragment: Fragment, block: LibraryBlock) {
            // Launched from a fragment with request code 452, so that fragment's onActivityResult
            // receives the result.
            fragment.startActivityForResult(createIntent(fragment.context, block), 452)
        }

        fun createIntent(context: Context?, block: LibraryBlock): Intent {
            val blockIntent = Intent(context, LibraryBlockActivity::class.java)
            blockIntent.putExtra(BLOCK_ID_KEY, block.id)
            blockIntent.putExtra(BLOCK_NAME_KEY, block.name)
            return blockIntent
        }
    }
}
