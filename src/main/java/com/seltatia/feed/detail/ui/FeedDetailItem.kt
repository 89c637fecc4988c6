/*
 * Renders one feed post as a row in a detail list and handles what the user does with it.
 * bindHolder caches the row's resources, context and holder, fills in the image, avatar, caption,
 * subtitle and the like and comment counts, then wires the click and gesture listeners. Liking,
 * reporting and deleting each start an RxJava request that runs on the io scheduler and delivers
 * its result on the main thread. A like updates feedPost and LikeStatusCache at once, without
 * waiting for the request, and a successful delete removes the row through ScrollToTopController.
 * Many helpers dereference resources, viewHolder or feedPost with !!, so they may run only after
 * bindHolder has set those fields.
 */
package com.seltatia.feed.detail.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.support.design.widget.Snackbar
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.PopupMenu
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.GestureDetector
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.animation.OvershootInterpolator

import com.renrevo.imageloader.ImageLoadListener
import com.renrevo.imageloader.ImageLoader
import com.renrevo.imageloader.ImageOptions
import com.seltatia.R
import com.seltatia.analytics3.ExtendedEvent
import com.seltatia.analytics.events.feed.DeleteFeedPostEvent
import com.seltatia.analytics.events.feed.LikeEvent
import com.seltatia.analytics.events.feed.ReportFeedPostEvent
import com.seltatia.analytics.events.feed.UnlikeEvent
import com.seltatia.callbacks.Action
import com.seltatia.callbacks.Callback
import com.seltatia.feed.SignUpClosedDialogs
import com.seltatia.feed.blocked.AccountBlockedDialog
import com.seltatia.feed.cache.FeedManager
import com.seltatia.feed.cache.FeedRepository
import com.seltatia.feed.cache.PostCache
import com.seltatia.feed.comments.ui.FeedItemCommentsActivity
import com.seltatia.feed.gallery.ui.FeedForLocationGalleryActivity
import com.seltatia.feed.gallery.ui.FeedStyleGalleryActivity
import com.seltatia.feed.likemap.PostLikesMapActivity
import com.seltatia.feed.likes.cache.FeedLikeService
import com.seltatia.feed.likes.cache.LikeStatusCache
import com.seltatia.feed.likes.ui.PostLikesActivity
import com.seltatia.feed.model.FeedItem
import com.seltatia.feed.sheets.SpamBottomSheet
import com.seltatia.infrastructure.device.DeviceInfo
import com.seltatia.library.actions.LibraryStyle
import com.seltatia.login.accountkit.LoginService
import com.seltatia.login.ui.LoginDialogFragment
import com.seltatia.profile.ui.ProfileNavigator
import com.seltatia.profile.user.UserProfileManager
import com.seltatia.rx.NoOpObserver
import com.seltatia.util.NumberFormatter
import com.seltatia.util.SingletonHolder
import com.seltatia.ui.menu.MenuTitleColorizer
import com.seltatia.widgets.recyclerview.ScrollToTopController
import com.seltatia.widgets.recyclerview.LifecycleItem
import com.seltatia.widgets.time.RelativeTimeFormatter

import android.support.graphics.drawable.VectorDrawableCompat

import timber.log.Timber

/**
 * feedPost is a var because each like toggle replaces it with the FeedItem returned by toggleLike.
 */
