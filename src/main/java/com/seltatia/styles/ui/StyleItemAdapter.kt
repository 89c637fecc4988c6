/*
 * One list item per LibraryStyle. bindHolder loads the thumbnail with fallbacks, sets the progress
 * view and dimming from the image service, draws the lock overlay from the subscription state, and
 * shows the checked mark from the selected flag. It then installs a click handler that routes the
 * style to one of three callbacks. The selected flag is only read during binding, so setSelected
 * shows on screen only after the item is bound again. Connectivity and subscription are queried
 * live at bind and click time rather than stored.
 */
package com.seltatia.styles.ui

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import com.renrevo.imageloader.CrossFadeTransition
import com.renrevo.imageloader.ImageLoader
import com.renrevo.imageloader.ImageOptions
import com.seltatia.R
import com.seltatia.callbacks.Callback
import com.seltatia.connectivity.NetworkConnectivity
import com.seltatia.library.actions.LibraryStyle
import com.seltatia.styles.imageloader.ImageLoader as ProcessImageService
import com.seltatia.subscription.billing.PurchaseManager
import com.seltatia.widgets.recyclerview.LifecycleItem

class StyleItemAdapter(
        private val imageLoader: ImageLoader,
        private val connectivityDetector: NetworkConnectivity,
        private val processImageService: ProcessImageService,
        private val subscriptionService: PurchaseManager,
        private val style: LibraryStyle,
        private var selected: Boolean,
        private val lockedStyleAction: Callback<LibraryStyle>,
        private val styleSelectedAction: Callback<LibraryStyle>,
        private val onlineSelectedAction: Callback<LibraryStyle>
) : LifecycleItem<StyleViewHolder>() {

    override fun createHolder(): StyleViewHolder = StyleViewHolder()

    override fun bindHolder(viewHolder: StyleViewHolder) {
        bindImage(style, viewHolder)
        bindState(style, viewHolder)
        bindLock(style, viewHolder)
        // Despite its name, bindDailyIndicator sets the checked mark; the daily indicator is set
        // in bindImage.
        bindDailyIndicator(viewHolder)

        with(viewHolder.itemView) {
            setOnClickListener {
                // Locked styles take priority, then styles usable right now, else the online action
                when {
                    // Example: a paid style for an unsubscribed user goes to lockedStyleAction
                    // even when it could load.
                    isLocked(style) -> lockedStyleAction.accept(style)
                    processImageService.shouldLoadImage(style, connectivityDetector.isConnected()) -> styleSelectedAction.accept(style)
                    // Example: offline, image not loadable, Wi-Fi not required →
                    // styleSelectedAction; offline with Wi-Fi required → onlineSelectedAction.
                    !connectivityDetector.isConnected() && !processImageService.isWifiRequired() -> styleSelectedAction.accept(style)
                    else -> onlineSelectedAction.accept(style)
                }
            }
        }
    }

    override fun unbindHolder(viewHolder: StyleViewHolder) {

    }

    override fun getViewType(): Int = R.layout.styles_style_item


    /**
     * Availability here means only that the style is daily.
     */
    fun isAvailable(): Boolean {
        return style.isDaily()
    }

    /**
     * Compares against modelOffline, not the style id.
     */
    fun matchesId(id: String): Boolean {
        return style.modelOffline == id
    }

    /**
     * Matches by id, so a different LibraryStyle instance with the same id counts as selected;
     * null gives false.
     */
    fun isStyleSelected(style: LibraryStyle?): Boolean {
        return style != null && this.style.id == style.id
    }

    /**
     * Only stores the flag; the checked mark changes on the next bindHolder.
     */
    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    private fun bindImage(style: LibraryStyle, holder: StyleViewHolder) {
        val view = holder.styleImage

        val imageUrl: String? = style.imageUrl
        // Copies the fallbacks; a null list becomes an empty one.
        val fallbackUrls = style.fallbackImages?.let { ArrayList(it) } ?: ArrayList()

        // A null imageUrl is passed as an empty string because loadImage takes a non-null String.
        loadImage(imageLoader, view, imageUrl ?: "", fallbackUrls)

        val dailyIndicator = holder.styleDailyIndicator
        dailyIndicator.visibility = if (style.isDaily()) View.VISIBLE else View.GONE
    }

    private fun loadImage(imageLoader: ImageLoader, view: ImageView, url: String, fallBacks: List<String>) {
        // Default options are built fresh for every load.
        val options = ImageOptions().build()

        imageLoader.loadSequence(url, fallBacks)
                .withOptions(options)
                .withTransition(CrossFadeTransition())
                .into(view)
    }

    private fun bindState(style: LibraryStyle, holder: StyleViewHolder) {
        val shouldLoadImage = processImageService.shouldLoadImage(style, connectivityDetector.isConnected())
        // Network state here comes from the image service, while shouldLoadImage uses
        // connectivityDetector.
        val isConnectedToNetwork = processImageService.isNetworkAvailable()

        // The progress view is shown only when all five conditions hold; a daily style never shows
        // it.
        if (processImageService.isAvailableOffline(style) && style.hasModelOffline() && processImageService.isWifiRequired() && isConnectedToNetwork && !style.isDaily()) {
            holder.styleProgress.visibility = View.VISIBLE
        } else {
            holder.styleProgress.visibility = View.GONE
        }

        // Styles that cannot load now are dimmed to 40% opacity, both image and name.
        holder.styleImage.alpha = if (shouldLoadImage) 1f else 0.4f
        holder.styleName.alpha = if (shouldLoadImage) 1f else 0.4f
        holder.styleName.text = style.artwork
    }

    private fun bindLock(style: LibraryStyle, holder: StyleViewHolder) {
        val isLocked = isLocked(style)

        if (isLocked) {
            holder.lockView.visibility = View.VISIBLE
            applyLockedFilter(holder.styleImage)
        } else {
            holder.lockView.visibility = View.GONE
            clearFilter(holder.styleImage)
        }
    }

    private fun isLocked(style: LibraryStyle): Boolean {
        // A null paid counts as free, and subscribed users see no style locked.
        return style.paid == true && !subscriptionService.isSubscribed
    }

    // Darkens the thumbnail of a locked style
    private fun applyLockedFilter(imageView: ImageView) {
        // Alpha 76 of 255 is about 30% black laid over the image.
        imageView.setColorFilter(Color.argb(76, 0, 0, 0), PorterDuff.Mode.SRC_ATOP)
    }

    private fun clearFilter(imageView: ImageView) {
        // Clearing matters because a reused holder may still carry the tint from a locked style.
        imageView.colorFilter = null
    }

    private fun bindDailyIndicator(holder: StyleViewHolder) {
        holder.checkedMark.visibility = if (selected) View.VISIBLE else View.GONE
    }

}
