/*
 * Runs a segmentation model over a bitmap through the style processor's lite stylize call, loading
 * the model from the temp file cache under the name given by the segmentation settings. segment
 * runs on the caller's thread, while segmentAsync defers the same work until the Observable is
 * subscribed. isEnabled needs both the model file to exist and the remote flag to be on; segment
 * itself does not check it.
 */
package com.seltatia.adjustment.segmentation

import android.graphics.Bitmap
import com.renrevo.models.TempFileCache
import com.renrevo.styletransfer.StyleProcessor
import com.seltatia.config.RemoteConfigManager
import com.seltatia.styles.repository.SegmentationSettings
import io.reactivex.Observable
import javax.inject.Inject

class SegmentationMasker @Inject constructor(
    private val pieService: StyleProcessor,
    private val offlineModels: TempFileCache,
    private val segmentationRepository: SegmentationSettings,
    private val dynamicConstantsProvider: RemoteConfigManager
) {

    fun segment(bitmap: Bitmap): Bitmap {
        return runSegmentation(bitmap)
    }

    fun segmentAsync(bitmap: Bitmap): Observable<Bitmap> {
        return Observable.fromCallable {
            runSegmentation(bitmap)
        }
    }

    fun isEnabled(): Boolean {
        return isModelReady() && dynamicConstantsProvider.getBoolean(SEGMENTATION_ENABLED)
    }

    private fun isModelReady(): Boolean {
        return offlineModels.exists2(segmentationRepository.segmentationModelName)
    }

    private fun runSegmentation(bitmap: Bitmap): Bitmap {
        return pieService.stylizeLite(bitmap, offlineModels.load(segmentationRepository.segmentationModelName))
    }

    companion object {
        private const val SEGMENTATION_ENABLED = "segmentation_enabled"
    }
}