class FeedDetailItem(private var feedPost: FeedItem?,
                     private val imageLoader: ImageLoader,
                     private val feedListDecorator: ScrollToTopController,
                     private val feedService: FeedRepository,
                     private val feedShareService: FeedManager,
                     private val feedLikeService: FeedLikeService,
                     private val myProfileService: UserProfileManager,
                     private val loginService: LoginService,
                     private val activity: FragmentActivity,
                     private val feedPostsRepository: PostCache,
                     private val profileRouter: ProfileNavigator,
                     private val likesUpdatesService: LikeStatusCache,
                     deviceInformationProvider: DeviceInfo) : LifecycleItem<FeedDetailViewHolder>() {

    /**
     * Keeps the caption's show-more state across rebinds: ShowMoreTextView writes it back through
     * setExpanded and bindCaption passes it in again.
     */
    private var expanded = false
    /**
     * Set on every bind from the row view; the span draw callbacks and count formatting read it
     * with !!, so they fail if it is still null.
     */
    private var resources: Resources? = null
    private val widthPixels: Int
    private var context: Context? = null
    private var gestureDetector: GestureDetector? = null
    /**
     * Stored during bindHolder so bindLikes, bindLikeIcon, animateLikeIcon and the report snackbar
     * can reach the views outside a bind call.
     */
    private var viewHolder: FeedDetailViewHolder? = null

    /**
     * Throws a NullPointerException when feedPost is null, because of the !! dereference.
     */
    val feedPostId: String
        get() = feedPost!!.id

    init {
        // Read once when the item is built; bindPostImage uses it to request image URLs sized to
        // the screen width.
        widthPixels = deviceInformationProvider.screenWidth
    }

    override fun createHolder(): FeedDetailViewHolder {
        return FeedDetailViewHolder()
    }

    override fun unbindHolder(viewHolder: FeedDetailViewHolder) {
    }

    override fun bindHolder(viewHolder: FeedDetailViewHolder) {
        resources = viewHolder.itemView.resources
        context = viewHolder.itemView.context
        bindPostImage(viewHolder)
        bindUserAvatar(viewHolder)
        this.viewHolder = viewHolder
        bindCaption(viewHolder)
        bindLocation(viewHolder)
        // Counts come from the PostCache copy of the post rather than from feedPost, and each bind
        // helper does nothing when getPost returns null. viewHolder has already been assigned at
        // this point, which bindLikes needs for its !! access.
        if (feedPost != null && feedPost!!.id != null) {
            bindLikes(feedPostsRepository.getPost(feedPost!!.id))
            bindComments(feedPostsRepository.getPost(feedPost!!.id))
        }

        viewHolder.feedItemLikesTextView.setOnClickListener { openLikes() }
        viewHolder.feedItemLikeButton.setOnClickListener { onLikeClicked(false) }
        viewHolder.feedItemUserPhoto.setOnClickListener { openProfile() }
        viewHolder.feedItemCommentsTextView.setOnClickListener { openComments() }
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // Returning true from onDown lets the detector keep receiving the gesture, so it can
            // recognise the second tap.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            // Double tap on the image only likes; it never removes an existing like
            override fun onDoubleTap(e: MotionEvent): Boolean {
                if (feedPost!!.liked) {
                    return true
                }
                onLikeClicked(true)
                return true
            }
        })
        // The touch listener returns the detector's result, so the image view consumes the touches
        // the detector handled.
        viewHolder.feedItemImageView.setOnTouchListener { v, event ->
            gestureDetector!!.onTouchEvent(event)
        }
        viewHolder.showMenuButton.setOnClickListener(View.OnClickListener { showPopupMenu(it) })
        bindMyPostControls(viewHolder)
    }

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    /**
     * Compares the post author's userId with the signed-in profile; the owner controls and the
     * owner menu both depend on it.
     */
    private val isOwnPost: Boolean
        get() = myProfileService.isUsername(feedPost!!.author.userId)

    private fun bindUserAvatar(holder: FeedDetailViewHolder) {
        loadAvatar(imageLoader, holder, feedPost!!.author.shortImageUrl, feedPost!!.author.shortImageUrls)
    }

    private fun loadAvatar(imageLoader: ImageLoader, holder: FeedDetailViewHolder, url: String, urls: List<String>) {
        imageLoader.loadSequence(url, urls)
                .withOptions(ImageOptions().placeholder(com.seltatia.R.drawable.ic_default_userpic))
                .addListener(object : ImageLoadListener {
                    override fun onReady() {
                        holder.feedItemProgress.visibility = View.GONE
                    }

                    override fun onFailed() {
                        holder.feedItemProgress.visibility = View.GONE
                    }
                })
                .into(holder.feedItemUserPhoto)
    }

    private fun bindMyPostControls(holder: FeedDetailViewHolder) {
        // INVISIBLE rather than GONE keeps the button's layout space for posts by other users, so
        // the row lays out the same for every post.
        holder.mapLikesButton.visibility = if (isOwnPost) View.VISIBLE else View.INVISIBLE
        holder.mapLikesButton.setOnClickListener { openLikesMap() }
    }

    private fun openLikes() {
        PostLikesActivity.start(activity, feedPost!!.id)
    }

    private fun showPopupMenu(view: View) {
        val isMyPost = isOwnPost
        val popup = PopupMenu(view.context, view)
        val menuInflater = popup.menuInflater
        // Owners get the menu that contains the delete action; everyone else gets the menu with
        // report and share actions.
        menuInflater.inflate(if (isMyPost) R.menu.feed_details_my_menu else R.menu.feed_details_menu, popup.menu)

        if (isMyPost) {
            val deleteItem = popup.menu.findItem(R.id.action_delete_post)
            // Colours the title of the delete item red so it stands out from the other owner
            // actions.
            MenuTitleColorizer.colorTitle(deleteItem, resources!!.getColor(R.color.red_1))
        }


        popup.setOnMenuItemClickListener(popupMenuListener)
        popup.show()
    }

    private fun bindPostImage(holder: FeedDetailViewHolder) {
        holder.feedItemProgress.visibility = View.VISIBLE
        val feedItemImageView = holder.feedItemImageView
        // The aspect ratio is set before loading, so the view reserves the right height while the
        // image is still arriving.
        feedItemImageView.aspectRatio = feedPost!!.aspectRatio
        val feedItemText = feedPost!!.getImageUrlSized(widthPixels)
        loadPostImage(imageLoader, holder, feedItemText, feedPost!!.getImageUrlsSized(widthPixels))
    }

    private fun loadPostImage(imageLoader: ImageLoader, holder: FeedDetailViewHolder, sequence: String, urls: List<String>) {
        // Both the success and failure callbacks hide the progress indicator, so it never keeps
        // spinning after a failed load.
        imageLoader.loadSequence(sequence, urls).addListener(object : ImageLoadListener {
            override fun onReady() {
                holder.feedItemProgress.visibility = View.GONE
            }

            override fun onFailed() {
                holder.feedItemProgress.visibility = View.GONE
            }
        }).into(holder.feedItemImageView)
    }

    private fun openLikesMap() {
        PostLikesMapActivity.start(activity, feedPost!!.id)
    }

    private fun openComments() {
        FeedItemCommentsActivity.open(activity, feedPost!!)
    }

    private fun openProfile() {
        profileRouter.openProfile(activity, feedPost!!.author)
    }

    private fun openStyleGallery() {
        val image = feedPost!!.style
        // A style with no artwork name opens the gallery with an empty string instead of null.
        FeedStyleGalleryActivity.start(activity, image.id, image.artwork ?: "")
    }

    private fun openLocationGallery() {
        FeedForLocationGalleryActivity.start(activity, feedPost!!.latitude, feedPost!!.longitude, feedPost!!.location)
    }

    private fun requireLoginForShare() {
        // Signed-in users go straight to the report sheet; otherwise the login dialog opens the
        // sheet on success and shows SignUpClosedDialogs when it is closed.
        if (loginService.isLoggedIn()) {
            showShareDialog()
        } else {
            LoginDialogFragment.showLoginDialog(activity.getSupportFragmentManager(),
                    Action { showShareDialog() },
                    Action { SignUpClosedDialogs.show(activity) })
        }
    }

    private fun showShareDialog() {
        // The bottom sheet hands back the selected type string, and reportPost sends it.
        SpamBottomSheet(context,
                Callback<String> { type ->
                    reportPost(type)
                }).show()
    }

    private fun reportPost(type: String) {
        val event = ReportFeedPostEvent(type)
        // Sends the report through feedService.likePost with the post id and the selected type,
        // and builds the analytics event before sending so that the success and error paths log
        // the same event.
        feedService.likePost(feedPostId, type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle<SingletonHolder>())
                .subscribe(object : NoOpObserver<SingletonHolder>() {
                    override fun onNext(result: SingletonHolder) {
                        Timber.d("post reported")
                        // Confirms the report with a short snackbar attached to the bound row
                        // view, which is why viewHolder must already be set.
                        Snackbar.make(viewHolder!!.itemView, activity.getString(com.seltatia.R.string.feed_comment_snackbar_report_sent), Snackbar.LENGTH_SHORT).show()
                        event.logWithMetadata()
                    }

                    override fun onError(e: Throwable) {
                        Timber.e(e, "failed to report post")
                        event.logError(e)
                    }
                })
    }

    protected fun sharePost() {
        // Shares the post's externalUrl through FeedManager, using the activity as the context.
        feedShareService.share(feedPost!!.externalUrl, activity)
    }

    // Subtitle reads "date • location • #style"; location and style are clickable
    private fun bindLocation(holder: FeedDetailViewHolder) {
        val date = feedPost!!.createdAt

        val dateText = RelativeTimeFormatter.formatRelative(date, resources)

        val image = feedPost!!.style

        // Posts without a style get an empty tag, so no #style text appears and no style span is
        // added. Example: artwork Starry gives #Starry.
        val styleText = if (image.id != LibraryStyle.createNoStyle().id) "#" + image.artwork else ""
        val locationString = feedPost!!.location

        // The two separators are always written. A post with no location therefore reads "date •
        // • #style".
        var text = "$dateText • "

        if (!NumberFormatter.isNullOrEmpty(locationString)) {
            text += locationString
        }

        text += " • $styleText"

        val span = text

        // Example: dateText 2h, location Paris and style #Starry give "2h • Paris • #Starry". The
        // style span covers indices 13 to 20 and the location span covers 5 to 10.
        val styledPostLocation = SpannableString(span)

        if (!NumberFormatter.isNullOrEmpty(styleText)) {
            styledPostLocation.setSpan(
                    createLocationClickSpan(),
                    span.indexOf(styleText),
                    span.indexOf(styleText) + styleText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        if (!NumberFormatter.isNullOrEmpty(locationString)) {
            styledPostLocation.setSpan(
                    createUserClickSpan(),
                    span.indexOf(locationString),
                    span.indexOf(locationString) + locationString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        holder.feedItemSubtitleTextView.text = styledPostLocation
        // Without LinkMovementMethod the TextView would draw the spans but never send taps to
        // their onClick handlers.
        holder.feedItemSubtitleTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Applied to the location text. A tap opens the location gallery for the post's coordinates,
     * and the link is drawn in blue without an underline.
     */
    private fun createUserClickSpan(): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(textView: View) {
                openLocationGallery()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = resources!!.getColor(R.color.blue_2)
            }
        }
    }

    /**
     * Applied to the #style text. A tap opens the style gallery for that style id, with the same
     * blue, non-underlined look.
     */
    private fun createLocationClickSpan(): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(textView: View) {
                openStyleGallery()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = resources!!.getColor(R.color.blue_2)
            }
        }
    }

    private fun bindCaption(holder: FeedDetailViewHolder) {
        // Example: author ana with title Sunset gives "@ana Sunset". The bold, clickable span
        // covers indices 0 to 4, only the @ana part.
        val userName = "@" + feedPost!!.author.name

        var caption = userName

        if (!NumberFormatter.isNullOrEmpty(feedPost!!.title)) {
            caption += " " + feedPost!!.title
        }
        val styledPostCaption = SpannableString(caption)
        styledPostCaption.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                openProfile()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                // Bold black text without an underline makes the username look like a name rather
                // than a link, even though tapping it opens the profile.
                ds.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                ds.color = resources!!.getColor(R.color.black_1)
            }
        }, 0, userName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Passing the stored expanded flag lets a recycled or rebound row show the caption in the
        // state the user left it.
        holder.feedItemPostTextView.setText(styledPostCaption, expanded)
        holder.feedItemPostTextView.setOnStateChangeListener(object : ShowMoreTextView.OnStateChangeListener {
            override fun onStateChanged(isExpanded: Boolean) {
                setExpanded(isExpanded)
            }
        })
    }

    private fun bindLikes(fromRepository: FeedItem?) {
        if (fromRepository != null) {
            // The count comes from LikeStatusCache, so a like made elsewhere in the app is shown
            // here too. A negative count is shown as 0, so -1 reads as zero likes.
            var likesCount = likesUpdatesService.getLikeCount(fromRepository)
            if (likesCount < 0) {
                likesCount = 0
            }
            // likesCount is passed twice: once to pick the plural form and once as the number
            // formatted into the string.
            val likes = resources!!.getQuantityString(R.plurals.post_likes, likesCount, likesCount)
            viewHolder!!.feedItemLikesTextView.text = likes
            bindLikeIcon(likesUpdatesService.isLiked(fromRepository))
        }
    }

    private fun bindComments(fromRepository: FeedItem?) {
        if (fromRepository != null) {
            // The comment count both picks the plural form and fills in the number, the same way
            // as the like text.
            val comments = resources!!.getQuantityString(R.plurals.post_comments, fromRepository.commentsCount, fromRepository.commentsCount)
            viewHolder!!.feedItemCommentsTextView.text = comments
        }
    }

    private fun bindLikeIcon(liked: Boolean) {
        // A filled heart marks a liked post and an outlined heart an unliked one, loaded as vector
        // drawables.
        val likeDrawable = if (liked) R.drawable.ic_favorite_24dp else R.drawable.ic_favorite_border_24dp
        val likeIcon = VectorDrawableCompat.create(resources!!, likeDrawable, null)
        viewHolder!!.feedItemLikeButton.setImageDrawable(likeIcon)
    }

    private fun animateLikeIcon() {
        val view = viewHolder!!.feedItemLikeView
        view.visibility = View.VISIBLE
        view.scaleX = 0f
        view.scaleY = 0f
        // With a tension of 3 the overlay heart grows past full size, then settles back at 1 over
        // the 750 ms animation.
        val interpolator = OvershootInterpolator(3f)
        view.animate().scaleX(1f).scaleY(1f).setInterpolator(interpolator).setDuration(750).setListener(object : AnimatorListenerAdapter() {
            // The overlay is hidden when the animation ends or is cancelled, so an interrupted
            // animation never leaves the heart on screen.
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
                view.visibility = View.GONE
            }
        })
    }

    private fun onLikeClicked(hasAnimation: Boolean) {
        // When a profile exists and its banned flag is set, no like is sent and no UI changes.
        // The account-blocked dialog is shown instead.
        if (myProfileService.getProfile() != null && myProfileService.getProfile().banned) {
            AccountBlockedDialog.show(context)
        } else {
            if (hasAnimation) {
                animateLikeIcon()
            }

            // The event is built from feedPost before it is toggled. A post that is currently
            // liked therefore logs UnlikeEvent, and the source tells a double tap on the image
            // apart from the icon button.
            val event = createLikeEvent(feedPost!!,
                    if (hasAnimation) LikeEvent.LikeSource.POST_IMAGE else LikeEvent.LikeSource.LIKE_ICON)

            // The toggle request receives the pre-toggle feedPost. Its result is used only for
            // logging; the screen is not rebound from it.
            feedLikeService.toggleLike(feedPost)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle<FeedItem>())
                    .subscribe(object : NoOpObserver<FeedItem>() {
                        override fun onNext(result: FeedItem) {
                            event.logWithMetadata()
                            Timber.d("like executed")
                        }

                        override fun onError(e: Throwable) {
                            event.logError(e)
                            Timber.e(e, "like failed")
                        }
                    })

            // Update the UI optimistically, before the request completes
            val toggle = feedPost!!.toggleLike()
            // toggleLike returns a new FeedItem, so the field has to be reassigned for later taps
            // to see the new liked state.
            feedPost = toggle

            // bindLikes reads the count and liked state through likesUpdatesService, so the new
            // status is stored there before the row is rebound.
            likesUpdatesService.putLikeStatus(feedPost!!)
            bindLikes(feedPost!!)
        }
    }

    private fun createLikeEvent(feedItem: FeedItem, source: LikeEvent.LikeSource): ExtendedEvent {
        // A liked item maps to UnlikeEvent, because the action about to run removes the like.
        return if (feedItem.liked) UnlikeEvent() else LikeEvent(source)
    }

    private fun deletePost() {
        val event = DeleteFeedPostEvent()
        // The row is removed from the list only in onNext. A failed delete is logged and the post
        // stays visible.
        feedService.deletePostAsync(feedPostId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle<SingletonHolder>())
                .subscribe(object : NoOpObserver<SingletonHolder>() {
                    override fun onError(e: Throwable) {
                        Timber.e(e, "error when deleting the post")
                        event.logError(e)
                    }

                    override fun onNext(result: SingletonHolder) {
                        event.logWithMetadata()
                        // Removes this item from the list through ScrollToTopController once the
                        // server confirms the delete.
                        feedListDecorator.removeViewModel(this@FeedDetailItem)
                    }
                })
    }

    /**
     * The layout resource id also serves as the view type, so every FeedDetailItem shares one
     * holder type.
     */
    override fun getViewType(): Int = R.layout.feed_details_item

    /**
     * Handles the actions from both menus: delete, report behind the login check, and share. Any
     * other id returns false, so the popup handles it normally.
     */
    private val popupMenuListener = object : PopupMenu.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.action_delete_post -> {
                    deletePost()
                    return true
                }
                R.id.action_report_post -> {
                    requireLoginForShare()
                    return true
                }
                R.id.action_share_post -> {
                    sharePost()
                    return true
                }
                else -> return false
            }
        }
    }


}
