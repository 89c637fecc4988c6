/*
 * Supplies a two-page tab pager. Position 0 shows a FeedDiscoverFragment titled with the trending
 * string, and position 1 shows a RecentDiscoverFragment titled with the recent string, both
 * upper-cased. Both fragments are created once with the adapter, and every getItem call returns
 * the same instance.
 */
package com.seltatia.feed.discover.ui

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.seltatia.R

class DiscoverPagerAdapter(fm: FragmentManager, private val context: Context) : FragmentPagerAdapter(fm) {
    private val trendingFragment: FeedDiscoverFragment = FeedDiscoverFragment()
    private val recentFragment: RecentDiscoverFragment = RecentDiscoverFragment()


    override fun getItem(position: Int): Fragment? {
        // Positions other than 0 and 1 fall back to the trending fragment, although getCount keeps
        // the pager to positions 0 and 1.
        return when (position) {
            0 -> trendingFragment
            1 -> recentFragment
            else -> {
                trendingFragment
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> context.getString(R.string.trending_title).toUpperCase()
            1 -> context.getString(R.string.recent_title).toUpperCase()
            else -> {
                // An out-of-range position has no title.
                null
            }
        }
    }

    override fun getCount(): Int = 2
}
