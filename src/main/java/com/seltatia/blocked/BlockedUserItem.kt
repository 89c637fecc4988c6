/*
 * Shows one blocked user as a list row with name, avatar and a pair of block and unblock buttons,
 * and lets the user toggle the block from the row. bindHolder fills the views, loads the avatar
 * and wires both buttons. Each click calls RelationshipManager off the main thread. Only on
 * success does updateButtonVisibility swap which button is shown and record the new state in the
 * blocked field. That field lives on the item rather than the holder, so a later bind shows the
 * last confirmed state, while a failed call is only logged and leaves the buttons as they were.
 */
package com.seltatia.blocked

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.renrevo.imageloader.ImageLoader
import com.renrevo.imageloader.ImageOptions
import com.seltatia.R
import com.seltatia.api.blocking.BlockedUserDto
import com.seltatia.profile.user.RelationshipManager
import com.seltatia.widgets.recyclerview.LifecycleItem
import io.reactivex.CompletableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class BlockedUserItem(private val user: BlockedUserDto,
                      private val imageLoader: ImageLoader,
                      private val profileService: RelationshipManager)
    : LifecycleItem<BlockedUserViewHolder>() {
    // Every row is a blocked user until its buttons change that.
    private var blocked = true

    override fun createHolder(): BlockedUserViewHolder {
        return newViewHolder()
    }

    override fun getViewType(): Int {
        return R.layout.blocked_users_user_item
    }

    override fun unbindHolder(holder: BlockedUserViewHolder) {
    }

    override fun bindHolder(holder: BlockedUserViewHolder) {
        val itemView = holder.itemView
        val usernameText = itemView.findViewById<TextView>(R.id.user_username_text)
        usernameText.text = user.username
        val avatarImage = itemView.findViewById<ImageView>(R.id.user_photo)
        loadAvatar(imageLoader, avatarImage, user.imageUrl, emptyList())
        val unblockButton = itemView.findViewById<Button>(R.id.unblock_button)
        unblockButton.setOnClickListener {
            val unblock = profileService.unblock(user.id)
            // The call runs on the io scheduler and its result arrives on the main thread, where
            // views may be touched; the cast matches the Completable this chain composes.
            unblock.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle<Any>() as CompletableTransformer)
                    .subscribe({ updateButtonVisibility(itemView, false) }, Timber::e)
        }
        val blockButton = itemView.findViewById<Button>(R.id.block_button)
        // Restores the buttons from the stored state on each bind, so a rebound row shows the last
        // confirmed block state.
        updateButtonVisibility(itemView, blocked)
        blockButton.setOnClickListener {
            val block = profileService.block(user.id)
            block.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle<Any>() as CompletableTransformer)
                    .subscribe({ updateButtonVisibility(itemView, true) }, Timber::e)
        }
    }

    /**
     * Records the state before touching views so later binds match; blocked=true shows only
     * unblock, and false shows only block.
     */
    private fun updateButtonVisibility(view: View, blocked: Boolean) {
        this.blocked = blocked
        val unblock = view.findViewById<Button>(R.id.unblock_button)
        unblock.visibility = if (blocked) View.VISIBLE else View.GONE
        val block = view.findViewById<Button>(R.id.block_button)
        block.visibility = if (blocked) View.GONE else View.VISIBLE
    }

    fun newViewHolder(): BlockedUserViewHolder {
        return BlockedUserViewHolder()
    }

    /**
     * The only caller passes an empty sequence; the default userpic is used as the placeholder.
     */
    private fun loadAvatar(imageLoader: ImageLoader, avatarImage: ImageView, avatarUrl: String?, sequence: List<String>) {
        val placeholderId = R.drawable.ic_default_userpic
        val options = ImageOptions().placeholder(placeholderId)
        imageLoader.loadSequence(avatarUrl, sequence)
                .withOptions(options)
                .into(avatarImage)
    }
}
