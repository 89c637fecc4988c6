/*
 * Base screen for picking an image, with a toolbar and a three-column grid of gallery image paths.
 * The adapter reports taps through two relays. The path relay turns a tapped file path into a file
 * Uri, and the unit relay opens the system content chooser. Both routes, and the chooser's result,
 * end in the abstract onImagePicked that subclasses implement. The gallery list is reloaded on
 * every resume.
 */
package com.seltatia.ui.gallery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a.a.b_2;
import com.bumptech.glide.i_2;
import com.renrevo.beta.R;
import com.seltatia.PrismaApplication;
import com.seltatia.data.gallery.GalleryLoader;
import com.seltatia.image.ImagePreparer;
import com.seltatia.subscribers.SimpleSubscriber;
import com.seltatia.ui.BaseActivity;
import com.seltatia.utils.Unit;
import com.seltatia.widgets.recyclerview.SpacingItemDecoration;
import com.seltatia.widgets.toolbar.ToolbarHelper;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public abstract class BaseGalleryActivity extends BaseActivity {

  @Inject
  i_2 imageSource;
  @Inject
  ImagePreparer imagePreparer;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.images_list)
  RecyclerView imagesList;

  private GalleryLoader galleryLoader;
  private ImagesAdapter imagesAdapter;

  /**
   * Receives image paths from the adapter. onCreate subscribes to it and passes each path on as a
   * file Uri.
   */
  private b_2<String> pickedPathRelay = b_2.a();
  /**
   * Receives an event from the adapter that opens the system chooser in place of a listed image.
   */
  private b_2<Unit> pickedImageRelay = b_2.a();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.gallery_activity);
    GalleryComponent
        .builder()
        .appComponent(PrismaApplication.from(this))
        .build().inject(this);
    galleryLoader = new GalleryLoader(this);

    // Binding comes after injection and before setupImagesList, because the adapter needs both the
    // injected imageSource and the bound imagesList.
    ButterKnife.bind(this);
    new ToolbarHelper(this, toolbar);
    setupImagesList();
    subscriptionHelper.subscribe(pickedPathRelay, new Action1<String>() {
      @Override
      public void call(String s) {
        Uri imageUri = Uri.fromFile(new File(s));
        onImagePicked(imageUri);
      }
    });
    subscriptionHelper.subscribe(pickedImageRelay, new Action1<Unit>() {
      @Override
      public void call(Unit event) {
        openGalleryChooser();
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, so images added while the screen was in the background appear when the
    // user returns. Each result replaces the adapter's list.
    subscriptionHelper.subscribe(
        galleryLoader
            .load(1000, 0)
            .a(AndroidSchedulers.mainThread()),
        new SimpleSubscriber<List<String>>() {
          @Override
          public void onError(Throwable error) {
            super.onError(error);
            i.a.a_2.b(error, "failed to load gallery");
          }

          @Override
          public void onNext(List<String> imagePaths) {
            showImages(imagePaths);
          }
        }
    );
  }

  private void setupImagesList() {
    // Three columns, with the same inset used for both horizontal and vertical spacing.
    GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
    imagesList.setLayoutManager(layoutManager);
    imagesList.setHasFixedSize(true);
    int inset = getResources().getDimensionPixelSize(R.dimen.grid_inset);
    imagesList.a(new SpacingItemDecoration(inset, inset));
    imagesAdapter = new ImagesAdapter(imageSource, pickedImageRelay, pickedPathRelay);
    imagesList.setAdapter(imagesAdapter);
  }

  private void showImages(List<String> imagePaths) {
    imagesAdapter.setImages(imagePaths);
  }

  private void openGalleryChooser() {
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.setType("image/*");
    // Request code 443 must match the check in onActivityResult.
    startActivityForResult(Intent.createChooser(intent, getString(R.string.pick_from_gallery_chooser)), 443);
  }


  protected abstract void onImagePicked(Uri imageUri);

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The result is ignored when the chooser is canceled, returns no data, or belongs to another
    // request.
    if (requestCode == 443 && resultCode == RESULT_OK && data != null) {
      onImagePicked(data.getData());
    }
  }
}
