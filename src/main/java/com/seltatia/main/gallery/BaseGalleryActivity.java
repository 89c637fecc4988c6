/*
 * Shows a grid of recent device images, led by a tile that opens the system image chooser, and
 * hands whichever image the user chooses to the subclass through onImagePicked. onCreate injects
 * dependencies, binds views and builds the three-column grid. onResume then queries recent image
 * paths and rebuilds the tile list on the main thread. A grid image arrives as a file Uri built
 * from its path, while a chooser pick comes back through onActivityResult under request code 443.
 */
package com.seltatia.main.gallery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrevo.imageloader.ImageLoader;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.activity.BaseUpdateActivity;
import com.seltatia.callbacks.Action;
import com.seltatia.callbacks.Callback;
import com.seltatia.editsession.OriginalPictureSaver;
import com.seltatia.infrastructure.media.RecentImageQuery;
import com.seltatia.main.gallery.adapter.CameraItemBinder;
import com.seltatia.main.gallery.adapter.GalleryImageAdapterFactory;
import com.seltatia.rx.NoOpObserver;
import com.seltatia.widgets.recyclerview.GridRecyclerController;
import com.seltatia.widgets.recyclerview.GridSpacingDecoration;
import com.seltatia.widgets.toolbar.ToolbarController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public abstract class BaseGalleryActivity extends BaseUpdateActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.images_list) RecyclerView imagesList;

    /**
     * All four fields are filled by the gallery component's inject call in onCreate and stay null
     * until then.
     */
    @Inject ImageLoader analyticsTracker;
    @Inject GalleryImageAdapterFactory imageItemBinder;
    @Inject CameraItemBinder cameraItemBinder;
    @Inject OriginalPictureSaver imageLoader;

    /**
     * Created in onCreate and read in onResume, so it relies on onCreate having run first.
     */
    private RecentImageQuery rxTimer;
    /**
     * Set by checkForAppUpdate; showImages needs it and would throw if images arrived before the
     * grid was built.
     */
    private GridRecyclerController gridAdapterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_activity);

        // Injection fills the two binders that showImages needs later.
        DaggerGalleryComponent.builder()
                .appComponent(PrismaApplication.getAppComponent(this))
                .build().inject(this);

        rxTimer = new RecentImageQuery(this);

        // Binding must precede the toolbar controller and grid setup, because toolbar and
        // imagesList are null until ButterKnife assigns them.
        ButterKnife.bind(this);
        new ToolbarController(this, toolbar);
        checkForAppUpdate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the grid is refilled each time the screen returns. Results are
        // moved to the main thread because showImages touches the RecyclerView, and
        // bindToLifecycle ties the subscription to the activity lifecycle.
        rxTimer.loadRecentImages(1000, 0)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new NoOpObserver<List<String>>() {
                    @Override
                    public void onNext(List<String> images) {
                        showImages(images);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Errors are only logged, so the grid keeps whatever it showed before.
                        timber.log.Timber.e(error, "failed to load gallery");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 443 is the code used when launching the chooser. A cancelled pick or one without data is
        // ignored.
        if (requestCode == 443 && resultCode == RESULT_OK && data != null) {
            onImagePicked(data.getData());
        }
    }

    /**
     * Gives the list the same pixel inset horizontally and vertically, then hands it to a
     * controller with three columns.
     */
    private void checkForAppUpdate() {
        imagesList.setHasFixedSize(true);
        int inset = getResources().getDimensionPixelSize(R.dimen.grid_inset);
        imagesList.addItemDecoration(new GridSpacingDecoration(inset, inset));
        int spanCount = 3;
        gridAdapterView = new GridRecyclerController(this, imagesList, spanCount);
    }

    private void showImages(List<String> images) {
        // The list is raw because it mixes the camera tile with image tiles of another type.
        List items = new ArrayList<>();
        // The chooser tile always comes first, followed by one tile per path in query order.
        items.add(cameraItemBinder.newAdapter(new Action() {
            @Override
            public void invoke() {
                showUpdateReadySnackbar();
            }
        }));
        for (final String path : images) {
            items.add(imageItemBinder.newAdapter(path, new Callback<String>() {
                @Override
                public void accept(String item) {
                    // Uses the captured path rather than the callback argument, so the Uri always
                    // matches the tile's own path.
                    Uri uri = Uri.fromFile(new File(path));
                    onImagePicked(uri);
                }
            }));
        }
        gridAdapterView.addViewModels(items);
    }

    /**
     * Receives either a file Uri from the grid or the Uri returned by the chooser.
     */
    abstract protected void onImagePicked(Uri imageUri);

    /**
     * Opens a chooser for any image MIME type. The pick returns to onActivityResult under code
     * 443.
     */
    private void showUpdateReadySnackbar() {
        Intent getIntent = new Intent(Intent.ACTION_GET_CONTENT);
        getIntent.setType("image/*");
        startActivityForResult(Intent.createChooser(getIntent, getString(R.string.pick_from_gallery_chooser)),
                443);
    }

}
