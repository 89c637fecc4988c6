/*
 * Hosts a photo adjustment screen: it renders an image through a GPU-backed view, lists one
 * adjustment control per filter type, and lets the user crop, toggle a segmentation mask and save.
 * Creation injects an ImageEditor, binds views, reads file paths and dimensions from the launch
 * intent, then subscribes to the editor's edit state, which sizes the preview and restores the
 * segmentation mode. Every change goes through the same editor: set the mode, apply adjustments,
 * rebind the list. The fields rotation, imageWidth and imageHeight are shared across these steps.
 * Saving returns the result file and current dimensions to the caller.
 */
package com.seltatia.adjustment.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.activity.BaseUpdateActivity
import com.seltatia.adjustment.DaggerAdjustmentComponent
import com.seltatia.adjustment.filter.AdjustmentType
import com.seltatia.adjustment.filter.CropConfig
import com.seltatia.adjustment.filter.FilterAdjustment
import com.seltatia.adjustment.filter.Size
import com.seltatia.adjustment.gpu.FilterImageView
import com.seltatia.adjustment.segmentation.ImageEditor
import com.seltatia.analytics2.AdjustmentsEvents
import com.seltatia.lifecycle.AppState
import com.seltatia.callbacks.Callback
import com.seltatia.rx.NoOpObserver
import com.seltatia.styles.ui.ViewLayoutHelper
import com.seltatia.widgets.ProgressFloatingButton
import com.seltatia.widgets.recyclerview.LifecycleItem
import com.seltatia.widgets.recyclerview.ScrollToTopController
import com.seltatia.widgets.space.SpaceItemFactory
import com.seltatia.widgets.tooltip.TooltipManager
import com.seltatia.widgets.tooltip.TooltipView
import java.io.File
import javax.inject.Inject

class AdjustmentActivity : BaseUpdateActivity() {

  companion object {
    private const val EXTRA_MODEL = "EXTRA_MODEL"
    private const val EXTRA_ORIGIN_FILE = "EXTRA_ORIGIN_FILE"
    private const val EXTRA_BG_FILE = "EXTRA_BG_FILE"
    private const val EXTRA_RESULT_FILE = "EXTRA_RESULT_FILE"
    private const val EXTRA_WIDTH = "EXTRA_WIDTH"
    private const val EXTRA_HEIGHT = "EXTRA_HEIGHT"
    private const val EXTRA_SEGMENTATION_AVAILABLE = "EXTRA_SEGMENTATION_AVAILABLE"
    private const val TOOLTIP_SEGMENTATION_BUTTON = "TOOLTIP_SEGMENTATION_BUTTON"
    /**
     * Request code used when launching this screen, so the caller can match the result that
     * onSaveClick sets.
     */
    private const val REQUEST_CODE = 454

    // Segmentation modes, cycled by the segmentation button
    private const val ROTATE_NONE = 0
    private const val ROTATE_BACKGROUND = 1
    private const val ROTATE_FOREGROUND = 2

    /**
     * The three files travel as absolute path strings and are rebuilt into File objects in
     * onCreate, so the paths must stay valid until this screen reads them.
     */
    fun start(activity: Activity, model: String, segmentationAvailable: Boolean, originImage: File, processedImage: File, bgImage: File, width: Int, height: Int) {
      val intent = Intent(activity, AdjustmentActivity::class.java)
      intent.putExtra(EXTRA_MODEL, model)
      intent.putExtra(EXTRA_ORIGIN_FILE, originImage.absolutePath)
      intent.putExtra(EXTRA_BG_FILE, bgImage.absolutePath)
      intent.putExtra(EXTRA_RESULT_FILE, processedImage.absolutePath)
      intent.putExtra(EXTRA_WIDTH, width)
      intent.putExtra(EXTRA_HEIGHT, height)
      intent.putExtra(EXTRA_SEGMENTATION_AVAILABLE, segmentationAvailable)
      activity.startActivityForResult(intent, REQUEST_CODE)
    }
  }

