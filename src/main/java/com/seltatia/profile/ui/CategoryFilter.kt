package com.seltatia.profile.ui

import com.seltatia.feed.detail.ui.FeedDetailItem
import io.reactivex.functions.Function

// Matches detail items whose post id equals the given value.
internal class CategoryFilter(private val category: String?) : Function<FeedDetailItem, Boolean> {

    @Throws(Exception::class)
    override fun apply(t: FeedDetailItem): Boolean {
        return matchesCategory(t)
    }

    /**
     * Plain equality, so a null category matches only items whose post id is also null.
     */
    private fun matchesCategory(listViewModel: FeedDetailItem): Boolean {
        return listViewModel.feedPostId == category
    }
}
