/*
 * Dagger component declaring injection for FeedDiscoverFragment and RecentDiscoverFragment, with
 * one inject overload for each fragment type.
 */
package com.seltatia.feed.discover

import com.seltatia.feed.discover.ui.FeedDiscoverFragment
import com.seltatia.feed.discover.ui.RecentDiscoverFragment
import dagger.Component

@Component
interface FeedDiscoverFragmentComponent {
    fun inject(fragment: FeedDiscoverFragment)
    fun inject(fragment: RecentDiscoverFragment)
}
