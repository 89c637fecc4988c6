/*
 * Creates a file and passes its FileProvider uri to the camera app with write permission. On
 * return it hands back a file uri only if the capture succeeded and the file is non-empty. The
 * file's path is saved with the instance state, so a recreated activity reattaches to that file
 * instead of starting a second capture.
 */
package com.seltatia.camera.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.content.FileProvider
import com.seltatia.infrastructure.files.ImageFileManager
import java.io.File

/**
 * Takes a profile picture with the device camera and returns the photo file's uri as the result
 * data; cancelling returns no result.
 */
class ProfileCameraActivity : Activity() {
    private lateinit var photoFile: File

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val savedPath = savedInstanceState?.getString(STATE_PHOTO_PATH)
        if (savedPath != null) {
            photoFile = File(savedPath)
            // Returning here keeps a recreated activity from launching the camera again; the
            // pending result still arrives in onActivityResult.
            return
        }
        photoFile = ImageFileManager(this).createCameraFile()
        val output = FileProvider.getUriForFile(this, "$packageName.provider", photoFile)
        val capture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // With no camera app to handle the intent, the activity ends without setting a result, so
        // the caller sees RESULT_CANCELED.
        if (capture.resolveActivity(packageManager) == null) {
            finish()
            return
        }
        startActivityForResult(capture, REQUEST_CAPTURE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CAPTURE && resultCode == Activity.RESULT_OK && photoFile.length() > 0) {
            setResult(Activity.RESULT_OK, Intent().setData(Uri.fromFile(photoFile)))
        }
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_PHOTO_PATH, photoFile.absolutePath)
    }

    companion object {
        private const val REQUEST_CAPTURE = 1
        private const val STATE_PHOTO_PATH = "photo_path"
    }
}
