/*
 * Immutable value for one comment: its id, author profile, text and timestamp. Comments built
 * locally in CommentsItemFactory carry an empty id.
 */
package com.seltatia.feed.comments.model;

import com.seltatia.profile.model.UserProfile;

public class Comment {
	public final String commentId;
	public final UserProfile author;
	public final String content;
	public final long timestamp;

	public Comment(String commentId, UserProfile author, String content, long timestamp) {
		this.commentId = commentId;
		this.author = author;
		this.content = content;
		this.timestamp = timestamp;
	}
}
