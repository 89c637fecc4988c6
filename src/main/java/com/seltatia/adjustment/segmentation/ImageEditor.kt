/*
 * Builds edit previews from an original photo, a processed version of it and an optional
 * segmentation mask, runs them through a GPU filter chain and saves the result. loadEditState
 * restores saved filters, crop and composite mode from the session. applyCrop then decodes and
 * crops both images and sizes the shared off-screen buffer, drawPreview composites into that
 * buffer, and the show and set methods hand it to the GPU wrapper. setGpuImage must run before
 * loadEditState, because the wrapper and the paints are late-initialised and used there. saveSync
 * stores filter and image state, clears stale cached previews and writes JPEG output.
 */
package com.seltatia.adjustment.segmentation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import com.renrevo.imageloader.BlurTransformation
import com.renrevo.imageloader.ImageLoader
import com.renrevo.imageloader.ImageOptions
import com.seltatia.adjustment.filter.AdjustmentType
import com.seltatia.adjustment.filter.CropConfig
import com.seltatia.adjustment.filter.FilterManager
import com.seltatia.adjustment.filter.FilterSet
import com.seltatia.adjustment.filter.ImageState
import com.seltatia.adjustment.filter.Size
import com.seltatia.adjustment.gpu.GpuImageWrapper
import com.seltatia.editsession.EditPhotoFiles
import com.seltatia.rx.NoOpObserver
import com.seltatia.util.Closeables
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okio.BufferedSource
import okio.Okio
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.util.HashMap
import javax.inject.Inject
import kotlin.math.max