  @Inject lateinit var adjustmentService: ImageEditor
  @Inject lateinit var viewModelFactory: AdjustmentItemFactory
  @Inject lateinit var spaceModelFactory: SpaceItemFactory

  @BindView(R.id.root_view) lateinit var rootView: ViewGroup
  @BindView(R.id.flexbox_layout) lateinit var buttonsLayout: View
  @BindView(R.id.adjustment_progress) lateinit var progressBar: View
  @BindView(R.id.adjustment_image) lateinit var gpuImageView: FilterImageView
  @BindView(R.id.adjustment_settings) lateinit var settingsList: RecyclerView
  @BindView(R.id.adjustment_segmentation_image) lateinit var segmentationButton: ProgressFloatingButton
  @BindView(R.id.adjustment_save) lateinit var saveButton: ProgressFloatingButton

  private lateinit var filtersDecorator: ScrollToTopController
  private lateinit var model: String
  private lateinit var originImage: File
  private lateinit var bgImage: File
  private lateinit var processedImage: File
  private var tooltipView: View? = null
  private lateinit var hintService: TooltipManager

  /**
   * Keys are upper-cased localized filter names; each is set to true once that filter's control
   * reports a change.
   */
  private val changedFilters = HashMap<String, Boolean>()

  /**
   * Holds one of the ROTATE_ values; it is restored from the editor state, reset to 0 after a
   * crop, and pushed to the editor before each apply.
   */
  private var rotation = 0
  private var segmentationAvailable = false
  /**
   * Current image size, taken from the intent, replaced after a crop, and returned with the saved
   * result.
   */
  private var imageWidth = 0
  private var imageHeight = 0
  private var buttonsTopOffset = 0
  private var progressBarOffset = 0

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.adjustment_activity)

    // Injection must run before anything touches adjustmentService or the factories, and
    // ButterKnife must bind before any view field is read.
    DaggerAdjustmentComponent
        .builder()
        .setAppComponent(PrismaApplication.getAppComponent(this))
        .build()
        .inject(this)

    ButterKnife.bind(this)

    // Precomputed once; layoutControls subtracts it from the image area height to place the button
    // row.
    buttonsTopOffset = resources.getDimensionPixelSize(R.dimen.span_60) + resources.getDimensionPixelSize(R.dimen.span_8) * 3
    progressBarOffset = resources.getDimensionPixelSize(R.dimen.span_24)
    hintService = TooltipManager(this)
    filtersDecorator = ScrollToTopController(this, settingsList)
    // The filter list shows no loading state, because its items are built synchronously in
    // setupFilters.
    filtersDecorator.setLoading(false)

    model = intent.getStringExtra(EXTRA_MODEL)
    segmentationAvailable = intent.getBooleanExtra(EXTRA_SEGMENTATION_AVAILABLE, false)
    originImage = File(intent.getStringExtra(EXTRA_ORIGIN_FILE))
    bgImage = File(intent.getStringExtra(EXTRA_BG_FILE))
    processedImage = File(intent.getStringExtra(EXTRA_RESULT_FILE))
    // Missing extras default to 0; layoutControls still yields a finite height then, because a
    // zero size makes one ratio infinite and Math.min picks the other, or rounds NaN to 0, which
    // is then clamped to the minimum height.
    imageWidth = intent.getIntExtra(EXTRA_WIDTH, 0)
    imageHeight = intent.getIntExtra(EXTRA_HEIGHT, 0)

    setupEditor()
    setupFilters()

    // Deferred until layout, because measuredWidth and measuredHeight are 0 before the first pass
    // and layoutControls would compute zero margins.
    ViewLayoutHelper.runWhenLaidOut(rootView, Runnable {
      layoutControls(imageWidth, imageHeight, 1f)
    })
  }

  override fun onStop() {
    super.onStop()
    // Runs on every stop, whether or not the tooltip was on screen.
    hintService.dismiss(TOOLTIP_SEGMENTATION_BUTTON)
    hintService.recordShown(TOOLTIP_SEGMENTATION_BUTTON)
  }

  override fun onDestroy() {
    // The editor is released before the superclass teardown, while the activity is still intact.
    adjustmentService.release()
    super.onDestroy()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Only a successful result with data is handled; the CropConfig under EXTRA_RESULT replaces
    // the crop, and the mask is cleared before cropping.
    if (requestCode == 451 && resultCode == Activity.RESULT_OK && data != null) {
      val result = data.getSerializableExtra("EXTRA_RESULT") as CropConfig
      adjustmentService.clearMask()
      adjustmentService
          .applyCropAsync(result)
          .compose(bindToLifecycle())
          .subscribe(object : NoOpObserver<Size>() {
            // The crop changes the image size, so the stored dimensions are replaced before the
            // preview is resized and the edits are reset.
            override fun onNext(size: Size) {
              gpuImageView.gpuImage.clear()
              imageWidth = size.width
              imageHeight = size.height
              setupPreview(imageWidth, imageHeight, 1f)
              resetEdits()
            }
          })
    }
    super.onActivityResult(requestCode, resultCode, data)
  }


  @OnClick(R.id.adjustment_cancel)
  fun onCancelClick() {
    AdjustmentsEvents.instance.trackAdjustmentsClose()
    onBackPressed()
  }

  @OnClick(R.id.adjustment_reset)
  fun onResetClick() {
    AdjustmentsEvents.instance.trackAdjustmentsReset()

    // The reset alone does not redraw; applyAdjustments re-renders, and notifyDataSetChanged
    // rebinds every list item.
    adjustmentService.resetAdjustments()
    adjustmentService.applyAdjustments()
    filtersDecorator.adapter.notifyDataSetChanged()
  }

  @OnClick(R.id.adjustment_save)
  fun onSaveClick() {
    // Logs the current segmentation mode to analytics before saving starts.
    updateMaskState()

    saveButton.showProgress()

    adjustmentService
        .saveAsync()
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .subscribe(object: NoOpObserver<File>() {
          // The result carries the saved file path plus imageWidth and imageHeight, which reflect
          // any crop made on this screen.
          override fun onNext(result: File) {
            val data = Intent()
            data.putExtra(EXTRA_RESULT_FILE, result.absolutePath)
            data.putExtra(EXTRA_WIDTH, imageWidth)
            data.putExtra(EXTRA_HEIGHT, imageHeight)
            setResult(Activity.RESULT_OK, data)
            finish()
          }

          // Only the progress is hidden, so the screen stays open and the user can tap save again.
          override fun onError(e: Throwable) {
            e.printStackTrace()
            timber.log.Timber.e(e)
            saveButton.hideProgress()
          }
        })
    }

  @OnClick(R.id.adjustment_crop_image)
  fun onCropClick() {
    AdjustmentsEvents.instance.trackAdjustmentsCropTap()

    // Crops the processed image if it exists on disk, else the original, and passes the current
    // crop so the crop screen can start from it.
    val file = if (processedImage.exists()) processedImage else originImage
    StyleCropActivity.start(this, file, imageWidth, imageHeight, adjustmentService.cropConfig)
  }

  @OnClick(R.id.adjustment_segmentation_image)
  fun onSegmentationClick() {
    // With a mask already present, a tap only cycles the mode; without one, segmentation runs
    // first and its success callback then cycles from the current mode.
    if (adjustmentService.hasMask()) {
      cycleRotation()
    } else {
      runSegmentation()
    }
  }

  private fun setupEditor() {
    // The button shows only when both the launching screen and the editor allow segmentation.
    if (segmentationAvailable && adjustmentService.isSegmentationAvailable()) {
      segmentationButton.visibility = View.VISIBLE
    } else {
      segmentationButton.visibility = View.GONE
    }

    val gpuImage = gpuImageView.gpuImage

    // The editor must hold the GPU image before it observes state, so that later apply calls
    // render into this view.
    adjustmentService.setGpuImage(gpuImage)
    adjustmentService
        .observeEditState(originImage, processedImage, model, false)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .subscribe(object : NoOpObserver<ImageEditor.State>() {
          public override fun onNext(state: ImageEditor.State) {
            setupPreview(state.imageState.imageWidth, state.imageState.imageHeight, 1f)
            progressBar.visibility = View.GONE

            // The saved segmentation mode is restored here, and refreshEdits passes it to the
            // editor before applying.
            rotation = state.imageState.segmentationMode
            // The saved filter set holds no zoom, so the preview opens unzoomed.
            gpuImageView.reset()
            refreshEdits()

            // Fades the button row in over 200 ms once the first state has arrived.
            buttonsLayout
                .animate()
                .alpha(1f)
                .setDuration(200)
                .start()

            if (segmentationAvailable && adjustmentService.isSegmentationAvailable()) {
              showSegmentationTooltip()
            }
          }

          // A failed load cannot be edited, so the screen closes with RESULT_CANCELED.
          public override fun onError(e: Throwable) {
            e.printStackTrace()
            timber.log.Timber.e(e)
            progressBar.visibility = View.GONE
            setResult(Activity.RESULT_CANCELED)
            finish()
          }
        })
  }

  private fun resetEdits() {
    gpuImageView.reset()
    // The mask was cleared before the crop, so the mode returns to none.
    this.rotation = 0
    refreshEdits()
  }

  private fun refreshEdits() {
    // The mode is set before applying, so the render uses it; the list rebind and button refresh
    // then match the editor.
    adjustmentService.setRotation(this.rotation)
    adjustmentService.applyAdjustments()
    filtersDecorator.adapter.notifyDataSetChanged()
    updateSegmentationButton()
  }

  /**
   * Called on the first state and again after each crop, so the background bitmap is requested
   * again for the new size.
   */
  private fun setupPreview(width: Int, height: Int, scale: Float) {
    layoutControls(width, height, scale)
    // The listener captures this width and height, so pinch zoom re-lays out the controls with the
    // size in effect when it was set.
    gpuImageView.setOnScaleListener(object: FilterImageView.OnScaleListener {
      override fun onScale(scale: Float) {
        layoutControls(width, height, scale)
      }
    })

    gpuImageView.setOnLongTapListener(object: FilterImageView.OnLongTapListener {
      override fun onLongTapStart() {
        AdjustmentsEvents.instance.trackAdjustmentsLongTap()
        adjustmentService.showOriginalPreview()
      }

      override fun onLongTapEnd() {
        adjustmentService.showEditedPreview()
      }
    })

    adjustmentService.processImageAsync(this, bgImage)
        .compose(bindToLifecycle())
        .subscribe(object: NoOpObserver<Bitmap>() {
          override fun onNext(bitmap: Bitmap) {
            gpuImageView.gpuImage.setBackgroundBitmap(bitmap)
          }
        })

  }

  /**
   * Fits the image to the container width and 70% of the root height, then clamps the image area
   * between 50% and 70% of that height. Example, root 1080x1920 and image 1000x2000 at scale 1:
   * ratios 1.08 and 0.672, the smaller gives a height of 1344, kept as is. For a 2000x1000 image
   * the ratio 0.54 gives 540, raised to the 960 minimum.
   */
  private fun layoutControls(width: Int, height: Int, scale: Float) {
    val containerWidth = rootView.measuredWidth.toFloat()
    val maxImageHeight = rootView.measuredHeight * 0.7f
    val minImageHeight = rootView.measuredHeight * 0.5f

    val w = width.toFloat()
    val h = height.toFloat()

    val renderHeightRatio = containerWidth / w * scale
    val renderWidthRatio = maxImageHeight / h * scale

    val renderScale = Math.min(renderHeightRatio, renderWidthRatio)
    val imageScaledWidth: Int = Math.round(w * renderScale)
    val imageScaledHeight: Int = Math.round(h * renderScale)

    val imageViewHeight: Int = Math.max(minImageHeight, Math.min(maxImageHeight.toInt(), imageScaledHeight).toFloat()).toInt()

    val buttonsLayoutParams = buttonsLayout.layoutParams as ViewGroup.MarginLayoutParams
    // The button row overlaps the bottom of the image area by buttonsTopOffset; the list starts
    // right under it.
    buttonsLayoutParams.topMargin = imageViewHeight - buttonsTopOffset
    buttonsLayout.layoutParams = buttonsLayoutParams

    val filtersParams = settingsList.layoutParams as ViewGroup.MarginLayoutParams
    filtersParams.topMargin = imageViewHeight
    settingsList.layoutParams = filtersParams

    val imageParams = progressBar.layoutParams as ViewGroup.MarginLayoutParams
    // Integer division, so an odd difference rounds down.
    imageParams.topMargin = ((imageViewHeight - progressBarOffset) / 2)
    progressBar.layoutParams = imageParams
  }

  private fun setupFilters() {
    val adjustmentTypes = adjustmentService.getAdjustmentTypes()
    filtersDecorator.addViewModels(buildViewModels(adjustmentTypes))
  }

  private fun buildViewModels(adjustmentTypes: List<FilterAdjustment<*>>): List<LifecycleItem<*>> {
    val result = ArrayList<LifecycleItem<*>>()
    // The adjustment items are framed by a 28-unit spacer before and a 24-unit spacer after.
    result.add(spaceModelFactory.createItem(resources.getDimensionPixelSize(R.dimen.span_28)))

    adjustmentTypes.forEach({
      result.add(viewModelFactory.createItem(getFilterName(it), it, object : Callback<FilterAdjustment<*>> {
        // Each change is recorded once per filter name, and the full adjustment set is then
        // applied again.
        override fun accept(changedFilter: FilterAdjustment<*>) {
          val filterName = getFilterName(changedFilter).toUpperCase()
          if (changedFilters[filterName] != true) {
            changedFilters.put(filterName, true)
          }
          adjustmentService.applyAdjustments()
        }
      }))
    })

    result.add(spaceModelFactory.createItem(resources.getDimensionPixelSize(R.dimen.span_24)))
    return result
  }

  private fun getFilterName(filter: FilterAdjustment<*>): String {
    // When is used as an expression with no else branch, so every AdjustmentType needs a case here
    // or the code will not compile.
    return when (filter.type) {
      AdjustmentType.EXPOSURE -> getString(R.string.filter_exposition)
      AdjustmentType.BRIGHTNESS -> getString(R.string.filter_brightness)
      AdjustmentType.SHARPNESS -> getString(R.string.filter_sharpness)
      AdjustmentType.CONTRAST -> getString(R.string.filter_contrast)
      AdjustmentType.HIGHLIGHT -> getString(R.string.filter_highlights)
      AdjustmentType.SHADOWS -> getString(R.string.filter_shadow)
      AdjustmentType.SATURATION -> getString(R.string.filter_saturation)
      AdjustmentType.VIBRANCE -> getString(R.string.filter_vibrance)
      AdjustmentType.TEMPERATURE -> getString(R.string.filter_temperature)
      AdjustmentType.TINT -> getString(R.string.filter_tint)
      AdjustmentType.VIGNETTE -> getString(R.string.filter_vignette)
      AdjustmentType.HUE -> getString(R.string.filter_hue)
      AdjustmentType.GAMMA -> getString(R.string.filter_gamma)
    }
  }

  private fun cycleRotation() {
    // Steps 0, 1, 2 and back to 0; the icon is updated and the view refreshed before the editor
    // renders the new mode.
    rotation = if (rotation == 2) 0 else rotation + 1
    updateSegmentationButton()
    gpuImageView.refresh()

    adjustmentService.setRotation(rotation)
    adjustmentService.applyAdjustments()
  }

  private fun updateSegmentationButton() {
    // Background mode uses a smaller button with horizontal padding; the none and foreground modes
    // share one size, and any other value leaves the button unchanged.
    when (rotation) {
      ROTATE_NONE -> {
        segmentationButton.setIcon(R.drawable.ic_segmentation_off)
        segmentationButton.setIconBackground(R.drawable.bg_floating_background)
        segmentationButton.setParams(
            size = resources.getDimensionPixelSize(R.dimen.span_72),
            vertical = resources.getDimensionPixelSize(R.dimen.span_8),
            horizontal = 0,
            iconPadding = resources.getDimensionPixelSize(R.dimen.span_28))
      }
      ROTATE_BACKGROUND -> {
        segmentationButton.setIcon(R.drawable.ic_segmentation_background)
        segmentationButton.setIconBackground(R.drawable.bg_segmentation_background)
        segmentationButton.setParams(
            size = resources. getDimensionPixelSize(R.dimen.span_52),
            vertical = resources. getDimensionPixelSize(R.dimen.span_18),
            horizontal = resources.getDimensionPixelSize(R.dimen.span_12),
            iconPadding = resources.getDimensionPixelSize(R.dimen.span_18))
      }
      ROTATE_FOREGROUND -> {
        segmentationButton.setIcon(R.drawable.ic_segmentation_foreground)
        segmentationButton.setIconBackground(R.drawable.bg_floating_background)
        segmentationButton.setParams(
            size = resources. getDimensionPixelSize(R.dimen.span_72),
            vertical = resources. getDimensionPixelSize(R.dimen.span_8),
            horizontal = 0,
            iconPadding = resources.getDimensionPixelSize(R.dimen.span_28))
      }
    }
  }

  private fun runSegmentation() {
    segmentationButton.showProgress()

    // Starting segmentation dismisses the hint and records it as shown.
    hintService.dismiss(TOOLTIP_SEGMENTATION_BUTTON)
    hintService.recordShown(TOOLTIP_SEGMENTATION_BUTTON)
    adjustmentService.segmentOrigin()
        .compose(bindToLifecycle())
        .subscribe(object : NoOpObserver<Bitmap>() {
          override fun onNext(result: Bitmap) {
            segmentationButton.hideProgress()
            cycleRotation()
          }

          // On failure the mode stays as it was and no mask is added.
          override fun onError(e: Throwable) {
            segmentationButton.hideProgress()
            timber.log.Timber.e(e, "error when doing segmentation")
          }
        })
  }

  private fun updateMaskState() {
    val state = when (rotation) {
      ROTATE_BACKGROUND -> AppState.FOREGROUND
      ROTATE_FOREGROUND -> AppState.BACKGROUND
      else -> AppState.NONE
    }

    AdjustmentsEvents.instance.trackAdjustmentsApplyTap(state)
  }

  @SuppressWarnings("ClickableViewAccessibility")
  private fun showSegmentationTooltip() {
    // The tooltip is created only when the hint service allows it, and tapping it runs
    // segmentation directly, just as the button does when no mask exists yet.
    if (hintService.shouldShow(TOOLTIP_SEGMENTATION_BUTTON) ) {
      val tooltipText = getString(R.string.segmentation_button_tooltip)
      tooltipView = TooltipView.create(this, tooltipText, segmentationButton, 3, 4, object : View.OnClickListener {
        override fun onClick(v: View?) {
          runSegmentation()
        }
      })

      hintService.show(rootView, tooltipView, TOOLTIP_SEGMENTATION_BUTTON)
    }
  }

}
