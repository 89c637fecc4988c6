/*
 * Shows a three-column grid of the device's recent images, preceded by a camera tile and, while a
 * stored flag is unset, a full-width hint header. The base class delivers image paths to
 * onDeviceImagesLoaded, which builds the item list, sets span sizes and edge spacing, and hands
 * the items to GridRecyclerController. Picking an image, from a tile or from the system chooser,
 * saves it through OriginalPictureSaver on the io scheduler and then launches ProcessingActivity.
 * setupImagesList runs in onCreateView before any load, because onDeviceImagesLoaded uses
 * listDecorator, galleryDecoration and the list's GridLayoutManager.
 */
package com.seltatia.main.gallery

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.analytics2.GalleryEvents
import com.seltatia.callbacks.Action
import com.seltatia.callbacks.Callback
import com.seltatia.camera.ui.CameraActivity
import com.seltatia.main.gallery.adapter.CameraItemBinder
import com.seltatia.main.gallery.adapter.HintViewModelFactory
import com.seltatia.main.gallery.adapter.GalleryImageAdapterFactory
import com.seltatia.main.gallery.adapter.ItemSpacingDecoration
import com.seltatia.rx.NoOpObserver
import com.seltatia.styles.ui.ProcessingActivity
import com.seltatia.util.SingletonHolder
import com.seltatia.widgets.recyclerview.LifecycleItem
import com.seltatia.widgets.recyclerview.GridRecyclerController
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.schedulers.Schedulers.io
import java.io.File
import javax.inject.Inject

class GalleryFragment : BaseGalleryFragment() {

