/*
 * Feeds the horizontal style strip: each row shows a bordered style thumbnail, its name and a
 * check mark. A row is enabled and fully opaque only when styleAvailability reports the style as
 * available, given a value from subscriptionState; otherwise the row is disabled and dimmed to
 * 30%. A click reports the style to the listener, moves selectedPosition and adds the style's id
 * to highlightedStyles, which colours that name's background from then on. setStyles replaces the
 * list and rebinds every row.
 */
package com.seltatia.ui.styles;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrevo.beta.R;
import com.seltatia.data.styles.ProcessedImageStore;
import com.seltatia.model.style.Style;
import com.seltatia.widgets.BorderTransformation;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StylesAdapter extends RecyclerView.Adapter {

    public interface StyleClickListener {
        void onStyleClick(int index, Style style);
    }

    public class StyleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.style_image) ImageView styleImage;
        @BindView(R.id.style_name) TextView styleName;
        @BindView(R.id.checked_mark) View checkedMark;

        View itemRoot;

        public StyleViewHolder(View itemView) {
            super(itemView);
            itemRoot = itemView;
            ButterKnife.bind(this, itemView);
            itemView.requestLayout();
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int index = e();
            // A click on a row that has no position is ignored.
            if (index == RecyclerView.NO_POSITION) return;
            // styles must still contain this index when the click arrives.
            Style style = styles.get(index);
            clickListener.onStyleClick(index, style);
            StylesAdapter.this.c(selectedPosition);
            selectedPosition = index;
            // Ids are only ever added to highlightedStyles, so a name stays coloured after the
            // selection moves to another style.
            highlightedStyles.add(style.id);
            StylesAdapter.this.c(selectedPosition);
        }
    }

    final Activity activity;
    private final ProcessedImageStore styleAvailability;
    private final com.c.a.a.a_2 subscriptionState;
    private final StyleClickListener clickListener;

    /**
     * Nothing in this class changes it, so the border transformation gets a width of 0.
     */
    int borderWidth = 0;
    /**
     * A value of -1 means nothing is selected, so no row matches and no check mark is shown.
     */
    int selectedPosition = -1;
    final Set<String> highlightedStyles;
    /**
     * Starts empty, so getItemCount returns 0 until setStyles is called.
     */
    List<Style> styles = Collections.emptyList();

    public StylesAdapter(
            Activity activity,
            ProcessedImageStore styleAvailability,
            com.c.a.a.a_2 subscriptionState,
            StyleClickListener clickListener) {
        this.activity = activity;
        this.styleAvailability = styleAvailability;
        this.subscriptionState = subscriptionState;
        this.clickListener = clickListener;
        this.highlightedStyles = new HashSet<>();
    }

    @Override
    public StyleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = activity.getLayoutInflater().inflate(R.layout.styles_style_item, parent, false);
        return new StyleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StyleViewHolder styleH = (StyleViewHolder) holder;
        Style style = styles.get(position);
        loadStyleImage(style, styleH);

        boolean purchased = styleAvailability.isAvailable(style, subscriptionState.b());
        // A disabled root does not deliver clicks, so a dimmed style cannot be selected.
        styleH.itemRoot.setEnabled(purchased);
        styleH.itemRoot.setAlpha(purchased ? 1f : 0.3f);

        styleH.styleName.setText(style.name);
        styleH.styleName.setBackgroundColor(android.support.v4.b.a_2.c(
                activity,
                highlightedStyles.contains(style.id)
                        ? R.color.style_name_selected_background
                        : R.color.style_name_background));

        // Only the row at selectedPosition shows the check mark, while any number of names can be
        // highlighted.
        styleH.checkedMark.setVisibility(
                position == selectedPosition
                        ? View.VISIBLE
                        : View.GONE);
    }

    @Override
    public int getItemCount() {
        return styles.size();
    }

    public void setStyles(List<Style> styles) {
        // The list is kept as given, not copied. selectedPosition is not reset, so after a new
        // list it may point at a different style or past the end.
        this.styles = styles;
        notifyDataSetChanged();
    }

    private void loadStyleImage(Style style, StyleViewHolder holder) {
        // Each bind loads the thumbnail from style.imageUrl, passing the white_3 colour and
        // borderWidth to BorderTransformation.
        com.bumptech.glide.e_2.a(activity)
                .a(style.imageUrl)
                .a(new BorderTransformation(android.support.v4.b.a_2.c(activity, R.color.white_3), borderWidth))
                .c()
                .a(holder.styleImage);
    }
}
