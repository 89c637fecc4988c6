/*
 * Supplies two library tabs to a pager: position 0 holds the art styles list and position 1 holds
 * favourites. Both fragments are created once with the adapter and returned on every getItem call.
 * Any other position falls back to favourites, for both the fragment and the title.
 */
package com.seltatia.library.ui

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.seltatia.R

class LibraryPagerAdapter(fm: FragmentManager, private var context: Context) : FragmentPagerAdapter(fm) {
    private val artStylesFragment = LibraryArtStylesFragment()
    private val favouritesFragment = FavouritesFragment()

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> artStylesFragment
            1 -> favouritesFragment
            else -> favouritesFragment
        }
    }

    override fun getPageTitle(position: Int): CharSequence = when (position) {
        0 -> context.getString(R.string.library_art_art_styles)
        1 -> context.getString(R.string.library_favorities)
        else -> context.getString(R.string.library_favorities)
    }

    /**
     * Fixed at two, matching the explicit cases in getItem and getPageTitle.
     */
    override fun getCount() = 2

    companion object
}
