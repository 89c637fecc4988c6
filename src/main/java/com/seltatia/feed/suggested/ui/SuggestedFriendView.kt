/*
 * Renders one suggested-user card by inflating its layout into itself and binding the child views.
 * setSuggestedUser fills the name, the pluralized follower count, the avatar and up to four post
 * thumbnails. setEmptyUser blanks the card and hides both the button and the thumbnails.
 * setFollowState only swaps the follow button's label and background, so callers apply it
 * separately after filling the card. Both image helpers load a url sequence through the given
 * ImageLoader and differ only in placeholder.
 */
package com.seltatia.feed.suggested.ui

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.BindViews
import butterknife.ButterKnife
import com.renrevo.imageloader.ImageLoader
import com.renrevo.imageloader.ImageOptions
import com.seltatia.R
import com.seltatia.profile.model.UserProfile
import com.seltatia.util.NumberFormatter
import com.seltatia.widgets.RoundedCornerLayout

class SuggestedFriendView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.user_image_group) lateinit var avaWrapperView: RoundedCornerLayout
    /**
     * There are exactly four thumbnail slots, and setSuggestedUser indexes them 0 to 3, so the
     * list length and that loop must match.
     */
    @BindViews(R.id.iv_image_1,
        R.id.iv_image_2,
        R.id.iv_image_3,
        R.id.iv_image_4)
    lateinit var postImageViews: List<ImageView>
    @BindView(R.id.posts_group) lateinit var postImagesGroup: View
    @BindView(R.id.ava_suggested_iv) lateinit var suggestedAvaImageView: ImageView
    @BindView(R.id.nickname_tv) lateinit var nicknameTextView: TextView
    @BindView(R.id.followers_tv) lateinit var followersTextView: TextView
    @BindView(R.id.follow_btn_tv) lateinit var followButton: TextView

    init {
        // Inflation must come before binding, because ButterKnife looks up the ids among the
        // children added here.
        View.inflate(context, R.layout.feed_item_suggested_friend_view, this)
        ButterKnife.bind(this)
    }

    fun setSuggestedUser(imageLoader: ImageLoader, feedPostUser: UserProfile) {
        // The button is shown again here because setEmptyUser hides it, which lets the same view
        // switch between the empty and filled states.
        followButton.visibility = View.VISIBLE
        nicknameTextView.text = feedPostUser.name

        val followers = NumberFormatter.format(feedPostUser.followerCount)
        // followers.value picks the plural form, while followers.text is the formatted number
        // placed into the string.
        val followersString = context.resources.getQuantityString(R.plurals.followers, followers.value, followers.text)
        followersTextView.text = followersString

        loadAvatar(imageLoader, suggestedAvaImageView, feedPostUser.shortImageUrl, feedPostUser.shortImageUrls)

        val posts = feedPostUser.posts

        if (posts != null && posts.isNotEmpty()) {
            postImagesGroup.visibility = View.VISIBLE
            // Every slot is cleared first, so a reused view shows no thumbnails left over from an
            // earlier user. With two posts, slots 0 and 1 load and slots 2 and 3 stay empty. Posts
            // past the fourth are never shown.
            for (i in 0..3) {
                postImageViews[i].setImageDrawable(null)
                if (i < feedPostUser.posts.size) {
                    val feedPost = feedPostUser.posts[i]
                    loadAvatarWithoutPlaceholder(imageLoader, postImageViews[i], feedPost.thumbImageUrl, feedPost.thumbImageUrls)
                }
            }
        } else {
            postImagesGroup.visibility = View.GONE
        }
    }

    fun setEmptyUser() {
        nicknameTextView.text = ""
        followersTextView.text = ""
        suggestedAvaImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_empty_ava_background))
        followButton.visibility = View.GONE
        postImagesGroup.visibility = View.GONE
    }

    fun setFollowState(following: Boolean) {
        if (following) {
            followButton.setText(R.string.unfollow)
            followButton.setBackgroundResource(R.drawable.bg_grey_btn_selector)
        } else {
            followButton.setText(R.string.follow)
            followButton.setBackgroundResource(R.drawable.bg_black_btn_selector)
        }
    }

    private fun loadAvatar(imageLoader: ImageLoader, iv: ImageView, url: String, urls: List<String>) {
        imageLoader.loadSequence(url, urls)
                .withOptions(ImageOptions().placeholder(R.drawable.ic_default_userpic))
                .into(iv)
    }

    private fun loadAvatarWithoutPlaceholder(imageLoader: ImageLoader, iv: ImageView, url: String, urls: List<String>) {
        imageLoader.loadSequence(url, urls)
                .withOptions(ImageOptions().noPlaceholder())
                .into(iv)
    }
}
