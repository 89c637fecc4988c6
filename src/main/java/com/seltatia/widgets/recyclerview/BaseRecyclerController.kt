/*
 * Creates an ItemAdapter and forwards list operations to it, so subclasses add, insert, replace,
 * move, find and remove LifecycleItem entries in one place. The RecyclerView is optional: the
 * adapter is attached only when a view is given. The scroll methods assert the view is non-null,
 * so they need one. The adapter's footer item serves as the loading indicator.
 */
package com.seltatia.widgets.recyclerview

import android.content.Context
import android.support.v7.widget.RecyclerView

import io.reactivex.functions.Function

import timber.log.Timber

abstract class BaseRecyclerController(context: Context, protected val recyclerView: RecyclerView?) {
    val adapter: ItemAdapter

    init {
        adapter = ItemAdapter(context)
        recyclerView?.setAdapter(adapter)
    }


    open fun onDetach() {
    }

    fun getItemCount(): Int {
        return adapter.dataCount()
    }

    /**
     * Unchecked cast: if the caller's T differs from the stored item's type, a ClassCastException
     * surfaces where the result is used.
     */
    fun <T : LifecycleItem<*>> getViewModel(position: Int): T {
        return adapter.getItems().get(position) as T
    }

    fun <T : LifecycleItem<*>> addViewModels(viewModelList: List<T>) {
        adapter.addItems(viewModelList)
    }

    fun <T : LifecycleItem<*>> addViewModel(viewModel: T) {
        adapter.addItem(viewModel)
    }

    fun <T : LifecycleItem<*>> insertViewModel(position: Int, viewModel: T) {
        adapter.addItemAt(position, viewModel)
    }

    fun <T : LifecycleItem<*>> replaceViewModel(position: Int, viewModel: T) {
        adapter.setItem(position, viewModel)
    }

    /**
     * Returns the first index whose item is a clazz instance accepted by the comparator, skipping
     * other types. For items [A, B, A] where only the second A matches, the result is 2. It
     * returns -1 when nothing matches.
     */
    fun <T : LifecycleItem<*>> indexOfViewModel(comparator: Function<T, Boolean>, clazz: Class<T>): Int {
        adapter.getItems().forEachIndexed { index, viewModel ->
            if (clazz.isInstance(viewModel)) {
                if (comparator.apply(clazz.cast(viewModel))) {
                    return index
                }
            }
        }

        return -1
    }

    /**
     * Removes every item of clazz that the predicate accepts; items of other types stay.
     */
    fun <T : LifecycleItem<*>> removeViewModelsIf(predicate: Function<in T, Boolean>, clazz: Class<T>) {
        // filter builds a separate list first, so removing from the adapter does not change the
        // list being iterated.
        adapter.getItems().filter { clazz.isInstance(it) && predicate.apply(clazz.cast(it)) }.forEach { adapter.removeItem(it) }
    }

    fun removeViewModelAt(position: Int) {
        adapter.removeItemAt(position)
    }

    fun <T : LifecycleItem<*>> removeViewModel(viewModel: T) {
        adapter.removeItem(viewModel)
    }

    fun logProfileProgress() {
        Timber.d("adaptProfile progress")
        // Shows the footer and writes a debug log line.
        adapter.getFooterItem().show()
    }

    fun hideProgress() {
        adapter.getFooterItem().hide()
    }

    fun clearViewModels() {
        adapter.clear()
    }

    fun moveViewModel(fromPosition: Int, toPosition: Int) {
        adapter.moveItem(fromPosition, toPosition)
    }

    open fun scrollToPosition(pos: Int) {
        recyclerView!!.scrollToPosition(pos)
    }

    fun scrollToLast() {
        // Uses the adapter's getItemCount, not the dataCount that this class's getItemCount
        // returns.
        recyclerView!!.scrollToPosition(adapter.getItemCount() - 1)
    }

    fun setLoading(isVisible: Boolean) {
        adapter.setShowFooter(isVisible)
    }

    /**
     * Subclasses extend this to reset their own state after the items are cleared.
     */
    open fun refresh() {
        adapter.clear()
    }
}
