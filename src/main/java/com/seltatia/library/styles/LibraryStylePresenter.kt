/*
 * Builds click handlers that switch a library style item between ADD and REMOVE. Each click
 * updates the item's state and adds the style to myStylesStorage or removes it. It then shows a
 * green or red snackbar and starts a server sync on the io scheduler without waiting for it. The
 * list handler also sends adds to a purchase dialog when its flag is true, and copies the new
 * state to every list row with the same style id.
 */
package com.seltatia.library.styles

import android.content.Context
import android.support.v4.app.FragmentManager
import android.view.View
import com.seltatia.R
import com.seltatia.analytics2.EntryPoint
import com.seltatia.library.actions.StyleChange
import com.seltatia.library.data.LibraryRepository
import com.seltatia.library.data.LibraryState
import com.seltatia.library.ui.LibraryStyleItem
import com.seltatia.subscription.SubscriptionLauncher
import com.seltatia.widgets.recyclerview.BaseRecyclerController
import com.seltatia.widgets.recyclerview.LifecycleItem
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

class LibraryStylePresenter @Inject constructor(
        val libraryRepository: LibraryState,
        val libraryService: LibraryRepository,
        private val purchaseRouter: SubscriptionLauncher
){

    fun createListStyleHandler(rootView: View, fragmentManager: FragmentManager, context: Context,
                             listDecorator: BaseRecyclerController)
            : (LibraryStyleItem, Boolean) -> Unit {
        // The handler label lets return@handler leave only this call, which skips the list update
        // and the sync.
        return handler@{ viewModel, eitherFree ->
            when (viewModel.state) {
                StyleChange.ADD -> {
                    // When the flag is true, ADD opens the purchase dialog with no-op callbacks,
                    // and the item state stays ADD.
                    if (eitherFree) {
                        purchaseRouter.showPurchaseDialog({}, {}, fragmentManager, EntryPoint.LIBRARY)
                        return@handler
                    } else {
                        viewModel.state = StyleChange.REMOVE
                        // prependStyle puts the added style at the front of myStylesStorage.
                        libraryRepository.myStylesStorage.prependStyle(viewModel.libraryStyle)
                        SnackbarFragment().showSnackbar(rootView,
                                R.color.green_2, context.getString(R.string.library_style_added), context)
                    }
                }
                StyleChange.REMOVE -> {
                    viewModel.state = StyleChange.ADD
                    libraryRepository.myStylesStorage.removeStyle(viewModel.libraryStyle)
                    SnackbarFragment().showSnackbar(rootView,
                            R.color.red_2, context.getString(R.string.library_style_removed), context)
                }
            }
            // Checks every row, including the clicked one. If style id 7 appears in two rows and
            // one is added, both rows get REMOVE and are replaced so they rebind.
            for (index in 0 until listDecorator.getItemCount()) {
                val replacement = listDecorator.getViewModel<LifecycleItem<*>>(index)
                if (replacement is LibraryStyleItem && replacement.libraryStyle.id == viewModel.libraryStyle.id) {
                    replacement.state = viewModel.state
                    listDecorator.replaceViewModel(index, replacement)
                }
            }
            // Runs on the io scheduler without waiting. Errors go to Timber.QD1oD and are not
            // rethrown.
            libraryService.syncStoredStyles()
                    .subscribeOn(Schedulers.io())
                    .subscribe({}, { t -> Timber.e(t) })
        }
    }

    /**
     * The Boolean is ignored, so there is no purchase gate here. Unlike the list handler, this one
     * calls updateVisibility and syncs the whole style list.
     */
    fun createStyleHandler(context: Context, rootView: View): (LibraryStyleItem, Boolean) -> Unit = { viewModel, _ ->
        when (viewModel.state) {
            StyleChange.ADD -> {
                viewModel.state = StyleChange.REMOVE
                libraryRepository.myStylesStorage.prependStyle(viewModel.libraryStyle)
                SnackbarFragment().showSnackbar(rootView, R.color.green_2,
                        context.getString(R.string.library_style_added), context)
            }
            StyleChange.REMOVE -> {
                viewModel.state = StyleChange.ADD
                libraryRepository.myStylesStorage.removeStyle(viewModel.libraryStyle)
                SnackbarFragment().showSnackbar(rootView, R.color.red_2,
                        context.getString(R.string.library_style_removed), context)
            }
        }
        viewModel.updateVisibility()
        libraryService.syncStyles(libraryRepository.myStylesStorage.styles.toList())
                .subscribeOn(Schedulers.io())
                .subscribe({}, { t -> Timber.e(t) })

    }

}
