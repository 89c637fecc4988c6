package com.seltatia.profile.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.seltatia.crop.ui.CropActivity

/**
 * The square crop screen for a profile picture: the crop is saved in the cache and its uri
 * returned as the result data.
 */
class CropProfilePictureActivity : CropActivity() {

    override fun initViews(): Uri = Uri.fromFile(fileStore.getFileInCacheDir("profile", "picture.jpg"))

    override fun onImageCropped(resultUri: Uri) {
        super.onImageCropped(resultUri)
        setResult(Activity.RESULT_OK, Intent().setData(resultUri))
        finish()
    }
}
