/*
 * Adds one row to a recycler list whose button logs an analytics event and then starts
 * LibraryRemovedActivity from the given fragment. The layout resource id serves as the view type,
 * and unbinding leaves the listener set.
 */
package com.seltatia.library.ui

import android.support.v4.app.Fragment
import com.seltatia.R
import com.seltatia.analytics2.LibraryEvents
import com.seltatia.library.activity.LibraryRemovedActivity
import com.seltatia.widgets.recyclerview.LifecycleItem

class ShowRemovedDelegate(val fragment: Fragment) : LifecycleItem<ShowRemovedViewHolder>() {
    override fun createHolder(): ShowRemovedViewHolder {
        return ShowRemovedViewHolder()
    }

    override fun unbindHolder(holder: ShowRemovedViewHolder?) {
    }

    override fun bindHolder(holder: ShowRemovedViewHolder?) {
        // The safe calls skip a null holder silently.
        holder?.showRemoved?.setOnClickListener {
            LibraryEvents.logFavoritesRemovedListTap()
            LibraryRemovedActivity.start(fragment)
        }
    }

    override fun getViewType(): Int = R.layout.library_show_removed_view
}
