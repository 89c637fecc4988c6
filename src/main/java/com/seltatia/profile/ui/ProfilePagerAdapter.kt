/*
 * Pages two profile fragments, the popular list at position 0 and the recent list at position 1.
 * The private constructor copies the given fragments in order into a list, and the factories
 * decide which pair is used. Tab titles come from string resources and are shown in upper case.
 */
package com.seltatia.profile.ui

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.seltatia.R

class ProfilePagerAdapter private constructor(
    fm: FragmentManager,
    private val context: Context,
    private val userId: String,
    vararg fragments: Fragment
) :
    FragmentPagerAdapter(fm) {

    private val fragments: ArrayList<Fragment> = ArrayList()

    init {
        this.fragments.addAll(fragments)
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            // The factories always pass exactly two fragments, so indices 0 and 1 exist; any other
            // position falls back to the first fragment.
            0 -> fragments[0]
            1 -> fragments[1]
            else -> fragments[0]
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            // toUpperCase here uses the device's default locale.
            0 -> context.getString(R.string.profile_popular).toUpperCase()
            1 -> context.getString(R.string.profile_recent).toUpperCase()
            else -> null
        }
    }

    override fun getCount(): Int = 2

    companion object {

        fun createPagerWithDefaultFragments(fm: FragmentManager, context: Context, userId: String): ProfilePagerAdapter =
            ProfilePagerAdapter(
                fm,
                context,
                userId,
                ProfilePopularPostsFragment.newInstance(userId),
                UserPostsFragment.newInstance(userId)
            )

        /**
         * This pairs PopularPostsFragment with MyProfilePostsFragment; the argument order sets
         * which fragment appears on which tab.
         */
        fun createPagerWithOtherFragments(fm: FragmentManager, context: Context, userId: String): ProfilePagerAdapter =
            ProfilePagerAdapter(
                fm,
                context,
                userId,
                PopularPostsFragment.newInstance(userId),
                MyProfilePostsFragment.newInstance(userId)
            )
    }
}
