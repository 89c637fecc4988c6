/*
 * Maps a post id to its CommentList. getList gives null for an unknown post, and
 * CommentsRepository treats that as a cache miss.
 */
package com.seltatia.feed.comments.model;

import java.util.HashMap;

import javax.inject.Inject;

public class CommentListCache {

	private final HashMap<String, CommentList> lists;

	@Inject
	public CommentListCache() {
		lists = new HashMap<>();
	}

	public CommentList getList(String postId) {
		return lists.get(postId);
	}

	public void putList(String postId, CommentList list) {
		lists.put(postId, list);
	}
}
