/*
 * Presents one posted comment in a recycler list and handles its long-press menu for reporting or
 * deleting it. bindHolder stores the holder and resources, then writes the author-prefixed text,
 * avatar, relative time and long-press listeners; the report and delete paths later rely on that
 * stored holder for their snackbars. Two checks through the user manager decide the layout, the
 * menu resource and the author color: whether the viewer wrote the comment and whether they own
 * the post. Reports and deletions log analytics events, update the UI at once, and start a
 * repository call on the io scheduler whose result nothing here reads.
 */
package com.seltatia.feed.comments.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.PopupMenu;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.renrevo.imageloader.ImageLoader;
import com.renrevo.imageloader.ImageOptions;
import com.seltatia.R;
import com.seltatia.analytics.events.comments.CommentReportEvent;
import com.seltatia.analytics.events.comments.CommentTapEvent;
import com.seltatia.analytics.events.comments.CommentUserpicTappedEvent;
import com.seltatia.callbacks.Callback;
import com.seltatia.feed.comments.data.CommentsRepository;
import com.seltatia.feed.comments.model.Comment;
import com.seltatia.feed.model.FeedItem;
import com.seltatia.feed.sheets.SpamBottomSheet;
import com.seltatia.profile.model.UserProfile;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.profile.user.UserProfileManager;
import com.seltatia.rx.NoOpObserver;
import com.seltatia.ui.menu.MenuTitleColorizer;
import com.seltatia.util.SingletonHolder;
import com.seltatia.widgets.dialog.ConfirmDialog;
import com.seltatia.widgets.recyclerview.ItemHolder;
import com.seltatia.widgets.recyclerview.BaseRecyclerController;
import com.seltatia.widgets.recyclerview.LifecycleItem;
import com.seltatia.widgets.time.RelativeTimeFormatter;

import java.util.List;

public class CommentItem extends LifecycleItem {
    protected final ImageLoader imageLoader;
    protected final Activity activity;
    protected ProfileNavigator profileNavigator;

    /**
     * comment.author must be non-null, because isOwnComment, bindContent and openProfile
     * dereference it without a check.
     */
    protected Comment comment;
    /**
     * This is null until bindHolder runs, and sendReport and deleteComment read its itemView for
     * the snackbar, so the menu actions need a bound holder.
     */
    protected CommentViewHolder viewHolder;
    /**
     * When false, showMenu still builds and wires the popup but never shows it, so no menu action
     * can run.
     */
    private boolean menuEnabled = true;
    private final UserProfileManager currentUserChecker;
    private final BaseRecyclerController itemRemover;
    private final CommentsRepository commentRepository;
    /**
     * isOwnPost guards against a null post, but sendReport and deleteComment read post.id
     * directly.
     */
    private final FeedItem post;
    private final Callback<UserProfile> onUserClick;
    /**
     * Set from the bound holder's view in bindHolder, and bindTime needs it.
     */
    private Resources resources;

    public CommentItem(Activity activity, Comment comment, FeedItem post, ImageLoader imageLoader, ProfileNavigator profileNavigator, UserProfileManager currentUserChecker, BaseRecyclerController itemRemover, CommentsRepository commentRepository, Callback<UserProfile> onUserClick) {
        this.comment = comment;
        this.post = post;
        this.imageLoader = imageLoader;
        this.activity = activity;
        this.profileNavigator = profileNavigator;
        this.currentUserChecker = currentUserChecker;
        this.itemRemover = itemRemover;
        this.commentRepository = commentRepository;
        this.onUserClick = onUserClick;
    }

    /**
     * One listener is shared by every popup this item shows, and it returns true for any item id,
     * including ids outside the two cases, which do nothing.
     */
    private PopupMenu.OnMenuItemClickListener menuItemListener = new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_report_comment:
                    new CommentTapEvent(CommentTapEvent.CommentAction.REPORT).logWithMetadata();