class ImageEditor @Inject constructor(
    private val editPictureSession: EditPhotoFiles,
    private val segmentationService: SegmentationMasker,
    private val imageLoader: ImageLoader
) {

    /**
     * Snapshot returned to callers after loading: the restored crop, mode and image size, plus the
     * filter values that were applied.
     */
    data class State(val imageState: ImageState, val filterState: FilterSet)

    /**
     * Live adjustment values that the UI edits and that are turned into the GPU filter state.
     */
    private val adjustmentValues = FilterManager()
    /**
     * Copy of the values as loaded, compared with adjustmentValues at save time to decide whether
     * this model's previews must be deleted.
     */
    private val previousAdjustmentValues = FilterManager()
    /**
     * ALPHA_8 segmentation mask, either read from the session's mask file or produced by
     * segmentation; null means no masked compositing.
     */
    private var mask: Bitmap? = null
    /**
     * Decoded from processedImage when that file exists, cropped like the original; despite the
     * name it is a full image, not a mask.
     */
    private var foregroundMask: Bitmap? = null
    private lateinit var originImageBitmap: Bitmap
    private lateinit var gpuImage: GpuImageWrapper
    var cropConfig: CropConfig? = null
        private set
    /**
     * Holds the composite mode chosen in drawPreview (0, 1 or 2), restored from
     * ImageState.segmentationMode.
     */
    private var rotation: Int = 0
    /**
     * Crop and mode as loaded; saveSync compares against them to decide how much cached output to
     * clear, and nothing updates them after a save.
     */
    private var previousCropConfig: CropConfig? = null
    private var previousRotation: Int = 0
    /**
     * Off-screen target that drawPreview paints into and that is passed to gpuImage.setImage;
     * recreated by initBuffer at the original's size on every applyCrop.
     */
    private lateinit var bufferedBitmap: Bitmap
    private lateinit var bufferedCanvas: Canvas
    private lateinit var paint: Paint

    private lateinit var foregroundMaskPaint: Paint
    private lateinit var backgroundMaskPaint: Paint

    private lateinit var originImage: File
    private lateinit var processedImage: File
    private lateinit var model: String

    private lateinit var resultFile: File
    private lateinit var cropResultFile: File

    /**
     * Must be called before loadEditState or any preview method; the three paints created here are
     * later given shaders in applyCrop.
     */
    fun setGpuImage(gpuImage: GpuImageWrapper) {
        this.gpuImage = gpuImage
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        foregroundMaskPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        backgroundMaskPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    }

    /**
     * forceSegmentation is passed on as skipMask, so true ignores a saved mask file; the work runs
     * on whichever scheduler subscribes.
     */
    fun observeEditState(originImage: File, processedImage: File, model: String, forceSegmentation: Boolean): Observable<State> = Observable.fromCallable {
        val filteredFile = editPictureSession.getFilteredPreviewFile(model)
        val croppedFile = editPictureSession.getCroppedFile()
        loadEditState(originImage, processedImage, filteredFile, croppedFile, model, forceSegmentation)
    }

    fun release() {
        recycleBitmaps()
    }

    /**
     * Resets both value sets and recycles every bitmap the editor holds; the fields still point at
     * recycled bitmaps until loadEditState replaces them. Failures are only logged.
     */
    fun recycleBitmaps() {
        try {
            adjustmentValues.resetAll()
            previousAdjustmentValues.resetAll()
            if (::originImageBitmap.isInitialized) {
                originImageBitmap.recycle()
            }
            foregroundMask?.recycle()
            mask?.recycle()

            if (::bufferedBitmap.isInitialized) {
                bufferedBitmap.recycle()
            }
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    fun loadEditState(
        originImage: File,
        processedImage: File,
        resultFile: File,
        cropResultFile: File,
        model: String,
        skipMask: Boolean
    ): State {
        // Releases the previous session's bitmaps before new ones are decoded in applyCrop.
        recycleBitmaps()
        this.model = model
        this.originImage = originImage
        this.processedImage = processedImage
        this.resultFile = resultFile
        this.cropResultFile = cropResultFile
        mask = if (editPictureSession.getMaskFile().exists() && !skipMask) {
            readMask(editPictureSession.getMaskFile())
        } else {
            null
        }

        val filterState = editPictureSession.getFilter(model)

        // Without a saved filter the gain 1, bias 0 and limit 0 defaults are only reported; the
        // GPU wrapper keeps whatever values it already had.
        val filterSet = if (filterState != null) {
            previousAdjustmentValues.applyState(filterState.filters)
            adjustmentValues.applyState(filterState.filters)
            gpuImage.setBiasAndLimit(filterState.bias, filterState.limit)
            gpuImage.setGain(filterState.gain)
            FilterSet(filterState.filters, filterState.gain, filterState.bias, filterState.limit)
        } else {
            FilterSet(HashMap(), 1f, 0f, 0f)
        }
        val imageState = editPictureSession.imageState
        val state = if (imageState != null) {
            previousRotation = imageState.segmentationMode
            previousCropConfig = imageState.cropConfig
            cropConfig = imageState.cropConfig
            rotation = imageState.segmentationMode
            // Decodes and crops the images here, so the width and height reported below are those
            // of the cropped bitmap.
            applyCrop(imageState.cropConfig)
            ImageState(imageState.cropConfig, imageState.segmentationMode, originImageBitmap.width, originImageBitmap.height)
        } else {
            applyCrop(null)
            ImageState(null, 0, originImageBitmap.width, originImageBitmap.height)
        }
        return State(state, filterSet)
    }

    /**
     * Independent of the editor state: loads a blurred, centre-cropped copy of the given file off
     * the main thread.
     */
    fun processImageAsync(context: Context, originImage: File): Single<Bitmap> = Single.fromCallable {
        val options = ImageOptions().centerCrop().noAnimation().transform(BlurTransformation(context, 30, 6))
        val bitmap = imageLoader.loadBitmap(originImage).withOptions(options).awaitBitmap()
        return@fromCallable bitmap
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun getAdjustmentTypes() = adjustmentValues.filtersFor(
        AdjustmentType.EXPOSURE,
        AdjustmentType.CONTRAST,
        AdjustmentType.BRIGHTNESS,
        AdjustmentType.SATURATION,
        AdjustmentType.VIBRANCE,
        AdjustmentType.GAMMA,
        AdjustmentType.SHARPNESS,
        AdjustmentType.HIGHLIGHT,
        AdjustmentType.SHADOWS,
        AdjustmentType.TEMPERATURE,
        AdjustmentType.TINT,
        AdjustmentType.VIGNETTE
    )

    /**
     * The bitmap is kept by reference and written to disk on the IO scheduler; write errors are
     * only printed.
     */
    fun setMask(mask: Bitmap) {
        this.mask = mask
        saveMaskAsync()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(ErrorLoggingSubscriber())
    }

    fun hasMask() = mask != null

    fun isSegmentationAvailable() = segmentationService.isEnabled()

    /**
     * doOnNext sits before observeOn, so setMask runs on the thread segmentAsync emits on, not the
     * main thread.
     */
    fun segmentOrigin() =
        segmentationService.segmentAsync(originImageBitmap)
            .doOnNext { mask -> setMask(mask) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun segmentOriginSync(): Bitmap {
        val m = segmentationService.segment(originImageBitmap)
        setMask(m)
        return m
    }

    fun resetAdjustments() {
        adjustmentValues.resetAll()
    }

    /**
     * Redraws the buffer for the new mode without reapplying filters; the GPU wrapper keeps its
     * current filter.
     */
    fun setRotation(value: Int) {
        try {
            rotation = value
            drawPreview(rotation)
            gpuImage.setImage(bufferedBitmap)
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    /**
     * Drops the reference without recycling and deletes the stored masks, so a later load finds no
     * mask file.
     */
    fun clearMask() {
        mask = null
        editPictureSession.deleteMasks()
    }

    fun applyAdjustments() {
        try {
            gpuImage.setFilter(adjustmentValues.createGpuState())
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }


    fun applyCropAsync(cropConfig: CropConfig) = Single.fromCallable {
        applyCrop(cropConfig)
    }.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())


    /**
     * Always re-decodes both files from disk, so repeated crops start from the full images rather
     * than cropping an earlier result.
     */
    private fun applyCrop(cropConfig: CropConfig?): Size {
        this.cropConfig = cropConfig
        originImageBitmap = BitmapFactory.decodeFile(originImage.absolutePath)
        foregroundMask = if (processedImage.exists()) {
            BitmapFactory.decodeFile(processedImage.absolutePath)
        } else {
            null
        }

        if (cropConfig != null) {
            originImageBitmap = cropBitmap(originImageBitmap, cropConfig)
            foregroundMask = foregroundMask?.let { cropBitmap(it, cropConfig) }
        }
        // Both paints use SRC_IN with an image shader, so drawing the alpha-only mask with them
        // paints that image shaped by the mask's alpha; only set when a processed image exists.
        foregroundMask?.let {
            foregroundMaskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            foregroundMaskPaint.shader = BitmapShader(it, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)

            backgroundMaskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            backgroundMaskPaint.shader = BitmapShader(originImageBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        }

        initBuffer(originImageBitmap)
        return Size(originImageBitmap.width, originImageBitmap.height)
    }

    /**
     * Mode 0 with a fresh FilterManager shows the unfiltered base; rotation is left untouched, so
     * showEditedPreview restores the edited view.
     */
    fun showOriginalPreview() {
        try {
            drawPreview(0)
            gpuImage.setImage(bufferedBitmap)
            gpuImage.setFilter(FilterManager().createGpuState())
        } catch (e: Throwable) {
            e.printStackTrace()
            Timber.e(e)
        }
    }

    fun showEditedPreview() {
        try {
            drawPreview(rotation)
            gpuImage.setImage(bufferedBitmap)
            gpuImage.setFilter(adjustmentValues.createGpuState())
        } catch (e: Throwable) {
            e.printStackTrace()
            Timber.e(e)
        }
    }

    fun saveAsync() = Single.fromCallable {
        saveSync()
    }

    /**
     * Must run on a thread where the GPU wrapper may render; gpuImage.render() and flush() run
     * before gain, bias, limit and the filtered bitmap are read from the wrapper.
     */
    fun saveSync(): File {

        val filterState = adjustmentValues.currentState()
        gpuImage.render()
        gpuImage.flush()
        editPictureSession.setFilter(model, FilterSet(filterState, gpuImage.gain, gpuImage.bias, gpuImage.limit))
        // Stored with 0 width and height; loadEditState recomputes the size from the decoded
        // bitmap.
        editPictureSession.imageState = ImageState(cropConfig, rotation, 0, 0)
        // A changed crop or mode clears the whole filtered cache; otherwise only this model's
        // previews are deleted, and only if the values differ by equals.
        if (previousCropConfig != cropConfig || previousRotation != rotation) {
            editPictureSession.clearFilteredCache()
        } else {
            if (previousAdjustmentValues != adjustmentValues) {
                editPictureSession.deletePreviews(model)
            }
        }
        if (cropConfig != null) {
            // writeJpeg recycles what it writes, so after a cropped save originImageBitmap stays
            // unusable until applyCrop decodes it again.
            writeJpeg(cropResultFile, originImageBitmap)
        }
        val writeBitmap = gpuImage.bitmapWithFilterApplied
        writeJpeg(resultFile, writeBitmap)
        return resultFile
    }

    /**
     * Quality 100, and the bitmap is recycled after the stream closes.
     */
    private fun writeJpeg(file: File, bmp: Bitmap) {
        FileOutputStream(file).use { fos ->
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        }
        bmp.recycle()
    }

    // The mask is stored as raw ALPHA_8 pixels; its size is kept in the session.
    private fun saveMaskAsync() = Single.fromCallable {
        // One byte per pixel, so a 640x480 mask gives a 307200-byte file; the session's width and
        // height are the only record of its shape.
        mask?.let { bitmap ->
            val maskFile = editPictureSession.getMaskFile()
            editPictureSession.maskWidth = bitmap.width
            editPictureSession.maskHeight = bitmap.height

            val maskBuffer = ByteBuffer.allocate(bitmap.width * bitmap.height)
            bitmap.copyPixelsToBuffer(maskBuffer)
            Okio.buffer(Okio.sink(maskFile))?.use { maskWriter ->
                maskWriter.write(maskBuffer.array())
            }
        }
        // The Single emits this instance, which serves as its non-null result;
        // ErrorLoggingSubscriber ignores it.
        com.seltatia.util.SingletonHolder.getInstance()
    }

    private fun readMask(file: File): Bitmap {
        var maskReader: BufferedSource? = null
        var maskBuffer: ByteArray? = null
        try {
            maskReader = Okio.buffer(Okio.source(file))
            maskBuffer = maskReader?.readByteArray()
        } catch (error: Throwable) {
            error.printStackTrace()
        } finally {
            Closeables.closeQuietly(maskReader)
        }
        // The dimensions come from the session, so they must match those written by saveMaskAsync
        // for copyPixelsFromBuffer to fill the bitmap exactly.
        return Bitmap.createBitmap(editPictureSession.maskWidth, editPictureSession.maskHeight, Bitmap.Config.ALPHA_8).apply {
            copyPixelsFromBuffer(ByteBuffer.wrap(maskBuffer))
        }
    }

    private fun cropBitmap(bitmap: Bitmap, cropConfig: CropConfig): Bitmap {
        val matrix = Matrix()
        val paint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            isDither = true
        }

        // The crop box was set on a view-scaled copy; e.g. viewport 1000x1000 over a 2000x1000
        // bitmap gives max(0.5, 1.0) = 1.0.
        val finalScale = max(
            cropConfig.viewPortWidth.toFloat() / cropConfig.bitmapWidth,
            cropConfig.viewPortHeight.toFloat() / cropConfig.bitmapHeight
        )
        // Maps crop-view units to real pixels: a 4000-pixel-wide decoded bitmap with bitmapWidth
        // 2000 and scale 1.0 gives 2, so the output is 2000x2000.
        val widthRatio = bitmap.width.toFloat() / cropConfig.bitmapWidth / finalScale

        val croppedBitmap = Bitmap.createBitmap(
            Math.round(cropConfig.viewPortWidth * widthRatio),
            Math.round(cropConfig.viewPortHeight * widthRatio),
            bitmap.config ?: Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(croppedBitmap)

        // The offsets and matrix positions are in crop-view units and are multiplied by
        // widthRatio; the matrix centres the bitmap on the origin, scales it, then moves it to the
        // stored position.
        canvas.translate(-cropConfig.leftOffset * widthRatio, -cropConfig.topOffset * widthRatio)
        matrix.postTranslate(-bitmap.width / 2f, -bitmap.height / 2f)
        matrix.postScale(cropConfig.matrixScale / finalScale + 0.01f, cropConfig.matrixScale / finalScale + 0.01f)
        matrix.postTranslate(cropConfig.matrixPositionX * widthRatio, cropConfig.matrixPositionY * widthRatio)

        canvas.drawBitmap(bitmap, matrix, paint)
        return croppedBitmap
    }

    // Mode 1 shows the original inside the mask over the processed image,
    // mode 2 the processed image inside the mask over the original.
    private fun drawPreview(rotation: Int) {
        // The buffer is never cleared, so each branch paints its layers over what the previous
        // call left; mode 0 and unknown values show the processed image if present, else the
        // original.
        when (rotation) {
            2 -> {
                foregroundMask?.let { bufferedCanvas.drawBitmap(it, 0f, 0f, paint) }
                bufferedCanvas.drawBitmap(originImageBitmap, 0f, 0f, paint)
                mask?.let { bufferedCanvas.drawBitmap(it, 0f, 0f, foregroundMaskPaint) }
            }
            1 -> {
                bufferedCanvas.drawBitmap(originImageBitmap, 0f, 0f, paint)
                foregroundMask?.let { bufferedCanvas.drawBitmap(it, 0f, 0f, paint) }
                mask?.let { bufferedCanvas.drawBitmap(it, 0f, 0f, backgroundMaskPaint) }
            }
            else -> bufferedCanvas.drawBitmap(foregroundMask ?: originImageBitmap, 0f, 0f, paint)
        }
    }

    /**
     * ARGB_8888 is used whatever the source config is, so the buffer can hold the composited alpha
     * results.
     */
    private fun initBuffer(origin: Bitmap) {
        bufferedBitmap = Bitmap.createBitmap(origin.width, origin.height, Bitmap.Config.ARGB_8888).also {
            bufferedCanvas = Canvas(it)
        }
    }

    /**
     * Only onError is overridden, and it prints the stack trace for failed mask writes from
     * setMask.
     */
    class ErrorLoggingSubscriber : NoOpObserver<com.seltatia.util.SingletonHolder>() {
        override fun onError(e: Throwable) = e.printStackTrace()
    }
}
