/*
 * Lists the store collections vertically under the title that start stores in the "TITLE" extra.
 * Tapping a row opens CollectionActivity with that collection's id. onCreate wires the toolbar,
 * the list and the adapter, creates the subscription manager, and then loads the collections from
 * StoreRepository; the result replaces the adapter's items. An error is only logged, which leaves
 * the list as the adapter held it. onDestroy unsubscribes the manager that onCreate created.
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
import com.seltatia.store.model.StyleCollection;
import com.seltatia.store.ui.StoreComponent;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.toolbar.ToolbarHelper;

import java.util.List;

public class CollectionsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collection_list)
    RecyclerView collections;
    private CollectionsAdapter adapter;
    private StyleDownloadManager subscriptions;

    @Inject
    StoreRepository storeRepository;

    public static void start(Activity activity, String title) {
        Intent intent = new Intent(activity, CollectionsActivity.class);
        intent.putExtra("TITLE", title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_collections_activity);
        ButterKnife.a(this);
        StoreComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);
        new ToolbarHelper(this, toolbar);
        // The title is set directly on the toolbar after ToolbarHelper is built; a missing extra
        // gives a null title.
        toolbar.setTitle(getIntent().getStringExtra("TITLE"));

        collections.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        collections.setHasFixedSize(true);
        collections.a(new ah(this, LinearLayoutManager.VERTICAL));
        adapter = new CollectionsAdapter(this, new CollectionsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, StyleCollection collection) {
                CollectionActivity.start(CollectionsActivity.this, collection.getId());
            }
        });
        collections.setAdapter(adapter);
        // Must exist before loadCollections runs, because loadCollections subscribes through it;
        // onDestroy unsubscribes it.
        subscriptions = StyleDownloadManager.create();

        loadCollections();
    }

    private void loadCollections() {
        subscriptions.subscribe(storeRepository.getCollections(), new NoOpObserver<List<StyleCollection>>() {
            @Override
            public void a(List<StyleCollection> collections) {
                // The received list replaces whatever the adapter held before.
                adapter.setItems(collections);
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
