/*
 * Holds one store row whose body is a horizontal list of collections. After the superclass call,
 * onViewCreated gives the inner RecyclerView a horizontal layout, a span_16 spacing decoration and
 * a new CollectionsAdapter. It routes each tapped collection into selectionSubject.
 */
package com.seltatia.store.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renrevo.beta.R;
import com.seltatia.rx.ClickRelay;
import com.seltatia.store.model.StoreCollection;
import com.seltatia.widgets.recyclerview.BaseViewHolder;
import com.seltatia.widgets.recyclerview.SpacingItemDecoration;

public class StoreCollectionsItemViewHolder extends BaseViewHolder {

    @BindView(R.id.store_item_name)
    TextView storeItemName;
    @BindView(R.id.store_item_header)
    View storeItemHeader;
    @BindView(R.id.store_item_list)
    RecyclerView collectionsList;

    /**
     * Created empty in onViewCreated, so it shows nothing until setCollections is called on it.
     */
    CollectionsAdapter collectionsAdapter;

    h.c.b_2<StoreCollection> selectionSubject = new ClickRelay<StoreCollection>();

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        final Context context = view.getContext();

        collectionsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        collectionsList.a(new SpacingItemDecoration(context.getResources().getDimensionPixelSize(R.dimen.span_16)));
        collectionsAdapter = new CollectionsAdapter(context, new CollectionsAdapter.OnCollectionClickListener() {
            @Override
            public void onCollectionClick(int position, StoreCollection collection) {
                // Only the collection is forwarded, and the position from the adapter is dropped.
                selectionSubject.a(collection);
            }
        });
        collectionsList.setAdapter(collectionsAdapter);
    }
}
