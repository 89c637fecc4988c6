/*
 * Ordered, growable list of comments, created only through create(). getComments returns the
 * backing list itself, so changes made through it show up in size().
 */
package com.seltatia.feed.comments.model;

import java.util.ArrayList;
import java.util.List;

public class CommentList {

	private List<Comment> comments;

	private CommentList() {
		comments = new ArrayList<>();
	}

	public static CommentList create() {
		return new CommentList();
	}

	public void addComments(List<Comment> comments) {
		this.comments.addAll(comments);
	}

	public int size() {
		return comments.size();
	}

	public List<Comment> getComments() {
		return comments;
	}
}
