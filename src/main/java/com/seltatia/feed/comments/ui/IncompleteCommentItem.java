/*
 * Shows a comment in a single incomplete-comment layout with a loading, loaded or error look.
 * bindHolder writes the author-prefixed text, avatar and time, then applies the current state.
 * setLoading, setLoaded and setError change the state and repaint only while a holder is bound, so
 * a call made before binding takes effect at the next bind. In the error state, tapping the row or
 * the text opens a retry sheet that receives the onDelete and onReport callbacks set beforehand.
 */
package com.seltatia.feed.comments.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;

import com.renrevo.imageloader.ImageLoader;
import com.seltatia.R;
import com.seltatia.analytics.events.comments.CommentFailureTapEvent;
import com.seltatia.callbacks.Callback;
import com.seltatia.feed.comments.model.Comment;
import com.seltatia.feed.sheets.RetryBottomSheet;
import com.seltatia.util.SingletonHolder;
import com.seltatia.widgets.recyclerview.ItemHolder;
import com.seltatia.widgets.recyclerview.LifecycleItem;
import com.seltatia.widgets.time.RelativeTimeFormatter;

import java.util.List;

public class IncompleteCommentItem extends LifecycleItem {
    private final Activity activity;

    private final ImageLoader imageLoader;
    private final Comment comment;
    private IncompleteCommentViewHolder viewHolder;
    private Resources resources;
    /**
     * The state starts as LOADED, so an item bound without any setter call gets the loaded look.
     */
    private int state = LOADED;
    private static final int LOADING = 0;
    private static final int LOADED = 1;
    private static final int ERROR = 2;
    /**
     * Both callbacks stay null until their setters run and are passed to RetryBottomSheet as they
     * are, so set them before an error tap can happen.
     */
    private Callback<SingletonHolder> onReport;
    private Callback<SingletonHolder> onDelete;

    public IncompleteCommentItem(Comment comment, Activity activity, ImageLoader imageLoader) {
        this.comment = comment;
        this.activity = activity;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getViewType() {
        return R.layout.feed_item_comments_my_item_incomplete;
    }

    public IncompleteCommentViewHolder createViewHolder() {
        return new IncompleteCommentViewHolder();
    }

    public void bindHolder(IncompleteCommentViewHolder holder) {
        this.viewHolder = holder;
        // Resources come from the activity here, not from the holder's view as in CommentItem.
        resources = activity.getResources();
        bindContent();
        bindTime();
        // updateState runs last so a reused holder gets this item's alpha, visibility and
        // listeners rather than those left by its previous item.
        updateState();
    }

    private void bindTime() {
        String time = RelativeTimeFormatter.formatRelative(comment.timestamp, resources);
        viewHolder.feedItemCommentTime.setText(time);
    }

    private void bindContent() {
        String authorString = "@" + comment.author.getName();
        String textString = authorString + " " + comment.content;
        SpannableString spannable = new SpannableString(textString);

        // The span only styles the author name in white bold; its onClick does nothing, so unlike
        // CommentItem there is no author tap.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ds.setColor(activity.getResources().getColor(R.color.white_1));
            }
        }, 0, authorString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        viewHolder.feedItemCommentContent.setText(spannable);
        viewHolder.feedItemCommentContent.setMovementMethod(LinkMovementMethod.getInstance());
        loadUserPhoto(imageLoader, viewHolder.feedItemCommentUserPhoto, comment.author.getShortImageUrl(), comment.author.getShortImageUrls());
    }

    /**
     * Unlike CommentItem, no placeholder option is set.
     */
    private void loadUserPhoto(ImageLoader imageLoader, ImageView view, String bio, List<String> tags) {
        imageLoader.loadSequence(bio, tags)
                .into(view);
    }

    public void setLoading() {
        state = LOADING;
        updateState();
    }

    public void setLoaded() {
        state = LOADED;
        updateState();
    }

    public void setError() {
        state = ERROR;
        updateState();
    }

    /**
     * Each listener builds a fresh RetryBottomSheet on every tap and logs a CANCEL failure event
     * when that sheet's dialog is dismissed.
     */
    private void bindClickListeners() {
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RetryBottomSheet sheet = new RetryBottomSheet(activity, onDelete, onReport);
                sheet.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        new CommentFailureTapEvent(CommentFailureTapEvent.FailureAction.CANCEL).logWithMetadata();
                    }
                });
                sheet.show();
            }
        });

        viewHolder.feedItemCommentContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RetryBottomSheet sheet = new RetryBottomSheet(activity, onDelete, onReport);
                sheet.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        new CommentFailureTapEvent(CommentFailureTapEvent.FailureAction.CANCEL).logWithMetadata();
                    }
                });
                sheet.show();
            }
        });
    }

    public void setOnReport(Callback<SingletonHolder> onReport) {
        this.onReport = onReport;
    }

    public void setOnDelete(Callback<SingletonHolder> onDelete) {
        this.onDelete = onDelete;
    }

    private void updateState() {
        // won't get called if bindHolder wasn't called yet
        if (viewHolder != null) {
            // The error icon and both click listeners are reset first, so only the ERROR branch
            // leaves them set; for example, setError followed by setLoaded removes the retry taps.
            viewHolder.errorIcon.setVisibility(View.GONE);
            viewHolder.rootLayout.setOnClickListener(null);
            viewHolder.feedItemCommentContent.setOnClickListener(null);
            if (state == LOADING) {
                // The loading look is text and avatar at 0.4 alpha, the spinner shown and the time
                // hidden.
                viewHolder.feedItemCommentContent.setAlpha(0.4f);
                viewHolder.feedItemCommentUserPhotoParent.setAlpha(0.4f);
                viewHolder.feedItemCommentTime.setVisibility(View.GONE);
                viewHolder.progressView.setVisibility(View.VISIBLE);
                viewHolder.rootLayout.invalidate();
            } else if (state == LOADED) {
                viewHolder.feedItemCommentContent.setAlpha(1f);
                viewHolder.feedItemCommentUserPhotoParent.setAlpha(1f);
                viewHolder.feedItemCommentTime.setVisibility(View.VISIBLE);
                viewHolder.progressView.setVisibility(View.GONE);
                viewHolder.rootLayout.invalidate();
            } else if (state == ERROR) {
                viewHolder.feedItemCommentContent.setAlpha(1f);
                viewHolder.feedItemCommentUserPhotoParent.setAlpha(1f);
                viewHolder.feedItemCommentTime.setVisibility(View.GONE);
                viewHolder.progressView.setVisibility(View.GONE);
                viewHolder.errorIcon.setVisibility(View.VISIBLE);
                // Listeners are attached to the holder bound now, and a later bind with another
                // holder runs updateState again to attach them there.
                bindClickListeners();
                viewHolder.rootLayout.invalidate();
            }
        }
    }

    public void onBindHolder(IncompleteCommentViewHolder holder) {
    }

    @Override
    public ItemHolder createHolder() {
        return createViewHolder();
    }

    @Override
    public void bindHolder(ItemHolder holder) {
        bindHolder((IncompleteCommentViewHolder) holder);
    }

    @Override
    public void unbindHolder(ItemHolder holder) {
        onBindHolder((IncompleteCommentViewHolder) holder);
        // viewHolder is cleared only when it is the holder being unbound, so unbinding an older
        // holder after the item was rebound to a newer one does not stop state updates to the
        // newer one.
        if (viewHolder == holder) {
            viewHolder = null;
        }
    }
}
