/*
 * Shows the comments for one post, lets the user add comments, and keeps the list current while
 * the screen is visible. onCreate reads the post id from the intent, injects dependencies and
 * calls loadComments. loadComments fetches up to commentLimit comments on an IO thread, then fills
 * the adapter on the main thread in this order: an optional post-title item, the fetched comments,
 * an optional load-more item, and last the locally pending comments. postComment adds an item to
 * pendingComments and to the list before the network call, so reloads keep showing it until the
 * server confirms it. While the activity is resumed, a 10-second timer reloads without resetting,
 * and onPause stops that timer.
 */
package com.seltatia.feed.comments.ui;

import io.reactivex.Observable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrevo.imageloader.ImageLoader;
import com.renrevo.imageloader.ImageOptions;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.events.comments.CommentFailureTapEvent;
import com.seltatia.analytics.events.comments.CommentsInputTapEvent;
import com.seltatia.analytics.events.comments.CommentsInputTappedEvent;
import com.seltatia.analytics.events.comments.CommentsPostedEvent;
import com.seltatia.analytics.events.comments.CommentsRefreshedEvent;
import com.seltatia.analytics.events.comments.CommentsShownEvent;
import com.seltatia.R;
import com.seltatia.activity.BaseUpdateActivity;
import com.seltatia.feed.FeedComponent;
import com.seltatia.feed.SignUpClosedDialogs;
import com.seltatia.feed.cache.PostCache;
import com.seltatia.feed.comments.model.Comment;
import com.seltatia.feed.comments.model.CommentList;
import com.seltatia.feed.comments.data.CommentsRepository;
import com.seltatia.feed.model.FeedItem;
import com.seltatia.callbacks.Action;
import com.seltatia.callbacks.Callback;
import com.seltatia.login.accountkit.LoginService;
import com.seltatia.login.ui.LoginDialogFragment;
import com.seltatia.profile.user.UserProfileManager;
import com.seltatia.profile.model.UserProfile;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.rx.NoOpObserver;
import com.seltatia.util.SingletonHolder;
import com.seltatia.widgets.items.ItemFactory;
import com.seltatia.widgets.items.TextItem;
import com.seltatia.widgets.recyclerview.ProgressItem;
import com.seltatia.widgets.recyclerview.ScrollToTopController;
import com.seltatia.widgets.snackbar.RetrySnackbarController;
import com.seltatia.widgets.toolbar.ToolbarController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import static com.seltatia.util.NumberFormatter.isNullOrEmpty;

public class FeedItemCommentsActivity extends BaseUpdateActivity {

    /**
     * Page size. commentLimit grows by this amount on each load-more tap, so requests go 20, then
     * 40, then 60.
     */
    private static final int COMMENT_LIMIT = 20;

    @Inject CommentsRepository commentSender;
    /**
     * Fetches comments, posts new ones and answers hasMoreComments for the loaded list.
     */
    @Inject CommentsRepository commentRepository;
    /**
     * Read once in onCreate to get the post, and again after a successful post to bump that post's
     * cached comment count.
     */
    @Inject PostCache feedRepository;
    @Inject UserProfileManager currentUserProvider;
    @Inject LoginService loginState;
    @Inject ImageLoader imageLoader;
    @Inject CommentsItemFactory commentItemFactory;
    @Inject ItemFactory loadMoreFactory;
    @Inject ProfileNavigator profileRouter;

    @BindView(com.renrevo.beta.R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.feed_comment_list) RecyclerView commentListView;
    @BindView(R.id.feed_item_new_comment_send) AppCompatImageButton feedItemCommentSend;
    @BindView(R.id.feed_comment_empty_text) TextView emptyTextView;
    @BindView(R.id.feed_item_new_comment_text) EditText feedItemNewCommentText;
    @BindView(R.id.feed_item_user_photo) ImageView feedItemUserPhoto;

    private String postId;
    private FeedItem post;
    /**
     * Mirrors the send button state that setSendEnabled sets; submitComment returns early while
     * this is false.
     */
    private boolean canSend;
    // if we had unsent messages during last loading we keep track of them to add it to the list
    private List<IncompleteCommentItem> pendingComments = new ArrayList<>();
    /**
     * The latest list returned by the repository, passed to hasMoreComments to decide whether a
     * load-more item is shown.
     */
    private CommentList loadedComments = CommentList.create();
    private FrameLayout rootView;
    private RetrySnackbarController snackbar;
    private ScrollToTopController commentAdapter;
    /**
     * The periodic reload started in each onResume and disposed in onPause.
     */
    private io.reactivex.disposables.Disposable refreshSubscription;
    /**
     * Kept in a field so the item's own click action can remove it; each load that finds more
     * comments replaces it.
     */
    private TextItem loadMoreItem;
    /**
     * A single progress item, reused each time; it goes into the load-more slot while the next,
     * larger page loads.
     */
    private ProgressItem paginationState;
    /**
     * Number of comments requested by fetchComments; it starts at COMMENT_LIMIT and only grows in
     * this class.
     */
    private int commentLimit = COMMENT_LIMIT;

