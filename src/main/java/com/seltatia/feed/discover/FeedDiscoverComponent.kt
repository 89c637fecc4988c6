/*
 * Dagger component that declares injection into FeedDiscoverActivity.
 */
package com.seltatia.feed.discover

import com.seltatia.feed.discover.ui.FeedDiscoverActivity
import dagger.Component

@Component
interface FeedDiscoverComponent {
    fun inject(activity: FeedDiscoverActivity)
}
