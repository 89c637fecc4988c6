/*
 * Lets the user pick an image from the device: it injects its dependencies, wires a
 * PermissionRequester, and while storage write permission is held loads up to 1000 recent image
 * paths and passes them to the subclass. onCreate must run first, since it builds deviceGallery
 * and permissionsService, which onViewCreated and onResume use. Permission results go from
 * onRequestPermissionsResult into the requester, which calls back handlePermissionResult to show
 * the subclass's permission view or a settings dialog. Images chosen in the system picker come
 * back through onActivityResult and are handed to onImagePicked.
 */
package com.seltatia.main.gallery

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.renrevo.imageloader.ImageLoader
import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.analytics2.GalleryEvents
import com.seltatia.android.permissions.PermissionResult
import com.seltatia.android.permissions.PermissionRequester
import com.seltatia.android.preferences.JsonPreferences
import com.seltatia.ui.dialog.PermissionDialog
import com.seltatia.editsession.OriginalPictureSaver
import com.seltatia.infrastructure.media.RecentImageQuery
import com.seltatia.rx.NoOpObserver
import com.seltatia.rx.RxLifecycleService
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import javax.inject.Inject

abstract class BaseGalleryFragment : RxLifecycleService() {
    companion object {
        /**
         * Request code that subclasses pass when starting the picker; onActivityResult forwards
         * only results carrying it.
         */
        const val PICK_IMAGE_REQUEST = 443
    }
    lateinit var deviceGallery: RecentImageQuery

    /**
     * Read by requestStoragePermission, which skips its request when this returns true.
     */
    open fun needsStoragePermission() = false

    lateinit var permissionsService: PermissionRequester
    /**
     * Passed to PermissionDialog.showSettingsDialog and never assigned in this class, so it stays
     * null here.
     */
    private var settingsDialog: Dialog? = null
    @Inject lateinit var savePictureService: OriginalPictureSaver
    @Inject lateinit var cache: JsonPreferences
    @Inject lateinit var neuralEngine: ImageLoader

    /**
     * Injection runs before deviceGallery and permissionsService are built, and both lateinit
     * fields throw if read before this; activity!! throws if the fragment is not attached.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        DaggerGalleryComponent.builder()
                .appComponent(PrismaApplication.getAppComponent(activity!!))
                .build()
                .inject(this)
        deviceGallery = RecentImageQuery(activity)
        permissionsService = PermissionRequester.from(this)
    }

    open fun showGallery() {}

    protected abstract fun showPermissionView()

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The callback is set before any request is made, so the result of
        // requestStoragePermission reaches handlePermissionResult.
        permissionsService.setCallback { permissionResult -> handlePermissionResult(permissionResult) }
        GalleryEvents.logOpen(permissionsService.hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        requestStoragePermission()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume while the permission is held, so images added while the fragment
        // was paused show up.
        if (permissionsService.hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            loadDeviceImages()
    }

    private fun requestStoragePermission() {
        if (needsStoragePermission()) return
        permissionsService.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun loadDeviceImages() {
        // Shows the gallery, then asks for 1000 recent images from offset 0; results arrive on the
        // main thread and stop once the lifecycle binding ends, and errors are only logged.
        showGallery()
        deviceGallery
                .loadRecentImages(1000, 0)
                .observeOn(mainThread())
                .compose(bindToLifecycle<List<String>>())
                .subscribe(object : NoOpObserver<List<String>>() {
                    override fun onNext(deviceImages: List<String>) = onDeviceImagesLoaded(deviceImages)
                    override fun onError(e: Throwable) = timber.log.Timber.e(e, "failed to load gallery")
                })
    }

    protected abstract fun onDeviceImagesLoaded(deviceImages: List<String>)

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        timber.log.Timber.d("onRequestPermissionsResult")
        // The requester turns the raw arrays into a PermissionResult and fires the callback; the
        // allow-tap event is logged only if the permission is held afterwards.
        permissionsService.handleRequestResult(requestCode, permissions, grantResults)
        if (permissionsService.hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            GalleryEvents.logAllowPermissionTap()
    }

    private fun handlePermissionResult(permissionResult: PermissionResult) {
        // A plain denial shows the subclass's permission view, otherwise a permanent denial opens
        // a dialog pointing to system settings; a result that is neither takes no branch.
        if (permissionResult.denied)
            showPermissionView()
        else if (permissionResult.isPermanentlyDenied())
            PermissionDialog.showSettingsDialog(activity, settingsDialog, R.string.open_settings_camera_and_storage)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only a successful result with a non-null intent is forwarded, and intent.data may still
        // be null, which is why onImagePicked takes a nullable Uri.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && intent != null)
            onImagePicked(intent.data)
    }

    protected abstract fun onImagePicked(uri: Uri?)
}