    private Callback<UserProfile> mentionClickListener = new Callback<UserProfile>() {
        @Override
        public void accept(UserProfile userProfile) {
            String loginMention = "@" + userProfile.getName() + " ";
            if (isNullOrEmpty(feedItemNewCommentText.getText().toString().trim())) {
                feedItemNewCommentText.setText(loginMention);
                feedItemNewCommentText.requestFocus();
                feedItemNewCommentText.setSelection(feedItemNewCommentText.getText().length());
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            } else {
                feedItemNewCommentText.setText(feedItemNewCommentText.getText().append(" ").append(loginMention));
                feedItemNewCommentText.setSelection(feedItemNewCommentText.getText().length());
            }
        }

    };

    /**
     * Uses the same "POST_ID" extra as createIntent, which onCreate reads back.
     */
    public static void open(Activity activity, FeedItem feedItem) {
        Intent intent = new Intent(activity, FeedItemCommentsActivity.class);
        intent.putExtra("POST_ID", feedItem.id);
        activity.startActivity(intent);
    }

    /**
     * Builds the intent without starting it, for callers that launch it themselves.
     */
    public static Intent createIntent(Activity activity, String postId) {
        Intent intent = new Intent(activity, FeedItemCommentsActivity.class);
        intent.putExtra("POST_ID", postId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_item_comments_activity);
        ButterKnife.bind(this);
        FeedComponent.builder()
                .appComponent(PrismaApplication.getAppComponent(this))
                .build()
                .inject(this);

        // Keeps send disabled until the text watcher sees non-blank text.
        setSendEnabled(false);

        postId = getIntent().getStringExtra("POST_ID");
        // This can be null when the post is not cached; then no title item is shown and the
        // load-more slot is 0.
        post = feedRepository.getPost(postId);

        rootView = (FrameLayout) findViewById(com.renrevo.beta.R.id.root_view);
        snackbar = new RetrySnackbarController(this, rootView);
        paginationState = new ProgressItem();
        ToolbarController toolbarController = new ToolbarController(this, toolbar);
        toolbarController.setTitle(getString(R.string.comments_title));

        // Every later list change (add, insert, remove, clear, scroll) goes through this
        // controller.
        commentAdapter = new ScrollToTopController(this, commentListView, COMMENT_LIMIT);

        commentListView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // the list got shorter, keep the last item in view
                if (bottom < oldBottom) {
                    commentListView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            commentAdapter.scrollToLast();
                        }
                    }, 100);
                }
            }
        });

        // First load: force refresh, scroll to the newest comment, reset the list and show no
        // toast.
        loadComments(true, true, true, false);

        feedItemCommentSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });

        feedItemNewCommentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so input made only of whitespace keeps send disabled.
                setSendEnabled(!isNullOrEmpty(feedItemNewCommentText.getText().toString().trim()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        feedItemNewCommentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommentsInputTappedEvent().logWithMetadata();
            }
        });
        // The avatar loads only when a profile is present.
        if (currentUserProvider.getProfile() != null) {
            loadUserPhoto(imageLoader, feedItemUserPhoto, currentUserProvider.getProfile().getShortImageUrl(), currentUserProvider.getProfile().getShortImageUrls());
        }

        new CommentsShownEvent().logWithMetadata();
    }

    /**
     * A logged-in user posts at once. Otherwise the login dialog is shown: its first Action
     * submits the same comment, and its second shows SignUpClosedDialogs.
     */
    private void sendComment() {
        if (loginState.isLoggedIn()) {
            submitComment();
        } else {
            LoginDialogFragment.Companion.showLoginDialog(
                    getSupportFragmentManager(),
                    new Action() {
                        @Override
                        public void invoke() {
                            submitComment();
                        }
                    },
                    new Action() {
                        @Override
                        public void invoke() {
                            SignUpClosedDialogs.Companion.show(FeedItemCommentsActivity.this);
                        }
                    }
            );
        }
    }

    private void submitComment() {
        // The guard also covers the path after login, where the text is still in the field.
        if (!canSend) return;

        String text = feedItemNewCommentText.getText().toString().trim();
        // Clearing the field fires the text watcher, which disables send, so a second tap before
        // the next edit posts nothing.
        feedItemNewCommentText.setText("");

        postComment(text);

        new CommentsPostedEvent().logWithMetadata();
    }

    /**
     * The placeholder shows until the image sequence built from the URL and the list loads into
     * the view.
     */
    private void loadUserPhoto(ImageLoader imageLoader, ImageView userpicView, String imageUrl, List<String> hashtags) {
        ImageOptions options = new ImageOptions().placeholder(R.drawable.ic_default_userpic);
        imageLoader
                .loadSequence(imageUrl, hashtags)
                .withOptions(options)
                .into(userpicView);
    }

    private void setSendEnabled(boolean enabled) {
        // At 0.26 alpha the button only looks dimmed and stays clickable, so canSend is what
        // blocks sending.
        feedItemCommentSend.setAlpha(enabled ? 1f : 0.26f);
        this.canSend = enabled;
    }

    private void postComment(final String text) {
        // Converting to seconds truncates, so 5,999 ms becomes 5 s.
        long sentDate = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());

        final IncompleteCommentItem item = commentItemFactory.createCommentView(currentUserProvider.getProfile(), text, sentDate, this);
        // Stored so that each reload appends it after the server comments until the post is
        // confirmed.
        pendingComments.add(item);

        // Despite the setter name, this callback logs RESEND, drops the failed item and calls
        // postComment again with the same text, which creates a fresh pending item.
        item.setOnDelete(new Callback<SingletonHolder>() {
            @Override
            public void accept(SingletonHolder singletonHolder) {
                new CommentFailureTapEvent(CommentFailureTapEvent.FailureAction.RESEND).logWithMetadata();
                if (item != null) {
                    commentAdapter.removeViewModel(item);
                    pendingComments.remove(item);
                }
                postComment(text);
            }
        });

        // Logs DELETE and only removes the failed item, with no retry.
        item.setOnReport(new Callback<SingletonHolder>() {
            @Override
            public void accept(SingletonHolder singletonHolder) {
                new CommentFailureTapEvent(CommentFailureTapEvent.FailureAction.DELETE).logWithMetadata();
                if (item != null) {
                    commentAdapter.removeViewModel(item);
                    pendingComments.remove(item);
                }
            }
        });

        // The item shows as loading at the end of the list before the request starts, and the
        // empty state is hidden so it is visible.
        item.setLoading();
        commentAdapter.addViewModel(item);
        setEmptyState(false);
        commentAdapter.scrollToLast();

        commentRepository.postCommentAsync(postId, text)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new NoOpObserver<SingletonHolder>() {
                    @Override
                    public void onNext(SingletonHolder io) {
                        onPosted(io);
                    }

                    public void onPosted(SingletonHolder io) {
                        // Confirmed comments are no longer re-added as pending. The post's cached
                        // count is also bumped when the post is cached.
                        pendingComments.remove(item);
                        // The same view model stays in the list and switches to its loaded state.
                        item.setLoaded();
                        FeedItem cachedPost = feedRepository.getPost(postId);
                        if (cachedPost != null) {
                            cachedPost.incrementCommentsCount();
                        }
                        commentAdapter.scrollToLast();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the item stays in pendingComments and shows an error, so
                        // reloads keep it until the user retries or removes it.
                        item.setError();
                    }
                });

    }

    /**
     * forceRefresh goes to the repository; reset shows loading and clears the list before adding;
     * scrollToBottom and showUpdatedToast control the end of the load. Calls use (T,T,T,F) from
     * onCreate, (T,F,T,T) from refresh, (T,F,T,F) from load-more and (T,F,F,F) from the timer.
     */
    private void loadComments(final boolean forceRefresh, final boolean scrollToBottom, final boolean reset, final boolean showUpdatedToast) {
        if (reset) {
            commentAdapter.setLoading(true);
        }
        fetchComments(forceRefresh).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new NoOpObserver<CommentList>() {
                    @Override
                    public void onNext(CommentList commentList) {
                        onCommentsLoaded(commentList);
                    }

                    public void onCommentsLoaded(CommentList commentList) {
                        loadedComments = commentList;
                        if (reset) {
                            commentAdapter.clearViewModels();
                        }
                        commentAdapter.refresh();
                        // This is the same test as getLoadMorePosition, so the load-more item
                        // lands right after the title item.
                        if (post != null && !isNullOrEmpty(post.title)) {
                            CommentItem postItem = commentItemFactory.createPresenterForUser(
                                    post.author,
                                    post.title,
                                    post,
                                    post.createdAt,
                                    FeedItemCommentsActivity.this,
                                    commentAdapter,
                                    mentionClickListener);

                            // The post's own text is shown as an item whose menu is turned off.
                            postItem.setMenuEnabled(false);
                            commentAdapter.addViewModel(postItem);
                        }
                        commentAdapter.addViewModels(wrapComments(commentList.getComments()));
                        if (commentRepository.hasMoreComments(postId, loadedComments)) {
                            loadMoreItem = loadMoreFactory.createItem(
                                    new Action() {
                                        @Override
                                        public void invoke() {
                                            // The tapped item is replaced in its slot by the
                                            // progress item, the limit grows (20 to 40), and a
                                            // reset reload rebuilds the whole list with the larger
                                            // page.
                                            commentAdapter.removeViewModel(loadMoreItem);
                                            commentAdapter.insertViewModel(getLoadMorePosition(), paginationState);
                                            paginationState.show();
                                            commentLimit += COMMENT_LIMIT;
                                            loadComments(true, false, true, false);
                                            new CommentsInputTapEvent().logWithMetadata();
                                        }
                                    },
                                    R.layout.action_list_view_item,
                                    R.id.action_list_item_text,
                                    getString(R.string.load_more_comments_label));
                            // Goes near the top, above the fetched comments, so tapping it loads
                            // the larger page.
                            commentAdapter.insertViewModel(getLoadMorePosition(), loadMoreItem);
                        }

                        // Pending items go last, so unconfirmed comments appear after the server's
                        // comments.
                        commentAdapter.addViewModels(pendingComments);
                        if (scrollToBottom) {
                            commentAdapter.scrollToLast();
                        }
                        if (showUpdatedToast) {
                            Toast.makeText(FeedItemCommentsActivity.this, R.string.comments_updated_label, Toast.LENGTH_SHORT).show();
                        }

                        // The count includes the title item and pending items, so the empty text
                        // shows only when nothing at all was added.
                        setEmptyState(commentAdapter.getItemCount() == 0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures log the error and offer a snackbar retry that reruns the load
                        // with the same four arguments, including timer loads.
                        Log.e("failed to load comments", e.toString());
                        snackbar.show(new Action() {
                            @Override
                            public void invoke() {
                                loadComments(forceRefresh, scrollToBottom, reset, showUpdatedToast);
                            }
                        });
                    }
                });
    }

    private void setEmptyState(final boolean isEmpty) {
        if (isEmpty) {
            emptyTextView.setVisibility(View.VISIBLE);
            commentListView.setVisibility(View.GONE);
        } else {
            emptyTextView.setVisibility(View.GONE);
            commentListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Slot 1 when the title item sits at 0, otherwise slot 0.
     */
    private int getLoadMorePosition() {
        return post != null && !isNullOrEmpty(post.title) ? 1 : 0;
    }

    /**
     * Wraps each Comment in a CommentItem, in the same order as the input list.
     */
    private List<CommentItem> wrapComments(List<Comment> comments) {
        List<CommentItem> presenters = new ArrayList<>(comments.size());
        for (Comment comment : comments) {
            CommentItem presenter = commentItemFactory.createPresenter(
                    comment,
                    FeedItemCommentsActivity.this,
                    commentAdapter,
                    post,
                    mentionClickListener);

            presenters.add(presenter);
        }
        return presenters;
    }

    private Observable<CommentList> fetchComments(boolean forceRefresh) {
        // Reads commentLimit at call time, so a load-more reload asks for the grown limit.
        return commentRepository.fetchCommentsAsync(postId, commentLimit, forceRefresh);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.comments_toolbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_refresh_comments) {
            // A manual refresh forces, resets and shows the "updated" toast, but does not scroll.
            loadComments(true, false, true, true);
            new CommentsRefreshedEvent().logWithMetadata();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // interval first fires after one full 10-second period and then every 10 seconds; each
        // tick reloads without reset or scrolling.
        refreshSubscription = Observable
                .interval(10L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        loadComments(true, false, false, false);
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (refreshSubscription != null) {
            // Stops the timer so no reloads run while paused; the next onResume starts a new one.
            refreshSubscription.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Notifies the list controller that the screen is going away.
        commentAdapter.onDetach();
    }
}