    /**
     * Every item takes one column; installed once the hint header has been removed.
     */
    class SingleSpanLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(i: Int) = 1
    }

    class HeaderSpanLookup : GridLayoutManager.SpanSizeLookup() {
        /**
         * Position 0 takes all 3 columns, so the hint header fills a row and positions 1, 2 and 3
         * form the next row.
         */
        override fun getSpanSize(i: Int) = if (i == 0) 3 else 1
    }

    class DefaultSpanLookup : GridLayoutManager.SpanSizeLookup() {
        /**
         * Same sizes as SingleSpanLookup; used when the list is built without a hint.
         */
        override fun getSpanSize(i: Int) = 1
    }

    companion object

    /**
     * Its newAdapter item is the tile placed before the images, and its action opens the system
     * image chooser.
     */
    @Inject lateinit var galleryViewModelFactory: CameraItemBinder
    @Inject lateinit var imageViewModelFactory: GalleryImageAdapterFactory
    @Inject lateinit var hintViewModelFactory: HintViewModelFactory
    /**
     * Created in setupImagesList with 3 columns; holds the items shown in imagesList.
     */
    lateinit var listDecorator: GridRecyclerController
    /**
     * Spacing decoration whose skipped and top-edge positions change depending on whether the hint
     * header is present.
     */
    lateinit var galleryDecoration: ItemSpacingDecoration
    @BindView(R.id.images_list) lateinit var imagesList: RecyclerView
    @BindView(R.id.permission_view) lateinit var permissionView: View

    /**
     * Makes the base requestStoragePermission return early; onViewCreated here makes the request
     * itself.
     */
    override fun needsStoragePermission() = true

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Injects into this subclass so the fields declared here are filled.
        DaggerGalleryComponent.builder()
                .appComponent(PrismaApplication.getAppComponent(activity!!))
                .build()
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        val view = inflater.inflate(R.layout.gallery_fragment, container, false)
        // Views are bound before setupImagesList, which reads imagesList.
        ButterKnife.bind(this, view)
        setupImagesList()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requests storage write permission each time the view is created; the outcome arrives
        // through the callback set in the base onViewCreated.
        permissionsService.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun setupImagesList() {
        imagesList.setHasFixedSize(true)
        // The same grid_inset pixel size is used for both spacing arguments, and the decoration is
        // added before GridRecyclerController takes over the list.
        val spacing = resources.getDimensionPixelSize(R.dimen.grid_inset)
        galleryDecoration = ItemSpacingDecoration(spacing, spacing)
        imagesList.addItemDecoration(galleryDecoration)
        listDecorator = GridRecyclerController(context!!, imagesList, 3)
    }

    private fun openProcessingScreen() = ProcessingActivity.LAUNCHER.startFresh(activity!!)

    private fun trackImageSelected() = GalleryEvents.logPhotoSelect()

    override fun onImagePicked(uri: Uri?) {
        // The copy runs on the io scheduler and ProcessingActivity opens on the main thread once
        // it emits, ignoring the emitted value; save errors are only logged, and the selection is
        // logged at once without waiting for the save.
        savePictureService.saveFromUri(uri)
                .subscribeOn(io())
                .observeOn(mainThread())
                .compose(bindToLifecycle<SingletonHolder>())
                .subscribe(object : NoOpObserver<SingletonHolder>() {
                    override fun onNext(result: SingletonHolder) {
                        openProcessingScreen()
                    }
                    override fun onError(e: Throwable) = timber.log.Timber.e(e, "failed to prepare image")
                })
        trackImageSelected()
    }

    override fun showPermissionView() {
        // Shown when permission is denied; RecyclerView.VISIBLE is the inherited View.VISIBLE
        // constant.
        permissionView.visibility = RecyclerView.VISIBLE
    }

    override fun showGallery() {
        permissionView.visibility = RecyclerView.GONE
        // Drops leftover scroll listeners so a hint listener from an earlier load cannot fire on a
        // rebuilt list.
        imagesList.clearOnScrollListeners()
    }

    override fun onDeviceImagesLoaded(deviceImages: List<String>) {
        // Items go in order: optional hint, camera tile, then one tile per path, so 5 paths give 7
        // items with the hint and 6 without. With the hint, position 0 spans 3 columns and is left
        // out of spacing, and positions 1 to 3 are the top row; without it the top row is 0 to 2.
        // The flag is written as soon as the hint is added, so the hint appears on one load only.
        listDecorator.refresh()
        val layoutManager = imagesList.layoutManager as GridLayoutManager
        val viewModels = mutableListOf<LifecycleItem<*>>()
        if (!cache.getBoolean("gallery_hint_shown", false)) {
            viewModels.add(hintViewModelFactory.newGalleryHintAdapter())
            galleryDecoration.setSkipPositions(0)
            galleryDecoration.setTopEdgePositions(1, 2, 3)
            (imagesList.layoutManager as GridLayoutManager).spanSizeLookup = HeaderSpanLookup()
            // Once the hint has scrolled out of view, drop it and restore the plain grid
            imagesList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Position 1 first visible means the hint has scrolled off; the camera tile
                    // becomes position 0, so the skip list is cleared, the top row becomes 0 to 2
                    // and every item spans one column, and the listener then removes itself so
                    // this runs once.
                    if (layoutManager.findFirstVisibleItemPosition() == 1) {
                        listDecorator.removeViewModelAt(0)
                        galleryDecoration.setSkipPositions()
                        galleryDecoration.setTopEdgePositions(0, 1, 2)
                        layoutManager.spanSizeLookup = SingleSpanLookup()
                        imagesList.clearOnScrollListeners()
                    }
                }
            })
            cache.putBoolean("gallery_hint_shown", true)
        } else {
            galleryDecoration.setTopEdgePositions(0, 1, 2)
            layoutManager.spanSizeLookup = DefaultSpanLookup()
            imagesList.clearOnScrollListeners()
        }
        // The camera tile comes after the hint, if any, and before every image tile.
        viewModels.add(galleryViewModelFactory.newAdapter(Action { openImageChooser() }))
        for (deviceImagePath in deviceImages) {
            // Each tile sends its path, as a file Uri, through onImagePicked, the same route the
            // chooser result takes.
            viewModels.add(imageViewModelFactory.newAdapter(deviceImagePath, Callback { this@GalleryFragment.onImagePicked(Uri.fromFile(File(deviceImagePath))) }))
        }
        listDecorator.addViewModels(viewModels)
    }

    private fun openImageChooser() {
        // The choice returns to the base onActivityResult under PICK_IMAGE_REQUEST.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        startActivityForResult(Intent.createChooser(intent, getString(R.string.pick_from_gallery_chooser)), PICK_IMAGE_REQUEST)
    }

    /**
     * Settings button on the permission view; it requests the permission again, skipping the
     * rationale step.
     */
    @OnClick(R.id.open_settings)
    fun openSettings() = permissionsService.requestWithoutRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Logs the tap, then opens the camera screen; permission is not checked here.
     */
    @OnClick(R.id.open_camera)
    fun openCamera() {
        GalleryEvents.logCameraTap()
        CameraActivity.start(activity!!)
    }
}
