/*
 * Extends the base controller with endless loading and a fading scroll-to-top button. The
 * constructor installs a custom linear layout manager and two scroll listeners. One runs the
 * load-more action when onLoadMore fires and loading is enabled. The other reports whether
 * scrolling has passed a threshold, which fades the button in or out. The button is optional, and
 * visibility changes do nothing until setScrollToTopButton supplies it. onDetach removes both
 * listeners.
 */
package com.seltatia.widgets.recyclerview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewPropertyAnimator

import io.reactivex.functions.Function

import com.seltatia.callbacks.Action
import com.seltatia.callbacks.EmptyCallback

open class ScrollToTopController @JvmOverloads constructor(context: Context,
                                                           recyclerView: RecyclerView,
                                                           visibleThreshold: Int = defaultSpanCount,
                                                           orientation: Int = LinearLayoutManager.VERTICAL,
                                                           reverseLayout: Boolean = false) : BaseRecyclerController(context, recyclerView) {
    private val scrollEndListener: EndlessScrollListener
    private val scrollPositionListener: ScrollStateListener
    private val layoutManager: LinearLayoutManager
    private var scrollToTopButton: View? = null
    /**
     * Holds the running fade so a new visibility change can cancel it first.
     */
    private var buttonAnimator: ViewPropertyAnimator? = null

    /**
     * Starts as EmptyCallback so onLoadMore can invoke it without a null check.
     */
    private var loadMoreAction: Action = EmptyCallback()
    private var loadMoreEnabled = true

    init {
        layoutManager = createLayoutManager(context, orientation, reverseLayout)
        recyclerView.setLayoutManager(layoutManager)
        // visibleThreshold defaults to defaultSpanCount, which is 5.
        scrollEndListener = object : EndlessScrollListener(layoutManager, visibleThreshold) {
            override fun onLoadMore(page: Int) {
                // The page number is ignored, and the action runs only while loading is enabled.
                if (loadMoreEnabled) loadMoreAction.invoke()
            }
        }
        scrollPositionListener = ScrollStateListener(object : ScrollStateListener.ScrollStateCallback {
            override fun onPastThreshold(isPast: Boolean) {
                setScrollToTopVisible(isPast)
            }
        })
        recyclerView.addOnScrollListener(scrollEndListener)
        recyclerView.addOnScrollListener(scrollPositionListener)
    }

    fun setLoadMoreAction(loadMoreAction: Action) {
        this.loadMoreAction = loadMoreAction
    }

    fun setLoadMoreEnabled(enabled: Boolean) {
        loadMoreEnabled = enabled
    }

    override fun onDetach() {
        // The base class holds the view as nullable, hence the assertion, although this
        // constructor always receives a view.
        recyclerView!!.removeOnScrollListener(scrollEndListener)
        recyclerView.removeOnScrollListener(scrollPositionListener)
    }

    override fun refresh() {
        super.refresh()
        // The endless listener is reset right after the base class clears the items.
        scrollEndListener.reset()
    }

    override fun scrollToPosition(pos: Int) {
        // An offset of 0 aligns the item with the start edge, while the base version only scrolls
        // it into view.
        layoutManager.scrollToPositionWithOffset(pos, 0)
    }

    fun <T : LifecycleItem<*>> scrollToViewModel(comparator: Function<T, Boolean>, clazz: Class<T>) {
        val index: Int = indexOfViewModel(comparator, clazz)
        // An index of -1 means no match, and the list stays where it is.
        if (index != -1) {
            scrollToPosition(index)
        }
    }

    private fun setScrollToTopVisible(isVisible: Boolean) {
        if (scrollToTopButton != null) {
            if (buttonAnimator != null) {
                // Cancels the running fade so a fade in and a fade out never run on the button at
                // once.
                buttonAnimator!!.cancel()
            }
            if (isVisible) {
                animateShowScrollToTop()
            } else {
                animateHideScrollToTop()
            }
        }
    }

    private fun animateHideScrollToTop() {
        buttonAnimator = scrollToTopButton!!.animate()
                .alpha(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    // The button is hidden only once the fade ends, so the fade stays visible.
                    override fun onAnimationEnd(animation: Animator) {
                        scrollToTopButton!!.setVisibility(View.GONE)
                    }
                })
        buttonAnimator!!.start()
    }

    private fun animateShowScrollToTop() {
        // Made visible first because a completed hide left it GONE.
        scrollToTopButton!!.setVisibility(View.VISIBLE)
        buttonAnimator = scrollToTopButton!!.animate()
                .alpha(1f)
                .setListener(null)
        buttonAnimator!!.start()
    }

    private fun createLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean): LinearLayoutManager {
        return NonLinearScrollerLinearLayoutManager(context, orientation, reverseLayout)
    }

    fun setScrollToTopButton(scrollToTopButton: View) {
        this.scrollToTopButton = scrollToTopButton
        // Starts transparent. It appears only when the state listener reports that scrolling is
        // past the threshold.
        scrollToTopButton.setAlpha(0f)
        scrollToTopButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                recyclerView!!.smoothScrollToPosition(0)
                // Hides at once on click instead of waiting for the scroll to report that it is
                // back at the top.
                animateHideScrollToTop()
            }
        })
    }

    companion object {
        /**
         * Used as the default visibleThreshold passed to the endless-scroll listener.
         */
        private var defaultSpanCount: Int = 5
    }
}
