/*
 * Holds one store row showing a horizontal list of styles plus a more button. onViewCreated gives
 * the inner RecyclerView a horizontal layout, spacing and a new StylesAdapter. Tapped styles go to
 * selectionSubject, and more-button clicks run moreClickAction.
 */
package com.seltatia.store.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrevo.beta.R;
import com.seltatia.rx.ClickRelay;
import com.seltatia.rx.EmptyAction;
import com.seltatia.styles.model.Style;
import com.seltatia.widgets.recyclerview.BaseViewHolder;
import com.seltatia.widgets.recyclerview.SpacingItemDecoration;

public class StoreStylesItemViewHolder extends BaseViewHolder {

    @BindView(R.id.store_item_name)
    TextView storeItemName;
    @BindView(R.id.store_item_header)
    View storeItemHeader;
    @BindView(R.id.more_button)
    View moreButton;
    @BindView(R.id.store_item_list)
    RecyclerView storeItemList;

    StylesAdapter stylesAdapter;

    h.c.b_2<Style> selectionSubject = new ClickRelay<Style>();
    /**
     * Starts as an EmptyAction; the field is not final, so the owner can replace it before the
     * more button is tapped.
     */
    h.c.a_2 moreClickAction = new EmptyAction();

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        final Context context = view.getContext();

        storeItemList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        storeItemList.a(new SpacingItemDecoration(context.getResources().getDimensionPixelSize(R.dimen.span_16)));
        stylesAdapter = new StylesAdapter(context, new StylesAdapter.OnStyleClickListener() {
            @Override
            public void onStyleClick(int position, Style style) {
                // Forwards only the style, and the position is dropped.
                selectionSubject.a(style);
            }
        });
        storeItemList.setAdapter(stylesAdapter);
    }

    @OnClick(R.id.more_button)
    public void onMoreButtonClick() {
        moreClickAction.a();
    }
}
