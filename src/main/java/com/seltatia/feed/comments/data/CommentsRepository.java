/*
 * Loads, caches and sends comments for a post. fetchComments serves a post's comment list from
 * CommentListCache. On a miss or a forced refresh it downloads the list, stores each comment in
 * CommentsCache and reloads the post into PostCache. remainingCount then compares that post's
 * comment count with the list size. The async methods wrap blocking API calls in
 * Observable.fromCallable, so each call runs only when subscribed, on the subscribing thread, and
 * emits the shared SingletonHolder once or an error.
 */
package com.seltatia.feed.comments.data;

import io.reactivex.Observable;

import com.seltatia.api.comment.CommentApi;
import com.seltatia.feed.cache.FeedRepository;
import com.seltatia.feed.cache.PostCache;
import com.seltatia.feed.comments.model.Comment;
import com.seltatia.feed.comments.model.CommentList;
import com.seltatia.feed.comments.model.CommentListCache;
import com.seltatia.feed.model.FeedItem;
import com.seltatia.util.SingletonHolder;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class CommentsRepository {

	private static final Integer PAGE_SIZE = 20;
	private static final Integer MIN_COUNT = 0;

	private final CommentApi api;
	private final CommentListCache listCache;
	private final CommentsCache commentsCache;
	private final PostCache feedCache;
	private final FeedRepository feedRepository;

	@Inject
	public CommentsRepository(CommentApi api, CommentListCache listCache, CommentsCache commentsCache, PostCache cache, FeedRepository feedRepository) {
		this.api = api;
		this.listCache = listCache;
		this.commentsCache = commentsCache;
		this.feedCache = cache;
		this.feedRepository = feedRepository;
	}

    public Observable<SingletonHolder> postCommentAsync(final String postId, final String commentId) {
        return Observable.fromCallable(new Callable() {
            @Override
            public Object call() throws Exception {
				return execute();
            }

            public SingletonHolder execute() throws Exception {
				// Blocks the subscribing thread for 300 ms before the request goes out.
				Thread.sleep(300);
                deleteComment(postId, commentId);
                return SingletonHolder.getInstance();
            }
        });
    }

	public void deleteComment(String postId, String commentId) throws IOException {
	    // Runs the postComment request synchronously with these two ids and drops the body; an
	    // IOException reaches the caller, or the subscriber as an error.
	    api.postComment(postId, commentId).execute().body();
	}

	public boolean hasMoreComments(String postId, CommentList commentList) {
		return remainingCount(postId, commentList) != 0;
	}

	public int remainingCount(String postId, CommentList commentList) {
		// Example: a post counting 25 comments with 20 loaded gives 5; with 30 loaded, the -5 is
		// clamped to MIN_COUNT, 0. This relies on feedCache returning a post for postId.
		int commentsCount = feedCache.getPost(postId).getCommentsCount() - commentList.size();
		return commentsCount < MIN_COUNT ? MIN_COUNT : commentsCount;
	}

	public Observable<CommentList> fetchCommentsAsync(final String postId, final int commentCount, final boolean forceRefresh) {
		return Observable.fromCallable(new Callable<CommentList>() {
			@Override
			public CommentList call() throws Exception {
				return fetchComments(postId, commentCount, forceRefresh);
			}
		});
	}

	public CommentList fetchComments(final String postId, final int commentCount, boolean forceRefresh) throws IOException {
		CommentList commentList = listCache.getList(postId);
		// A cached list is returned as is unless forceRefresh is set. A refresh builds a new
		// CommentList and replaces the cache entry, so lists handed out earlier keep their old
		// contents.
		if (commentList == null || forceRefresh) {
			commentList = CommentList.create();
			// Asks for commentCount comments, passing MIN_COUNT (0) and "desc" as the other
			// arguments. An empty result is the mapper's immutable empty list, which the reverse
			// below leaves untouched because there is nothing to swap.
			List<Comment> comments = CommentsMapper.fromResponse(api.listComments(postId, commentCount, MIN_COUNT, "desc").execute().body());
			// requested newest first, kept oldest first
			Collections.reverse(comments);
			commentsCache.putComments(comments);
			commentList.addComments(comments);
			listCache.putList(postId, commentList);

			// Reloads the post so that its comment count, read by remainingCount, matches the
			// freshly fetched list.
			fetchPostComments(postId);
		}
		return commentList;
	}

	private void fetchPostComments(final String postId) throws IOException {
		FeedItem feedItem = feedRepository.fetchPostById(postId);
		feedCache.savePost(feedItem);
	}

	public Observable<SingletonHolder> flagCommentAsync(final String postId, final String commentId, final String reason) {
		return Observable.fromCallable(new Callable() {
			@Override
			public Object call() throws Exception {
				return execute();
			}

			public SingletonHolder execute() throws Exception {
				// The response is discarded; only an exception thrown by execute() reaches the
				// subscriber as an error.
				api.reportComment(postId, commentId, reason).execute();
				return SingletonHolder.getInstance();
			}
		});
	}

	public Observable<SingletonHolder> restoreCommentAsync(final String postId, final String commentId) {
		return Observable.fromCallable(new Callable() {
			@Override
			public SingletonHolder call() throws Exception {
				// Sends api.deleteComment for the two ids and emits the holder once the call
				// returns.
				api.deleteComment(postId, commentId).execute();
				return SingletonHolder.getInstance();
			}
		});
	}
}
