/*
 * Prepares photo files for editing. processPicture either copies an original or rotates it
 * according to its stored orientation, and reports the final dimensions. The async methods wrap
 * preprocessing at normal or high resolution in Observables that do the work only when subscribed.
 * Preprocessed output goes to a per-resolution file supplied by the injected EditPhotoFiles. If
 * that file already exists and is non-empty, it is reused by reading only its bounds. Otherwise
 * the original bytes are read fully into memory and passed to ImageProcessor to be saved at that
 * resolution.
 */
package com.seltatia.styles.imageloader

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import com.seltatia.android.image.ImageProcessor
import com.seltatia.android.image.MemoryUtils
import com.seltatia.android.image.ProcessedImage
import com.seltatia.editsession.EditPhotoFiles
import com.seltatia.editsession.PictureSize
import com.seltatia.infrastructure.files.ImageFileManager
import com.seltatia.util.Closeables
import io.reactivex.Observable
import okio.BufferedSource
import okio.Okio
import java.io.File
import javax.inject.Inject

class PictureProcessor @Inject constructor(
  private val editPictureSession: EditPhotoFiles
) {

  fun processPicture(origin: File, result: File): PictureSize {
    // The value is used as degrees for the rotation below; zero means the file is copied
    // unchanged.
    val rotation = ImageProcessor.readOrientation(origin)
    if (rotation == 0) {
      // With inJustDecodeBounds set, decoding fills outWidth and outHeight without allocating
      // pixels, so even a large photo is measured cheaply.
      val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
      BitmapFactory.decodeFile(origin.absolutePath, options)
      ImageFileManager.copyFile(origin, result)
      return PictureSize(options.outWidth, options.outHeight)
    } else {
      // Memory is reclaimed before the full-size decode, because that decode and the rotated copy
      // are both held in memory at once.
      MemoryUtils.forceGc()
      val bitmap = BitmapFactory.decodeFile(origin.absolutePath)

      val matrix = Matrix()
      matrix.postRotate(rotation.toFloat())

      // With a 90 degree rotation, a 4000x3000 source becomes 3000x4000, which is why the reported
      // size is read from rotatedBitmap and not from the source.
      val rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
      // The result is written as JPEG at quality 90, and use closes the stream even if compress
      // throws.
      result.outputStream().use { rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
      val size = PictureSize(rotatedBitmap.width, rotatedBitmap.height)
      // The dimensions are captured before recycle, which frees the rotated bitmap's pixel memory
      // right away.
      rotatedBitmap.recycle()
      return size
    }
  }

  fun createPreview(origin: File, preview: File): ProcessedImage {
    // The whole origin file is read into a byte array before ImageProcessor writes the preview.
    return ImageProcessor.saveDefault(origin.bs(), preview)
  }

  fun processPictureAsync(file: File): Observable<ProcessedImage> {
    // fromCallable defers the work until subscription and delivers any exception as onError; the
    // subscriber decides which thread it runs on.
    return Observable.fromCallable { processNormal(file) }
  }

  fun processFullPictureAsync(file: File): Observable<ProcessedImage> {
    return Observable.fromCallable { processFull(file) }
  }

  private fun processNormal(original: File): ProcessedImage {
    return processFile(original, ImageProcessor.Resolution.NORMAL)
  }

  private fun processFull(original: File): ProcessedImage {
    return processFile(original, ImageProcessor.Resolution.HIGH_RES)
  }

  private fun processFile(original: File, resolution: ImageProcessor.Resolution): ProcessedImage = with(editPictureSession) {
    val outputFile = getPreprocessFile(resolution)

    // A zero-length file is treated as missing and is processed again from the original.
    if (outputFile.exists() && outputFile.length() > 0) {
      try {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(outputFile.absolutePath, options)
        ProcessedImage(options.outWidth, options.outHeight, outputFile)
      } catch (e: Throwable) {
        processFallback(original, outputFile, resolution)
      }
    } else {
      processFallback(original, outputFile, resolution)
    }
  }

  private fun processFallback(original: File, preProcessedFile: File, resolution: ImageProcessor.Resolution): ProcessedImage {
    var inFile: BufferedSource? = null
    try {
      inFile = original.buff()
      val data = inFile.readByteArray()
      return saveProcessed(data, preProcessedFile, resolution)
    } finally {
      // Runs whether reading or saving succeeds or throws, so the source opened above is released
      // in both cases.
      Closeables.closeQuietly(inFile)
    }


  }

  private fun saveProcessed(bytes: ByteArray, preProcessedFile: File, resolution: ImageProcessor.Resolution): ProcessedImage {
    return ImageProcessor.saveWithResolution(bytes, preProcessedFile, false, resolution)
  }

  private fun File.buff(): BufferedSource = Okio.buffer(Okio.source(this))

  private fun File.bs(): ByteArray {
    // use closes the buffered source once the bytes have been read.
    return this.buff().use { it.readByteArray() }
  }
}
