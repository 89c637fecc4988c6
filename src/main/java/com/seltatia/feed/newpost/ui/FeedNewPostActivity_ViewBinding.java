/*
 * Connects FeedNewPostActivity's layout to its fields and click handlers. The constructor looks up
 * each view by id and stores it in the target, then wires the submit and share buttons to
 * onSubmitClick and onShareClick through debouncing listeners. unbind reverses all of it, clearing
 * the fields and listeners.
 */
package com.seltatia.feed.newpost.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltatia.R;

public class FeedNewPostActivity_ViewBinding implements Unbinder {

    private FeedNewPostActivity target;
    private View submitView;
    private View shareView;

    public FeedNewPostActivity_ViewBinding(final FeedNewPostActivity target, View source) {
        this.target = target;
        // findRequiredView throws if the id is absent from source, naming the field in its
        // message, so a layout lacking any of these views fails at bind time.
        target.feedNewPostRootView = Utils.findRequiredView(source, R.id.feed_new_post_root_view, "field 'feedNewPostRootView'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.feed_new_post_toolbar, "field 'toolbar'", Toolbar.class);
        target.postImage = Utils.findRequiredViewAsType(source, R.id.post_image, "field 'postImage'", ImageView.class);
        target.postTitleInput = Utils.findRequiredViewAsType(source, R.id.post_title_input, "field 'postTitleInput'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.post_submit, "method 'onSubmitClick'");
        submitView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // which limits double taps on submit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.post_share, "method 'onShareClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClick();
            }
        });
    }

    @Override
    public void unbind() {
        FeedNewPostActivity target = this.target;
        // A second unbind throws, since target is nulled by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.feedNewPostRootView = null;
        target.toolbar = null;
        target.postImage = null;
        target.postTitleInput = null;

        submitView.setOnClickListener(null);
        submitView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
