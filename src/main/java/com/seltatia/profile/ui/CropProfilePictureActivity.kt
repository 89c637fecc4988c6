package com.seltatia.profile.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import com.seltatia.infrastructure.files.ImageFileManager
import timber.log.Timber
import java.io.FileOutputStream

/**
 * Crops the picked picture to the centred square that a profile picture uses, at most
 * [MAX_SIZE] pixels a side, and returns the saved file's uri as the result data.
 */
class CropProfilePictureActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val source = contentResolver.openInputStream(intent.data!!).use { BitmapFactory.decodeStream(it) }
            val side = minOf(source.width, source.height)
            val square = Bitmap.createBitmap(source, (source.width - side) / 2, (source.height - side) / 2, side, side)
            val scaled = Bitmap.createScaledBitmap(square, minOf(side, MAX_SIZE), minOf(side, MAX_SIZE), true)
            val file = ImageFileManager(this).getFileInCacheDir("profile", "picture.jpg")
            FileOutputStream(file).use { scaled.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            setResult(Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        } catch (e: Exception) {
            Timber.e(e, "failed to crop profile picture")
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

    companion object {
        private const val MAX_SIZE = 640
    }
}
