/*
 * Fills a RecyclerView with styles, showing each one's image, name, daily marker and a check mark
 * on the selected style, and dims styles the availability checker rejects. setStyles replaces the
 * list and restores the saved selection from preferences. Tapping an item saves it as the new
 * selection and tells the listener. moveItem and removeItem change the list in place.
 * selectedStyle is the chosen style and selectedPosition is its row, and the tap, bind, move and
 * remove paths keep that index in line with the list.
 */
package com.seltatia.styles.ui;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renrevo.beta.R;
import com.seltatia.preferences.StylePreferences;
import com.seltatia.styles.StyleAvailabilityChecker;
import com.seltatia.styles.model.Style;
import com.seltatia.utils.StringUtils;
import com.seltatia.widgets.ColorBorderTransform;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StylesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Package-visible; passed as the alpha of the border transform on each style image.
     */
    int tintAlpha = 0;
    final Activity activity;
    private final com.b.a.a.a_2 accountProvider;
    private final StyleAvailabilityChecker availabilityChecker;
    private final OnStyleSelectedListener listener;
    private StylePreferences stylePreferences;
    /**
     * Starts empty so getItemCount works before setStyles; lists passed in later must support swap
     * and remove, because moveItem and removeItem change them in place.
     */
    List<Style> styles = Collections.emptyList();
    private Style selectedStyle;
    /**
     * -1 means no row is known to be selected; it is set by a tap or when the selected style is
     * bound.
     */
    int selectedPosition = -1;
    /**
     * Receives the key of every tapped style; nothing here removes from it.
     */
    final Set<String> visitedStyleIds;

    public interface OnStyleSelectedListener {
        void onStyleSelected(int position, Style style);
    }

    public StylesAdapter(Activity activity, StyleAvailabilityChecker availabilityChecker, com.b.a.a.a_2 accountProvider, StylePreferences stylePreferences, OnStyleSelectedListener listener) {
        this.activity = activity;
        this.availabilityChecker = availabilityChecker;
        this.accountProvider = accountProvider;
        this.stylePreferences = stylePreferences;
        this.listener = listener;
        this.visitedStyleIds = new HashSet();
    }

    private void selectStyle(Style style) {
        // Saving the id lets setStyles find this style again when a new list arrives.
        this.stylePreferences.setSelectedStyleId(style.id);
        this.selectedStyle = style;
    }

    private void bindStyle(Style style, StyleViewHolder holder) {
        Glide.with(this.activity).load(style.imageUrl).a(new ColorBorderTransform(ContextCompat.getColor(this.activity, R.color.white_3), this.tintAlpha)).c().a().into(holder.styleImage);
        // 0 and 8 are View.VISIBLE and View.GONE.
        holder.styleDailyIndicator.setVisibility(style.isDaily() ? 0 : 8);
    }

    // Keeps the selected position in step when two neighbouring items are swapped.
    private void adjustSelectedPosition(int from, int to) {
        // Example: with the selection at 2, swapping 2 and 3 moves it to 3, swapping 1 and 2 moves
        // it to 1, and any other swap leaves it at 2.
        if (from == this.selectedPosition) {
            this.selectedPosition = to;
        } else if (to == this.selectedPosition) {
            this.selectedPosition = from;
        }
    }

    @Override
    public int getItemCount() {
        return this.styles.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StyleViewHolder(this.activity.getLayoutInflater().inflate(R.layout.styles_style_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StyleViewHolder viewHolder = (StyleViewHolder) holder;
        Style style = this.styles.get(position);
        bindStyle(style, viewHolder);
        // An unavailable style is still shown, but it is disabled so a tap performs no click, and
        // drawn at 40% opacity.
        boolean available = this.availabilityChecker.isAvailable(style, this.accountProvider.b());
        viewHolder.itemView.setEnabled(available);
        viewHolder.itemView.setAlpha(available ? 1.0f : 0.4f);
        viewHolder.styleName.setText(style.name);
        // Matching by id lets a style object from a fresh list still count as selected; binding
        // that row also refreshes selectedPosition.
        boolean selected = this.selectedStyle != null && this.selectedStyle.id.equals(style.id);
        if (selected) {
            this.selectedPosition = position;
        }
        viewHolder.checkedMark.setVisibility(selected ? 0 : 8);
    }

    public void setStyles(List<Style> styles) {
        this.styles = styles;
        notifyDataSetChanged();

        // The saved id is matched ignoring case, and only the first match counts. Its index goes
        // to the listener, while selectedPosition waits for that row to be bound.
        String selectedStyleId = this.stylePreferences.getSelectedStyleId();
        // With no saved id, the selection stays as it was.
        if (!StringUtils.isEmpty(selectedStyleId)) {
            int i = 0;
            for (Style style : styles) {
                if (style.id.equalsIgnoreCase(selectedStyleId)) {
                    this.selectedStyle = style;
                    this.listener.onStyleSelected(i, this.selectedStyle);
                    return;
                }
                i++;
            }
        }
    }

    public void moveItem(int fromPosition, int toPosition) {
        int i;
        // Moving by adjacent swaps shifts each item in between by one step. Example: from 1 to 3
        // swaps 1 with 2, then 2 with 3. A selection at 1 ends at 3, and one at 3 ends at 2.
        if (fromPosition < toPosition) {
            for (i = fromPosition; i < toPosition; i++) {
                adjustSelectedPosition(i, i + 1);
                Collections.swap(this.styles, i, i + 1);
            }
        } else {
            for (i = fromPosition; i > toPosition; i--) {
                adjustSelectedPosition(i, i - 1);
                Collections.swap(this.styles, i, i - 1);
            }
        }
        // A single move notification covers the whole shift.
        notifyItemMoved(fromPosition, toPosition);
    }

    public Style getSelectedStyle() {
        return this.selectedStyle;
    }

    public void removeItem(int position) {
        this.styles.remove(position);
        // Only removals above the selection move it: with the selection at 4, removing 2 makes it
        // 3.
        if (position < this.selectedPosition) {
            this.selectedPosition--;
        }
        notifyItemRemoved(position);
    }

    class StyleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checked_mark)
        View checkedMark;
        private View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = StyleViewHolder.this.e();
                // A tap whose holder position comes back as NO_POSITION is dropped.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Style style = StylesAdapter.this.styles.get(position);
                StylesAdapter.this.selectStyle(style);
                StylesAdapter.this.listener.onStyleSelected(position, style);
                // The old row is redrawn before the index changes, then the new row, so the check
                // mark leaves one item and appears on the other.
                StylesAdapter.this.notifyItemChanged(StylesAdapter.this.selectedPosition);
                StylesAdapter.this.selectedPosition = position;
                StylesAdapter.this.visitedStyleIds.add(style.key);
                StylesAdapter.this.notifyItemChanged(StylesAdapter.this.selectedPosition);
            }
        };
        @BindView(R.id.style_daily_indicator)
        View styleDailyIndicator;
        @BindView(R.id.style_image)
        ImageView styleImage;
        @BindView(R.id.style_name)
        TextView styleName;
        /**
         * Hides the inherited itemView field; after the constructor both refer to the same view.
         */
        View itemView;

        StyleViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Fills the @BindView fields. The click listener reads the position when tapped, so
            // one listener serves every item this holder is rebound to.
            ButterKnife.bind(this, itemView);
            itemView.requestLayout();
            itemView.setOnClickListener(this.clickListener);
        }
    }
}
