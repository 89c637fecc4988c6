/*
 * Sets the activity's toolbar, postImage and addPostButton fields from the source view in the
 * constructor, and sets them back to null in a(). Because a() also nulls target at its end, a
 * second call finds it null and throws IllegalStateException.
 */
package com.seltatia.feed.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.renrevo.beta.R;

public class FeedNewPostActivity_ViewBinding<T extends FeedNewPostActivity> implements Unbinder {
    protected T target;

    public FeedNewPostActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = butterknife.a.b_2.a(source, R.id.feed_new_post_toolbar, "field 'toolbar'", Toolbar.class);
        target.postImage = butterknife.a.b_2.a(source, R.id.post_image, "field 'postImage'", ImageView.class);
        target.addPostButton = butterknife.a.b_2.a(source, R.id.add_post_button, "field 'addPostButton'", Button.class);
    }

    @Override
    public void a() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.postImage = null;
        target.addPostButton = null;

        this.target = null;
    }
}
