/*
 * Shows one feed row for a pending post upload, switching between a progress view and an error
 * view with a retry button. The owner sets the state through setUploadTask and setFailed, and the
 * list then calls createHolder and bindHolder. bindPostUpload reads the failed flag and the
 * upload's byte counts only when it runs, so a state change appears on screen only after the row
 * is bound again.
 */
package com.seltatia.feed.dashboard.ui;

import android.content.res.Resources;
import android.view.View;

import com.seltatia.R;
import com.seltatia.callbacks.Action;
import com.seltatia.feed.newpost.upload.UploadState;
import com.seltatia.widgets.recyclerview.ItemHolder;
import com.seltatia.widgets.recyclerview.LifecycleItem;

public class PostUploadAdapter extends LifecycleItem {
    private final Action secondaryAction;
    private final Action retryAction;
    private UploadState uploadTask;
    /**
     * When true, binding shows the error text and retry button. setFailed sets it, and supplying a
     * new upload task clears it.
     */
    private boolean failed;

    public PostUploadAdapter(UploadState uploadTask, Action retry, Action hide) {
        this.uploadTask = uploadTask;
        this.retryAction = retry;
        this.secondaryAction = hide;
    }

    /**
     * Returns this so the call can be chained, for example straight after construction.
     */
    public PostUploadAdapter setFailed() {
        failed = true;
        return this;
    }

    /**
     * Replacing the task also clears the failure flag, so a retried upload shows progress again
     * instead of the error.
     */
    public PostUploadAdapter setUploadTask(UploadState task) {
        failed = false;
        uploadTask = task;
        return this;
    }

    @Override
    public ItemHolder createHolder() {
        return newViewHolder();
    }

    @Override
    public int getViewType() {
        return R.layout.post_upload_item;
    }

    @Override
    public void unbindHolder(ItemHolder itemHolder) {
        // The cast assumes the holder came from createHolder; any other ItemHolder type would
        // throw ClassCastException.
        recyclePostUpload((PostUploadViewHolder)itemHolder);
    }

    @Override
    public void bindHolder(ItemHolder itemHolder) {
        bindPostUpload((PostUploadViewHolder)itemHolder);
    }
    
    public PostUploadViewHolder newViewHolder() {
        return new PostUploadViewHolder();
    }
    
    public void bindPostUpload(PostUploadViewHolder holder) {
        final Resources resources = holder.itemTitle.getResources();
        if (failed) {
            holder.itemTitle.setText(resources.getString(R.string.feed_uploading_error));
            holder.itemTitle.setTextColor(resources.getColor(R.color.red_1));
            holder.progressBar.setVisibility(View.GONE);
            holder.retryButton.setVisibility(View.VISIBLE);
            holder.retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    retryAction.invoke();
                }
            });
        } else {
            holder.itemTitle.setText(resources.getString(R.string.feed_uploading));
            holder.itemTitle.setTextColor(resources.getColor(R.color.black_2));
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.retryButton.setVisibility(View.GONE);
            // The bar's maximum and progress are the total and sent byte counts, so it shows the
            // fraction sent: 200 of 800 bytes fills a quarter.
            holder.progressBar.setMax((int) uploadTask.getBytesTotal());
            holder.progressBar.setProgress((int) uploadTask.getBytesDone());
        }
    }
    
    public void recyclePostUpload(PostUploadViewHolder holder) {
        
    }
}