                    // The sheet hands back the chosen reason string, which sendReport both maps to
                    // an enum and sends to the repository.
                    new SpamBottomSheet(activity, new Callback<String>() {
                        @Override
                        public void accept(String reason) {
                            sendReport(reason);
                        }
                    }).show();
                    break;
                case R.id.action_delete_comment:
                    new CommentTapEvent(CommentTapEvent.CommentAction.DELETE).logWithMetadata();
                    // Only the confirm callback acts; the cancel callback is empty, so dismissing
                    // the dialog leaves the comment in place.
                    final ConfirmDialog deleteDialog = ConfirmDialog.create(activity, activity.getString(R.string.feed_comment_dialog_alert_delete), new Callback<SingletonHolder>() {
                        @Override
                        public void accept(SingletonHolder s) {
                            deleteComment();
                        }
                    }, new Callback<SingletonHolder>() {
                        @Override
                        public void accept(SingletonHolder s) {

                        }
                    });
                    deleteDialog.show();
            }
            return true;
        }
    };


    public void setMenuEnabled(boolean menuEnabled) {
        this.menuEnabled = menuEnabled;
    }

    private void sendReport(String reason) {
        // The reason is upper-cased and looked up with valueOf, so a reason such as "abc" must
        // match a constant named ABC; a string with no matching constant throws
        // IllegalArgumentException before the snackbar or the network call.
        new CommentReportEvent(CommentReportEvent.ReportReason.valueOf(reason.toUpperCase())).logWithMetadata();
        Snackbar.make(viewHolder.itemView, activity.getString(R.string.feed_comment_snackbar_report_sent), Snackbar.LENGTH_SHORT).show();
        // The call runs on the io scheduler and is observed on the main thread by a NoOpObserver,
        // and nothing here reacts to its success or failure, while the snackbar above has already
        // been shown.
        commentRepository.flagCommentAsync(post.id, comment.commentId, reason)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new NoOpObserver<SingletonHolder>());
    }

    private void deleteComment() {
        // The UI changes happen before the repository call is subscribed: first the snackbar, then
        // removal from the list, then the post's comment count drops by one.
        Snackbar.make(viewHolder.itemView, activity.getString(R.string.feed_comment_snackbar_delete), Snackbar.LENGTH_SHORT).show();
        itemRemover.removeViewModel(this);
        post.decrementCommentsCount();
        // This is subscribed the same way as in sendReport, with the post id and the comment id,
        // and nothing here puts the item back if the call fails.
        commentRepository.restoreCommentAsync(post.id, comment.commentId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new NoOpObserver<SingletonHolder>());
    }

    public boolean isOwnComment() {
        return currentUserChecker.isUsername(comment.author.getUserId());
    }

    public boolean isOwnPost() {
        // This short-circuits to false when the post or its author is null, so the menu and colors
        // fall back to the other-user case.
        return post != null && post.author != null && currentUserChecker.isUsername(post.author.getUserId());
    }

    @Override
    public int getViewType() {
        // The layout resource id doubles as the view type, so each of the two layouts is a
        // distinct view type.
        if (isOwnComment()) {
            return R.layout.feed_item_comments_my_item;
        } else {
            return R.layout.feed_item_comments_item;
        }
    }

    public CommentViewHolder createViewHolder() {
        return new CommentViewHolder();
    }

    public void bindHolder(CommentViewHolder holder) {
        // Order matters here: viewHolder and resources must be set before bindContent and bindTime
        // read them.
        this.viewHolder = holder;
        resources = holder.itemView.getResources();
        bindContent();
        bindTime();
        setLongClickListeners();
    }

    private void bindTime() {
        String time = RelativeTimeFormatter.formatRelative(comment.timestamp, resources);
        viewHolder.feedItemCommentTime.setText(time);
    }

    private void setLongClickListeners() {
        viewHolder.feedItemCommentContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showMenu(view);
                // Returning false means the long press is not reported as consumed.
                return false;
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showMenu(view);
                return false;
            }
        });
    }

    private void showMenu(View view) {
        final boolean isOwnComment = isOwnComment();
        final boolean isOwnPost = isOwnPost();
        // Own comment takes priority over own post, so someone commenting on their own post gets
        // feed_my_comment_menu.
        int menuId = isOwnComment ? R.menu.feed_my_comment_menu : (isOwnPost ? R.menu.feed_comment_my_post_menu : R.menu.feed_comment_menu);
        final PopupMenu popup = new PopupMenu(view.getContext(), view);
        popup.getMenuInflater().inflate(menuId, popup.getMenu());
        // Only in the two owner cases is action_delete_comment looked up and its title tinted
        // red_1.
        if (isOwnComment || isOwnPost) {
            MenuTitleColorizer.colorTitle(popup.getMenu().findItem(R.id.action_delete_comment), activity.getResources().getColor(R.color.red_1));
        }

        popup.setOnMenuItemClickListener(menuItemListener);
        if (menuEnabled) {
            popup.show();
        }
        // The dismiss listener is attached after show(), and it logs a CANCEL event on each
        // dismissal.
        popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                new CommentTapEvent(CommentTapEvent.CommentAction.CANCEL).logWithMetadata();
            }
        });
    }

    private void bindContent() {
        // Example: author "ann" and content "hi" give "@ann hi", and the span from 0 to 4
        // exclusive covers only "@ann".
        String authorString = "@" + comment.author.getName();
        String textString = authorString + " " + comment.content;
        SpannableString spannable = new SpannableString(textString);

        // Tapping the author name calls onUserClick with the author, while the avatar listener
        // below goes through profileNavigator instead.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                onUserClick.accept(comment.author);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // The color follows the same own-comment test that picks the layout: white for own
                // comments, black otherwise.
                if (isOwnComment()) {
                    ds.setColor(activity.getResources().getColor(R.color.white_1));
                } else {
                    ds.setColor(activity.getResources().getColor(R.color.black_1));
                }
            }
        }, 0, authorString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        viewHolder.feedItemCommentContent.setText(spannable);
        // The ClickableSpan receives taps only with a link movement method set on the text view.
        viewHolder.feedItemCommentContent.setMovementMethod(LinkMovementMethod.getInstance());

        loadUserPhoto(imageLoader, viewHolder.feedItemCommentUserPhoto, comment.author.getShortImageUrl(), comment.author.getShortImageUrls());

        viewHolder.feedItemCommentUserPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommentUserpicTappedEvent().logWithMetadata();
                openProfile();
            }
        });
    }

    /**
     * bio and tags are passed unchanged to loadSequence, with ic_default_userpic set as the
     * placeholder option.
     */
    private void loadUserPhoto(ImageLoader imageLoader, ImageView view, String bio, List<String> tags) {
        ImageOptions options = new ImageOptions()
                .placeholder(R.drawable.ic_default_userpic);
        imageLoader.loadSequence(bio, tags)
                .withOptions(options)
                .into(view);
    }

    private void openProfile() {
        profileNavigator.openProfile(activity, comment.author);
    }

    public Comment getComment() {
        return this.comment;
    }

    @Override
    public boolean equals(Object o) {
        // Items compare equal when their comment ids match, and any other object falls back to the
        // superclass equals.
        if (o instanceof CommentItem) {
            return ((CommentItem) o).getComment().commentId.equals(getComment().commentId);
        }
        return super.equals(o);
    }


    /**
     * This is an empty hook that unbindHolder calls, and viewHolder is not cleared on unbind.
     */
    public void onBindHolder(CommentViewHolder holder) {
    }

    @Override
    public ItemHolder createHolder() {
        return createViewHolder();
    }

    @Override
    public void bindHolder(ItemHolder holder) {
        // The cast assumes the holder came from createHolder, and any other ItemHolder type throws
        // ClassCastException.
        bindHolder((CommentViewHolder) holder);
    }

    @Override
    public void unbindHolder(ItemHolder holder) {
        onBindHolder((CommentViewHolder) holder);
    }
}
