/*
 * Shows text collapsed to five lines, with a toggle that expands it to up to thirty lines and an
 * ellipsis that cuts the collapsed text. setText stores the full text and the state, then
 * setInnerText shows the text and, shortly after, counts the laid-out lines to decide whether the
 * toggle appears and whether to truncate. The toggle's click handler flips expanded, animates
 * maxLines, restores the full text and tells the optional listener. expanded and fullText are
 * shared by all these paths, and truncation always starts from fullText, never from the shortened
 * text on screen.
 */
package com.seltatia.feed.detail.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatia.R;

public class ShowMoreTextView extends LinearLayout {

    TextView toggleView;
    TextView contentView;
    /**
     * True when up to thirty lines may show, false when the text is collapsed to five.
     */
    boolean expanded;
    /**
     * The untruncated text. The view may show a shortened copy, so expanding restores the text
     * from here.
     */
    SpannableString fullText;
    OnStateChangeListener stateListener;

    public ShowMoreTextView(Context context) {
        this(context, null);
    }

    public ShowMoreTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShowMoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        addView(createContentView());
        addView(createToggleView());
    }

    public void setText(SpannableString text, boolean initialState) {
        // The toggle stays hidden until the delayed line count shows that the text needs it.
        toggleView.setVisibility(GONE);
        setState(initialState);
        // Stored before setInnerText because its delayed truncation reads fullText.
        fullText = text;
        setInnerText(text);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.stateListener = listener;
    }

    private void setState(boolean initialState) {
        expanded = initialState;
        if (initialState) {
            toggleView.setText(R.string.feed_hide);
            contentView.setMaxLines(30);
        } else {
            toggleView.setText(R.string.feed_show_more);
            contentView.setMaxLines(5);
        }
    }

    private void setInnerText(SpannableString text) {
        contentView.setText(text);
        // Delayed by 10 ms so the TextView has a layout for the new text. Without a layout,
        // getLinesCount returns 0 and the toggle stays hidden.
        contentView.postDelayed(new Runnable() {
            @Override public void run() {
                if (getLinesCount() > 5) {
                    toggleView.setVisibility(VISIBLE);
                    if (!expanded) {
                        // Only collapsed text is cut; expanded text keeps its full length.
                        truncateText();
                    }
                } else {
                    toggleView.setVisibility(GONE);
                }
            }
        }, 10);
    }

    /**
     * Returns 0 when no layout exists yet or when the layout holds no lines.
     */
    public int getLinesCount() {
        Layout layout = contentView.getLayout();
        if (layout != null) {
            int lines = layout.getLineCount();
            if (lines > 0) {
                return lines;
            }
        }
        return 0;
    }

    private void truncateText() {
        if (contentView.getLayout() != null) {
            SpannableStringBuilder fullSpannable = new SpannableStringBuilder(fullText);
            CharSequence dots = "\u2026";
            // This is the text after the end of the fifth line, index 4. That line exists here
            // because truncateText runs only after more than five lines were counted.
            CharSequence lastLines =
                contentView.getText().subSequence(contentView.getLayout().getLineEnd(4), contentView.getText().length());
            // Cuts that tail plus one more character and puts the ellipsis in their place. For
            // example, a 200-character text whose fifth line ends at 150 has a 50-character tail,
            // so characters 149 to 199 become one ellipsis.
            fullSpannable.replace(fullSpannable.length() - lastLines.length() - 1, fullSpannable.length(), dots);
            contentView.setText(fullSpannable);
        }
    }

    private TextView createContentView() {
        contentView = new TextView(getContext());
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setTextColor(ContextCompat.getColor(getContext(), R.color.black_2));
        contentView.setLineSpacing(0, 1.3f);
        contentView.setMaxLines(5);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        return contentView;
    }

    private TextView createToggleView() {
        toggleView = new TextView(getContext());
        toggleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        toggleView.setText(R.string.feed_show_more);
        toggleView.setPadding(0, getContext().getResources().getDimensionPixelSize(R.dimen.span_3), 0, 0);
        toggleView.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_2));
        toggleView.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                ObjectAnimator animator;
                if (expanded) {
                    expanded = false;
                    toggleView.setText(R.string.feed_show_more);
                    // Collapsing first animates maxLines down and only then sets the full text
                    // again. Its delayed check then truncates the text, since expanded is now
                    // false.
                    animator = ObjectAnimator.ofInt(contentView, "maxLines", 5);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override public void onAnimationEnd(Animator animation) {
                            setInnerText(fullText);
                        }
                    });
                } else {
                    expanded = true;
                    // Expanding restores the full text before the view grows, so the ellipsis is
                    // gone as the lines appear.
                    setInnerText(fullText);
                    toggleView.setText(R.string.feed_hide);
                    animator = ObjectAnimator.ofInt(contentView, "maxLines", 30);
                }
                animator.setDuration(300).start();
                // The listener hears the new state at once, before the 300 ms animation ends.
                if (stateListener != null) {
                    stateListener.onStateChanged(expanded);
                }
            }
        });

        toggleView.setVisibility(GONE);
        return toggleView;
    }

    public interface OnStateChangeListener {
        void onStateChanged(boolean expanded);
    }

}
