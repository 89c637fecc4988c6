package com.seltatia.feed.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.renrevo.beta.R;

/**
 * A TextView that cuts its text at the end of the fourth line and appends a clickable "... " plus
 * moreLabel.
 */
public class ShowMoreTextView extends TextView {

    interface OnShowMoreClickListener {
        void onShowMoreClick();
    }

    private OnShowMoreClickListener listener;
    private String moreLabel = "Show more";
    private SpannableStringBuilder spannableText;
    private ClickableSpan moreSpan;

    public ShowMoreTextView(Context context) {
        super(context);
    }

    public ShowMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowMoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ClickableSpan createMoreSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // This span is only created in setOnShowMoreClickListener, which stores the
                // listener first.
                listener.onShowMoreClick();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the usual link underline and draws the label in blue_2.
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.blue_2));
            }
        };
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cut the text at the end of the fourth line and append a clickable "... label"
        if (getLineCount() >= 4 && spannableText != null) {
            // Lines are zero-based, so index 3 is the fourth line.
            int lineEndIndex = getLayout().getLineEnd(3);
            // Example: the label is 9 characters and "... " is 4, so the start is lineEnd - 13.
            // With lineEnd 120 the start is 107, and the 13-character suffix ends at offset 120.
            int startOffset = lineEndIndex - moreLabel.length() - "... ".length();

            // Runs only after a setText(SpannableString) call whose text has not been cut yet.
            spannableText.replace(startOffset, spannableText.length(), "... " + moreLabel);

            startOffset += "... ".length();
            spannableText.setSpan(moreSpan, startOffset, startOffset + moreLabel.length(), 0);
            // A SpannableStringBuilder is not a SpannableString, so this calls the CharSequence
            // overload and spannableText is not rebuilt.
            setText(spannableText);
            // The text is cut once; later layouts keep it as it is.
            spannableText = null;
        }
    }

    public void setOnShowMoreClickListener(OnShowMoreClickListener listener) {
        this.listener = listener;
        // The span is rebuilt whenever a listener is set.
        moreSpan = createMoreSpan();
    }

    public void setText(SpannableString text) {
        super.setText(text);
        // Keeps an editable copy that onLayout can cut and span.
        spannableText = new SpannableStringBuilder(text);
    }
}
