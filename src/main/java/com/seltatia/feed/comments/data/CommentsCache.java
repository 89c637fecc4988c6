/*
 * Keeps every comment handed to it in a concurrent map keyed by comment id. A later comment with
 * the same id replaces the earlier one, and a null id throws, since ConcurrentHashMap rejects null
 * keys.
 */
package com.seltatia.feed.comments.data;

import com.seltatia.feed.comments.model.Comment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

public class CommentsCache {

	private Map<String, Comment> comments;

	@Inject
	public CommentsCache() {
		comments = new ConcurrentHashMap<>();
	}

	public void putComments(List<Comment> newComments) {
		for (Comment comment : newComments) {
			comments.put(comment.commentId, comment);
		}
	}
}
