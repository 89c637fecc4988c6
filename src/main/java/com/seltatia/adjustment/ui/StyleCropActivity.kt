/*
 * Lets the user pick an aspect ratio and position an image in a crop view, then returns the crop
 * state to the caller. start packs the image path, size and an optional earlier CropConfig into
 * the intent; onCreate preselects the nearest listed ratio and loads a downsampled bitmap. A saved
 * config's transform is reapplied once the crop view reports setup. Saving returns a new
 * CropConfig under EXTRA_RESULT.
 */
package com.seltatia.adjustment.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.lyft.android.scissors2.CropView
import com.renrevo.imageloader.ImageLoader
import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.activity.BaseUpdateActivity
import com.seltatia.adjustment.filter.CropConfig
import com.seltatia.adjustment.ui.aspectratio.AspectRatio
import com.seltatia.adjustment.ui.aspectratio.AspectRatioSelector
import com.seltatia.adjustment.ui.aspectratio.SelectionListener
import com.seltatia.analytics2.AdjustmentsEvents
import com.seltatia.editsession.EditPhotoFiles
import java.io.File
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.sqrt

class StyleCropActivity : BaseUpdateActivity() {

    @Inject
    lateinit var presenterFactory: EditPhotoFiles

    @BindView(R.id.aspect_ratio_list)
    lateinit var aspectRatioRecyclerView: RecyclerView

    @BindView(R.id.crop_view)
    lateinit var cropView: CropView

    @Inject
    lateinit var imageProcessor: ImageLoader

    private lateinit var originFile: File
    /**
     * Non-null only when launched with EXTRA_CONFIG.
     */
    private var cropConfig: CropConfig? = null

    /**
     * Order matters: ties and no-match cases in findNearestRatioIndex resolve to the earlier entry
     * or index 0.
     */
    private val aspectRatios = listOf(
        AspectRatio("16:9", 16 / 9f),
        AspectRatio("9:16", 9 / 16f),
        AspectRatio("1:1", 1f),
        AspectRatio("4:3", 4 / 3f),
        AspectRatio("3:4", 3 / 4f)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.style_crop_activity)
        ButterKnife.bind(this)
        DaggerStyleCropComponent.builder()
            .setDependencies(PrismaApplication.getAppComponent(this))
            .build()
            .inject(this)
        ButterKnife.bind(this)

        originFile = File(intent.getStringExtra("EXTRA_RESULT_FILE"))
        val initialWidth = intent.getIntExtra("EXTRA_WIDTH", 0)
        val initialHeight = intent.getIntExtra("EXTRA_HEIGHT", 0)


        // A saved viewport shape takes precedence over the image size, so reopening keeps the
        // earlier ratio.
        val initialRatioIndex = if (intent.hasExtra("EXTRA_CONFIG")) {
            cropConfig = intent.getSerializableExtra("EXTRA_CONFIG") as CropConfig
            val config = cropConfig!!
            findNearestRatioIndex(config.viewPortWidth.toFloat() / config.viewPortHeight)
        } else {
            // A missing size defaults to 0, giving an infinite or NaN ratio that matches no entry,
            // so index 0 is used.
            findNearestRatioIndex(initialWidth.toFloat() / initialHeight.toFloat())
        }

