/*
 * Assigns StylesActivity's view fields from views under source, with one call per bound id,
 * passing a description of the field and, for typed fields, the expected class. unbind() sets
 * every bound field and then its own target to null. A second unbind() therefore throws a
 * NullPointerException, because target is already null.
 */
package com.seltatia.ui.styles;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrevo.beta.R;
import com.seltatia.widgets.AlphaImageView;

public class StylesActivity_ViewBinding<T extends StylesActivity> implements Unbinder {
    /**
     * Holds the activity until unbind() releases it.
     */
    protected T target;

    public StylesActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Fields declared as plain View, such as rootView, the error layout, the retry and back
        // buttons and the share layout, are looked up without a class argument.
        target.rootView = butterknife.a.b_2.a(source, R.id.styles_root_view, "field 'rootView'");
        target.originalImage = butterknife.a.b_2.a(source, R.id.original_image, "field 'originalImage'", ImageView.class);
        target.prismaWatermark = butterknife.a.b_2.a(source, R.id.prisma_watermark, "field 'prismaWatermark'", ImageView.class);
        // The processed image field is typed as AlphaImageView, so that class is passed here
        // instead of ImageView.
        target.processedImage = butterknife.a.b_2.a(source, R.id.processed_image, "field 'processedImage'", AlphaImageView.class);
        target.alphaText = butterknife.a.b_2.a(source, R.id.alpha_text, "field 'alphaText'", TextView.class);
        target.progressLayout = butterknife.a.b_2.a(source, R.id.progress_layout, "field 'progressLayout'", ProcessProgressView.class);
        target.processErrorLayout = butterknife.a.b_2.a(source, R.id.process_error_layout, "field 'processErrorLayout'");
        target.processErrorTitle = butterknife.a.b_2.a(source, R.id.process_error_title, "field 'processErrorTitle'", TextView.class);
        target.processErrorMessage = butterknife.a.b_2.a(source, R.id.process_error_message, "field 'processErrorMessage'", TextView.class);
        target.processRetryButton = butterknife.a.b_2.a(source, R.id.process_retry_button, "field 'processRetryButton'");
        target.shareLayout = butterknife.a.b_2.a(source, R.id.share_layout, "field 'shareLayout'");
        target.backButton = butterknife.a.b_2.a(source, R.id.styles_back_button, "field 'backButton'");
        target.stylesList = butterknife.a.b_2.a(source, R.id.styles_list, "field 'stylesList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Clearing the fields means the activity no longer refers to its views after unbinding.
        target.rootView = null;
        target.originalImage = null;
        target.prismaWatermark = null;
        target.processedImage = null;
        target.alphaText = null;
        target.progressLayout = null;
        target.processErrorLayout = null;
        target.processErrorTitle = null;
        target.processErrorMessage = null;
        target.processRetryButton = null;
        target.shareLayout = null;
        target.backButton = null;
        target.stylesList = null;
        this.target = null;
    }
}
