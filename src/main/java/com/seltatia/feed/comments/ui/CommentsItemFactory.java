/*
 * Builds comment row items. The shared image loader, navigator, profile manager and repository
 * arrive once by injection, so callers supply only the per-row comment, activity, adapter, post
 * and author callback. createPresenterForUser and createCommentView wrap text that has no server
 * id in a Comment with an empty id. The first yields a full CommentItem, the second an
 * IncompleteCommentItem that receives only the image loader.
 */
package com.seltatia.feed.comments.ui;

import android.app.Activity;
import android.util.Log;

import com.renrevo.imageloader.ImageLoader;
import com.seltatia.callbacks.Callback;
import com.seltatia.feed.comments.data.CommentsRepository;
import com.seltatia.feed.comments.model.Comment;
import com.seltatia.feed.model.FeedItem;
import com.seltatia.profile.model.UserProfile;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.profile.user.UserProfileManager;
import com.seltatia.widgets.recyclerview.BaseRecyclerController;

import javax.inject.Inject;

public class CommentsItemFactory {

	private final ImageLoader imageLoader;
	private final ProfileNavigator navigator;
	private final UserProfileManager profileRepository;
	private final CommentsRepository commentsRepository;

	@Inject
	public CommentsItemFactory(ImageLoader imageLoader, ProfileNavigator navigator, UserProfileManager profileRepository, CommentsRepository commentsRepository) {
		this.imageLoader = imageLoader;
		this.navigator = navigator;
		this.profileRepository = profileRepository;
		this.commentsRepository = commentsRepository;
	}

	public CommentItem createPresenter(Comment comment, Activity activity, BaseRecyclerController adapter, FeedItem feedItem, Callback<UserProfile> authorCallback) {
		return new CommentItem(activity, comment, feedItem, imageLoader, navigator, profileRepository, adapter, commentsRepository,
				authorCallback);
	}

	/**
	 * Delegates to createPresenter, so a comment typed locally gets the same dependencies as a
	 * fetched one.
	 */
	public CommentItem createPresenterForUser(UserProfile userProfile,
	                                          String content, FeedItem feedItem, long timeStamp, Activity activity,
	                                          BaseRecyclerController adapter, Callback<UserProfile> authorCallback) {
		return createPresenter(new Comment("", userProfile, content, timeStamp), activity, adapter, feedItem,
				authorCallback);
	}

	public IncompleteCommentItem createCommentView(UserProfile userProfile, String text, long timeStamp,
	                                               Activity activity) {
		Comment comment = new Comment("", userProfile, text, timeStamp);
		// Logs the timestamp at info level under the tag "since" each time an incomplete item is
		// made.
		Log.i("since", "created " + timeStamp);
		return new IncompleteCommentItem(comment,activity,imageLoader);
	}
}