        setupAspectRatios(initialRatioIndex)
        setupCropView()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AdjustmentsEvents.trackCropClose()
    }

    /**
     * Starting minDistance at 1 means a ratio at least 1 away from every entry yields 0. Example:
     * 1.5 is 0.167 from 4:3 and 0.278 from 16:9, so 3 is returned; 3.0 returns 0.
     */
    private fun findNearestRatioIndex(initialRatio: Float): Int {
        var bestIndex = 0
        var minDistance = 1f
        for ((i, ratio) in aspectRatios.withIndex()) {
            val diff = abs(ratio.value - initialRatio)
            if (diff < minDistance) {
                minDistance = diff
                bestIndex = i
            }
        }
        return bestIndex
    }

    private fun setupCropView() {
        cropView.setImageSetupCallback(object : CropView.ImageSetupCallback {
            override fun onImageSetup() {
                cropConfig?.let { applyCropConfig(it) }
            }
        })
        // Caps the decode near two million pixels instead of full resolution.
        val bitmap = decodeScaledBitmap(originFile, maxPixels = 2_000_000)
        cropView.setImageBitmap(bitmap)
    }

    /**
     * The first pass, with inJustDecodeBounds, only fills outWidth and outHeight for
     * calculateSampleSize; the second decodes pixels at that sample size.
     */
    private fun decodeScaledBitmap(file: File, maxPixels: Int): Bitmap {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        BitmapFactory.decodeFile(file.absolutePath, options)

        options.inSampleSize = calculateSampleSize(options, maxPixels)
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeFile(file.absolutePath, options)
    }

    // Power-of-two sample size that keeps the decoded image around maxPixels.
    private fun calculateSampleSize(options: BitmapFactory.Options, maxPixels: Int): Int {
        val height = options.outHeight
        val width = options.outWidth
        // Width and height with the image's shape whose product is maxPixels. Example: 4000x3000
        // with 2,000,000 gives 1632x1224; the loop stops at 2 since 1500/2 < 1224, decoding
        // 2000x1500.
        val maxWidth = sqrt(maxPixels.toDouble() * width / height).toInt()
        val maxHeight = sqrt(maxPixels.toDouble() * height / width).toInt()
        var inSampleSize = 1
        if (height > maxHeight || width > maxWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            // Doubles only while both halved sides still meet their limits, so the result can stay
            // above maxPixels.
            while (halfHeight / inSampleSize >= maxHeight && halfWidth / inSampleSize >= maxWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    private fun applyCropConfig(config: CropConfig) {
        // Posted so setTransform runs after the setup callback returns, not inside it.
        cropView.post {
            cropView.setTransform(
                config.matrixScale,
                config.matrixPositionX,
                config.matrixPositionY
            )
        }
    }

    @OnClick(R.id.save_button)
    fun saveCrop() {
        AdjustmentsEvents.trackCropApplyTap(aspectRatios[findNearestRatioIndex(cropView.viewportRatio)])
        val config = CropConfig(
            cropView.leftOffset,
            cropView.topOffset,
            cropView.viewportWidth,
            cropView.viewportHeight,
            cropView.scale,
            cropView.positionX,
            cropView.positionY,
            cropView.bitmapWidth,
            cropView.bitmapHeight
        )
        // Passing this config back through start restores its viewport ratio and transform on the
        // next open.
        val data = Intent().apply { putExtra("EXTRA_RESULT", config) }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    @OnClick(R.id.cancel_button)
    fun cancelCrop() {
        // Without setResult the caller gets the default cancelled result.
        AdjustmentsEvents.trackCropClose()
        finish()
    }

    private fun setupAspectRatios(selectedIndex: Int) {
        val selectionListener = object : SelectionListener {
            override fun onRatioSelected(aspectRatio: AspectRatio) {
                cropView.setViewportRatio(aspectRatio.getScale())
            }
        }
        // Each selected ratio's getScale becomes the crop view's viewport ratio; selectedIndex
        // comes from onCreate.
        AspectRatioSelector(this, aspectRatioRecyclerView, aspectRatios, selectionListener, selectedIndex)
    }

    companion object {
        fun start(activity: Activity, processedFile: File, width: Int, height: Int, cropConfig: CropConfig?) {
            activity.startActivityForResult(
                Intent(activity, StyleCropActivity::class.java)
                    .putExtra("EXTRA_RESULT_FILE", processedFile.absolutePath)
                    .putExtra("EXTRA_WIDTH", width)
                    .putExtra("EXTRA_HEIGHT", height).also {
                        // Omitted when null, which makes onCreate derive the ratio from width and
                        // height instead.
                        if (cropConfig != null) it.putExtra("EXTRA_CONFIG", cropConfig)
                    },
                451
            )
        }
    }

}
