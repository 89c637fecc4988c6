/*
 * Turns a comments API response into model comments, mapping each API comment in order and
 * returning an empty list when the response carries no comment list.
 */
package com.seltatia.feed.comments.data;

import com.seltatia.api.comment.CommentsResponse;
import com.seltatia.feed.comments.model.Comment;
import com.seltatia.profile.user.ProfileMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommentsMapper {
	public static List<Comment> fromResponse(CommentsResponse commentsResponse) {
		List<com.seltatia.api.comment.Comment> apiComments = commentsResponse.comments;
		if (apiComments != null) {
			// The list is sized to the API list up front, so adding every mapped comment never
			// grows it.
			List<Comment> comments = new ArrayList<Comment>(apiComments.size());
			for (com.seltatia.api.comment.Comment commentResponse : apiComments) {
				comments.add(toComment(commentResponse));
			}
			return comments;
		} else {
			// Collections.emptyList is immutable, so callers must not add to the list returned
			// here.
			return Collections.emptyList();
		}
	}

	public static Comment toComment(com.seltatia.api.comment.Comment commentResponse) {
		// Arguments follow the model constructor: message becomes content, createdAt becomes
		// timestamp, and the author is converted by ProfileMapper.
		return new Comment(
				commentResponse.commentId,
				ProfileMapper.fromApiUser(commentResponse.author),
				commentResponse.message,
				commentResponse.createdAt
				);
	}
}
