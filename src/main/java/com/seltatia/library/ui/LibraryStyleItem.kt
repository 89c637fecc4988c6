/*
 * Drives one row of the library list: it binds the style's name and image, wires the row tap and
 * the add and remove buttons, and shows a lock and a dim filter on paid styles while the user is
 * not subscribed. bindHolder keeps the holder, then calls updateState before updateVisibility,
 * because updateVisibility reads state, which only updateState sets. A caller that changes the
 * library or the subscription can call updateState and then updateVisibility to refresh a row that
 * is already bound.
 */
package com.seltatia.library.ui

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import com.renrevo.imageloader.ImageLoader
import com.renrevo.imageloader.ImageOptions
import com.seltatia.R
import com.seltatia.analytics2.LibraryEvents
import com.seltatia.library.actions.LibraryBlock
import com.seltatia.library.actions.LibraryStyle
import com.seltatia.library.actions.StyleChange
import com.seltatia.library.data.LibraryRepository
import com.seltatia.subscription.billing.PurchaseManager
import com.seltatia.widgets.recyclerview.LifecycleItem

/**
 * Binds one library style row; a tap on the row calls openListener with its style. Both buttons
 * call changeStateListener with this item and whether the style is locked, meaning paid and the
 * user not subscribed.
 */
class LibraryStyleItem(
    private val imageLoader: ImageLoader,
    private val libraryStyleSource: LibraryBlock?,
    val libraryStyle: LibraryStyle,
    val changeStateListener: (LibraryStyleItem, Boolean) -> Unit,
    val subscriptionService: PurchaseManager,
    private val libraryService: LibraryRepository,
    private val enabled: Boolean,
    private val openListener: (LibraryStyle) -> Unit
) : LifecycleItem<LibraryStyleViewHolder>() {

    /**
     * Set only by updateState from whether the repository already holds the style; reading it
     * before the first updateState call throws.
     */
    lateinit var state: StyleChange

    override fun createHolder(): LibraryStyleViewHolder = LibraryStyleViewHolder()

    override fun getViewType(): Int = R.layout.library_style_item

    /**
     * Kept so updateVisibility can run outside bindHolder; while it is null, updateVisibility
     * returns without doing anything.
     */
    private var viewHolder: LibraryStyleViewHolder? = null

    override fun bindHolder(viewHolder: LibraryStyleViewHolder) {
        this.viewHolder = viewHolder
        viewHolder.styleName.text = libraryStyle.artwork
        // Copies the fallback images into a new list, or uses an empty list when the style has
        // none.
        val imageUrls = libraryStyle.fallbackImages?.let { ArrayList(it) } ?: arrayListOf()
        loadImage(imageLoader, viewHolder.styleImage, libraryStyle.id, libraryStyle.imageUrl ?: "", imageUrls)
        viewHolder.addStyleButton.setOnClickListener {
            val paid = libraryStyle.paid == true

            if (paid) {
                LibraryEvents.logStyleAddPremium(libraryStyle.artwork)
            } else {
                LibraryEvents.logStyleAddFree(libraryStyle.artwork)
            }

            // The flag is true only when paid is exactly true and there is no subscription; a null
            // paid counts as free, so the flag is false.
            changeStateListener.invoke(this, paid && !subscriptionService.isSubscribed)
        }
        viewHolder.rootView.setOnClickListener { openListener(libraryStyle) }
        viewHolder.removeStyleButton.setOnClickListener {
            LibraryEvents.logStyleRemove(libraryStyle.artwork)
            // Uses the same locked rule as the add button, so a listener can handle both taps the
            // same way.
            changeStateListener.invoke(this, libraryStyle.paid == true && !subscriptionService.isSubscribed)
        }

        updateState()

        updateVisibility()
    }

    private fun loadImage(imageLoader: ImageLoader, imageView: ImageView, id: String, mainImage: String, fallbackImages: List<String>) {
        val options = ImageOptions().centerCrop()
        imageLoader.loadSequence(mainImage, fallbackImages).withOptions(options).into(imageView)
    }

    fun updateState() {
        // A style already in the library makes the row offer REMOVE; otherwise it offers ADD.
        state = if (libraryService.containsStyle(libraryStyle)) StyleChange.REMOVE else StyleChange.ADD
    }

    fun updateVisibility() {
        val holder = viewHolder ?: return

        // Exactly one of the two buttons is visible, and the other is GONE, so it takes no space.
        when (state) {
            StyleChange.ADD -> {
                holder.addStyleButton.visibility = View.VISIBLE
                holder.removeStyleButton.visibility = View.GONE
            }
            StyleChange.REMOVE -> {
                holder.removeStyleButton.visibility = View.VISIBLE
                holder.addStyleButton.visibility = View.GONE
            }
        }

        // A null paid value is treated as free here as well, matching the click handlers.
        val isPaidStyle = libraryStyle.paid == true

        // Paid styles are shown locked and dimmed until the user subscribes
        if (isPaidStyle && !subscriptionService.isSubscribed) {
            holder.lockView.visibility = View.VISIBLE
            applyDimFilter(holder.styleImage)
        } else {
            holder.lockView.visibility = View.GONE
            clearDimFilter(holder.styleImage)
        }
    }

    override fun unbindHolder(holder: LibraryStyleViewHolder?) {
    }

    fun applyDimFilter(imageView: ImageView) {
        // Draws black at alpha 76 of 255, about 30 percent, over the image's own pixels only, so
        // transparent areas stay clear.
        imageView.setColorFilter(Color.argb(76, 0, 0, 0), PorterDuff.Mode.SRC_ATOP)
    }

    fun clearDimFilter(imageView: ImageView) {
        // Removing the filter restores the image when a row is reused for a free style or after
        // subscribing.
        imageView.colorFilter = null
    }

}
