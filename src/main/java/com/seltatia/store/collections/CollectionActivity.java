/*
 * Shows the styles of one store collection, chosen by the id passed to start, in a vertical list.
 * start stores the id under "COLLECTION_ID", and onCreate reads it back with the same key.
 * onCreate builds the adapter with a listener that opens the style's own screen when a row is
 * tapped, and adds or removes the style through MyStylesRepository when the action button is
 * tapped. It then loads the collection, whose result fills the adapter and sets the toolbar title.
 * The subscription manager created in onCreate is unsubscribed in onDestroy.
 */
package com.seltatia.store.collections;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.ah;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import com.renrevo.beta.R;
import com.seltatia.PrismaApplication;
import com.seltatia.rx.NoOpObserver;
import com.seltatia.reactive.StyleDownloadManager;
import com.seltatia.store.StoreRepository;
import com.seltatia.store.model.StoreStyle;
import com.seltatia.store.model.StyleCollection;
import com.seltatia.store.mystyles.MyStylesRepository;
import com.seltatia.store.ui.StoreComponent;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.toolbar.ToolbarHelper;

public class CollectionActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.style_list)
    RecyclerView styles;
    @Inject
    StoreRepository storeRepository;
    @Inject
    MyStylesRepository styleRepository;
    private StyleDownloadManager subscriptions;
    private String collectionId;
    private CollectionStylesAdapter adapter;

    public static void start(Activity activity, String collectionId) {
        Intent intent = new Intent(activity, CollectionActivity.class);
        intent.putExtra("COLLECTION_ID", collectionId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_collection_activity);
        ButterKnife.a(this);
        StoreComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);
        new ToolbarHelper(this, toolbar);
        // A missing extra leaves collectionId null, and that null is passed unchanged to
        // getCollection.
        collectionId = getIntent().getStringExtra("COLLECTION_ID");

        styles.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Declares that adapter changes do not alter the RecyclerView's own size, which lets it
        // avoid relayouts of itself when items change.
        styles.setHasFixedSize(true);
        styles.a(new ah(this, LinearLayoutManager.VERTICAL));
        adapter = new CollectionStylesAdapter(this, new CollectionStylesAdapter.OnStyleActionListener() {
            @Override
            public void onStyleClick(int position, StoreStyle style) {
                StoreStyleActivity.start(CollectionActivity.this, style.getId());
            }

            @Override
            public void onActionClick(int position, StoreStyle style) {
                // The style's current isAdded flag decides the direction: a style not yet added is
                // added, and one already added is removed. The same position is then handed to the
                // adapter.
                if (!style.isAdded()) {
                    styleRepository.add(style);
                } else {
                    styleRepository.remove(style);
                }
                adapter.c(position);
            }
        });
        styles.setAdapter(adapter);
        // Must be created before loadCollection runs, because loadCollection subscribes through
        // it.
        subscriptions = StyleDownloadManager.create();

        loadCollection();
    }

    private void loadCollection() {
        subscriptions.subscribe(storeRepository.getCollection(collectionId), new NoOpObserver<StyleCollection>() {
            @Override
            public void a(StyleCollection collection) {
                // On an error only a log line is written, so the adapter keeps its initial empty
                // list and the title is not set from a collection.
                adapter.setItems(collection.getStyles());
                toolbar.setTitle(collection.getTitle());
            }

            @Override
            public void a(Throwable e) {
                j.a.a_2.b(e, "failed to load collection");
            }

            @Override
            public void a() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }
}
