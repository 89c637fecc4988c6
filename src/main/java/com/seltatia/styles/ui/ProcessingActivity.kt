/*
 * Runs the photo style editor screen: it pre-processes the chosen photo, shows the library styles
 * in a list, draws the selected style over the original picture, and saves or shares the blended
 * result. onCreate starts a normal-resolution pass, plus a full-resolution one in high-res mode.
 * Each finished pass emits true on its behavior relay, which releases the image layout and any
 * style application waiting for it. A style goes from applyStyle through processStyle and
 * observeStyle, which reuse a cached styled file or load one, run the stored adjustments, decode
 * the bitmap and scale it to the screen. Fields such as selectedStyle, pendingStyle, hdMode and
 * resultFile carry state between these steps. resultFile is reset whenever the visible result
 * changes, so the next save or share rebuilds the output file.
 */
package com.seltatia.styles.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.jakewharton.rxrelay2.BehaviorRelay as EventRelay
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.renrevo.styletransfer.FaceChecker
import com.renrevo.imageloader.BlurTransformation
import com.renrevo.imageloader.DrawableRequestBuilder
import com.renrevo.imageloader.ImageLoader
import com.renrevo.imageloader.ImageOptions
import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.activity.BaseUpdateActivity
import com.seltatia.adjustment.gpu.GpuImageWrapper
import com.seltatia.adjustment.segmentation.ImageEditor
import com.seltatia.adjustment.ui.AdjustmentActivity
import com.seltatia.analytics2.EntryPoint
import com.seltatia.analytics2.SessionTracker
import com.seltatia.analytics2.EditorEvents
import com.seltatia.android.image.ImageProcessor
import com.seltatia.android.image.ProcessedImage
import com.seltatia.android.permissions.PermissionResult
import com.seltatia.android.permissions.PermissionRequester
import com.seltatia.appcheck.isLensaInstalled
import com.seltatia.callbacks.Action
import com.seltatia.callbacks.BiCallback
import com.seltatia.callbacks.Callback
import com.seltatia.callbacks.EmptyCallback
import com.seltatia.analytics.AppSettings
import com.seltatia.ui.dialog.PermissionDialog
import com.seltatia.editsession.EditPhotoFiles
import com.seltatia.feed.FeedLockManager
import com.seltatia.feed.newpost.ui.FeedNewPostActivity
import com.seltatia.infrastructure.files.ImageFileManager
import com.seltatia.infrastructure.network.ApiException
import com.seltatia.library.actions.LibraryStyle
import com.seltatia.library.activity.LibraryActivity
import com.seltatia.library.data.LibraryRepository
import com.seltatia.promo.LensaPromoActivity
import com.seltatia.promo.analytics.PromoEvents
import com.seltatia.rate.RateDialog
import com.seltatia.rx.NoOpObserver
import com.seltatia.services.styles.StylesLoadAndroidService
import com.seltatia.ui.statusbar.StatusBarUtils
import com.seltatia.styles.DaggerProcessingComponent
import com.seltatia.styles.model.StyleCatalog
import com.seltatia.styles.imageloader.ImageBlender
import com.seltatia.styles.imageloader.PictureProcessor
import com.seltatia.styles.imageloader.ShareManager
import com.seltatia.styles.imageloader.StyleLoadState
import com.seltatia.styles.imageloader.ImageLoader as StyleProcessor
import com.seltatia.subscription.SubscriptionLauncher
import com.seltatia.subscription.billing.PurchaseManager
import com.seltatia.timing.Stopwatch
import com.seltatia.util.ExceptionUtils
import com.seltatia.widgets.AlphaImageView
import com.seltatia.widgets.ProgressFloatingButton
import com.seltatia.widgets.dialog.InfoDialog
import com.seltatia.widgets.recyclerview.BaseRecyclerController
import com.seltatia.widgets.recyclerview.HorizontalSpaceDecoration
import com.seltatia.widgets.recyclerview.LifecycleItem
import com.seltatia.widgets.recyclerview.ScrollHelper
import com.seltatia.widgets.recyclerview.VerticalSpaceDecoration
import com.seltatia.widgets.tooltip.TooltipManager
import com.seltatia.widgets.tooltip.TooltipView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import jonathanfinerty.once.Once
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * When onConfigurationChanged runs, the fields keep their values because it only re-inflates the
 * views. Across recreation, only hdMode, faceDetectionEnabled, selectedStyle and the image size
 * are restored from the saved bundle.
 */
class ProcessingActivity : BaseUpdateActivity() {
    /**
     * Holds the per-photo files and edit state. Every preview, adjustment and export path below
     * comes from it. Its selectedStyle id is what loadStyles matches to find the highlighted list
     * item.
     */
    @Inject lateinit var editPictureSession: EditPhotoFiles
    @Inject lateinit var subscriptionService: PurchaseManager
    @Inject lateinit var adjustmentService: ImageEditor
    @Inject lateinit var styleViewModelFactory: StyleItemFactory
    @Inject lateinit var stylesLibraryViewModelFactory: LibraryAdapterFactory
    @Inject lateinit var purchaseRouter: SubscriptionLauncher
    @Inject lateinit var sessionTracker: SessionTracker
    /**
     * A behavior relay of the style catalog. loadStyles subscribes to it, so the latest catalog
     * arrives as soon as the subscription starts and again on every update.
     */
    @Inject lateinit var stylesSyncChannel: EventRelay<StyleCatalog>
    @Inject lateinit var shareService: ShareManager
    @Inject lateinit var libraryService: LibraryRepository
    @Inject lateinit var faceDetectionService: FaceChecker
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var preProcessImageService: PictureProcessor
    @Inject lateinit var statsStopwatch: Stopwatch
    @Inject lateinit var feedLocker: FeedLockManager
    @Inject lateinit var hintService: TooltipManager
    /**
     * Every emitted load state only triggers a full rebind of the style list in
     * updateStyleSelectionState.
     */
    @Inject lateinit var offlineStylesStateChannel: EventRelay<StyleLoadState>
    @Inject lateinit var configService: AppSettings
    @Inject lateinit var blendingService: ImageBlender
    /**
     * The styled-image source. isCached decides between reusing an existing styled file and
     * calling load, and getDownloadFile gives the file that processedBitmap decodes.
     */
    @Inject lateinit var processImageService: StyleProcessor
    @Inject lateinit var prismaFiles: ImageFileManager
    @BindView(R.id.flexbox_layout) lateinit var flexboxLayout: View
    @BindView(R.id.process_error_layout) lateinit var errorLayout: View
    @BindView(R.id.styles_back_button) lateinit var backButton: View
    @BindView(R.id.hq_mode_button) lateinit var hqModeButton: TextView
    @BindView(R.id.lq_mode_button) lateinit var lqModeButton: TextView
    @BindView(R.id.original_image) lateinit var originalImageView: ImageView
    @BindView(R.id.processed_image) lateinit var processedImageView: AlphaImageView
    @BindView(R.id.style_gesture_view) lateinit var gestureView: StyleGestureView
    @BindView(R.id.remove_style_area) lateinit var removeStyleArea: ImageView
    @BindView(R.id.style_drag_layout) lateinit var styleDragLayout: View
    @BindView(R.id.settings) lateinit var settingsButton: View
    @BindView(R.id.progress_layout) lateinit var progressLayout: ProcessingProgressView
    @BindView(R.id.styles_list) lateinit var stylesRecyclerView: RecyclerView
    @BindView(R.id.blured_image) lateinit var bgImageView: ImageView
    @BindView(R.id.styles_quality_buttons) lateinit var qualityButtons: View
    @BindView(R.id.process_error_message) lateinit var processErrorMessage: TextView
    @BindView(R.id.process_error_title) lateinit var processErrorTitle: TextView
    @BindView(R.id.alpha_text) lateinit var alphaLabel: TextView
    @BindView(R.id.save) lateinit var saveButton: ProgressFloatingButton
    @BindView(R.id.styles_root_view) lateinit var rootView: ViewGroup
    @BindView(R.id.share_prisma) lateinit var shareButton: ProgressFloatingButton
    /**
     * Not injected: onCreate builds it and installs the result callback before any save can
     * request a permission.
     */
    lateinit var permissionsService: PermissionRequester

    /**
     * Starts as the no-style placeholder. Its id is compared with createNoStyle().id throughout to
     * decide whether there is any styling to render or blend.
     */
    private var selectedStyle = LibraryStyle.createNoStyle()
    /**
     * Cache of the last exported file. shareStyledImage returns it directly while it is non-null,
     * so every change to the visible result (mode switch, drag fade, new render, returned
     * adjustments) sets it back to null.
     */
    private var resultFile: File? = null
    /**
     * The in-flight style render. processStyle disposes it before starting another, so only the
     * newest request delivers a bitmap.
     */
    private var imageSubscription: Disposable? = null
    private var stylesSubscription: Disposable? = null
    /**
     * The style currently being rendered, or null when idle. processStyle drops a repeat request
     * for the same id, and the touch handlers use it to choose which controls to toggle.
     */
    private var pendingStyle: LibraryStyle? = null
    private var permissionDialog: Dialog? = null
    private lateinit var stylesDecorator: BaseRecyclerController
    /**
     * Set by the face check that follows normal pre-processing. onSettingsClick only enables face
     * detection when this flag and the style's canSegmentate are both true.
     */
    private var faceDetectionEnabled = false
    /**
     * The tooltip or blending hint currently shown, or null. It is passed to setViewsEnabled with
     * the other controls, which skips it while it is null.
     */
    var tooltipView: View? = null
    /**
     * Each pre-processing pass runs at most once per activity instance. applyStyle reads the flag
     * for the current mode to decide whether it has to wait.
     */
    private var preProcessed = false
    private var hqPreProcessed = false
    private var playServicesAvailable = false
    private var pendingPermissionAction: (() -> Unit)? = null
    /**
     * Number of list items before the first non-daily style: the library entry, the daily styles
     * and the promo item when it is shown. buildStyleItems overwrites this default. Adapter
     * positions minus this value are the indices passed to libraryService. For example, 1 library
     * entry, 3 daily styles and the promo item give 5, so a drop from position 7 to 6 moves index
     * 2 to 1.
     */
    private var libraryItemCount = 2
    private var hdMode = false
    /**
     * Behavior relays that emit true once the normal or full-resolution pre-processing finishes.
     * They replay the last value, so a subscriber that arrives after completion still sees it at
     * once.
     */
    private val lqPreProcessSubject = EventRelay.create<Boolean>()
    private val hqPreProcessSubject = EventRelay.create<Boolean>()
    /**
     * Adapter position of the highlighted style item, or -1 when there is none. The click handler
     * uses it to clear the previous item's selection.
     */
    private var selectedStylePosition = -1
    /**
     * Source image size used for layout. 0 means unknown; preProcessImage then fills it from the
     * pre-processing result, and onActivityResult can replace it later.
     */
    private var imageWidth = 0
    private var imageHeight = 0
    /**
     * Posted by showErrorLayoutDelayed and cancelled by showProcessingError, so an error shown
     * after a hide was scheduled stays visible.
     */
    private val hideErrorRunnable: Runnable = Runnable { errorLayout.visibility = View.GONE }

    /**
     * Injection must come first because setupViews and the pre-processing use injected services.
     * restoreState must run before setupViews, since the layout and mode buttons read hdMode,
     * selectedStyle and the image size. The full-resolution pass only starts here when high-res
     * mode was restored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerProcessingComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this)
        permissionsService = PermissionRequester.from(this)
        permissionsService.setCallback(object : Callback<PermissionResult> {
            override fun accept(value: PermissionResult) {
                handlePermissionResult(value)
            }
        })
        restoreState(savedInstanceState)
        setupViews()
        preProcessImage()
        if (hdMode) preProcessHqImage()
        StylesLoadAndroidService.start(this)
        observeOfflineStylesState()
        // The adjustment engine gets a GPU wrapper backed by a GLSurfaceView created here, not one
        // taken from the layout.
        initAdjustmentService()
        EditorEvents.trackEditorOpen()
    }

    /**
     * Passed to the purchase dialog as its first action. It repeats the steps of a subscribed
     * high-res tap: switch mode, start the full-resolution pass, drop the cached export and
     * re-render the selected style.
     */
    private val hqUpgradeAction = object : Action {
        override fun invoke() {
            switchToHqMode()
            preProcessHqImage()
            resultFile = null
            showStyleControls()
            applyStyle(selectedStyle, false)
        }
    }
    /**
     * The second action handed to the purchase dialog; it keeps or restores normal-resolution
     * mode.
     */
    private val lqUpgradeAction = object : Action {
        override fun invoke() {
            switchToLqMode()
        }
    }

    /**
     * Non-subscribers may get the automatic purchase screen, which showPurchaseScreenIfNeeded
     * throttles. pendingStyle is cleared before re-rendering because a render that did not finish
     * before the screen stopped would otherwise make processStyle ignore the same style.
     */
    override fun onStart() {
        super.onStart()
        runIfSubscribed(EmptyCallback.create(), object : Action {
            override fun invoke() {
                showPurchaseScreenIfNeeded()
            }
        })
        pendingStyle = null
        applyStyle(selectedStyle, false)
    }

    /**
     * If the storage permission has been granted in the meantime, for example through the system
     * settings, the action stored by onSaveClick runs once and is then cleared.
     */
    override fun onResume() {
        super.onResume()
        if (permissionsService.hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            clearPendingPermissionAction()
        }
    }

    /**
     * Open tooltips are dismissed so they do not stay attached to the root view while the screen
     * is hidden.
     */
    override fun onStop() {
        super.onStop()
        hintService.dismiss("hq_hint")
        hintService.dismiss("tune_hint")
    }

    /**
     * The catalog subscription is disposed here because loadStyles does not bind it to the
     * lifecycle. The adjustment engine is released before the base class finishes destroying the
     * activity.
     */
    override fun onDestroy() {
        stylesSubscription?.dispose()
        adjustmentService.release()
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        EditorEvents.trackCancelTap()
    }

    /**
     * With request code 454 and RESULT_OK, the returned width and height replace the image size.
     * Both default to 1 when missing, which keeps computeImageSize from dividing by zero. The
     * cached export is then dropped and the current style re-rendered. Request code 455 reloads
     * the catalog whatever the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 454 && resultCode == RESULT_OK) {
            resultFile = null
            val width = data?.getIntExtra("EXTRA_WIDTH", 1) ?: 1
            val height = data?.getIntExtra("EXTRA_HEIGHT", 1) ?: 1
            imageWidth = width
            imageHeight = height
            setupImageLayout(true)
            applyStyle(selectedStyle, false)
        } else if (requestCode == 455) {
            loadStyles()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Re-inflates and rebinds the whole layout for the new configuration, which rebuilds the style
     * list, the decorations and the image layout. It then renders the current style into the new
     * views.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupViews()
        applyStyle(selectedStyle, false)
    }

    /**
     * Forwards the results to permissionsService, which reports them through the callback
     * installed in onCreate.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        timber.log.Timber.d("onRequestPermissionsResult")
        permissionsService.handleRequestResult(requestCode, permissions, grantResults)
    }

    /**
     * Only these five values survive recreation. The pre-processing flags, resultFile and the list
     * state are rebuilt by the new instance.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("STATE_HD_MODE", hdMode)
        outState.putBoolean("STATE_FACE_DETECTION", faceDetectionEnabled)
        outState.putSerializable("STATE_SELECTED_STYLE", selectedStyle)
        outState.putInt("STATE_IMAGE_WIDTH", imageWidth)
        outState.putInt("STATE_IMAGE_HEIGHT", imageHeight)
        super.onSaveInstanceState(outState)
    }

    /**
     * Runs the stored action at most once. It is cleared afterwards so a later onResume does not
     * repeat it.
     */
    private fun clearPendingPermissionAction() {
        pendingPermissionAction?.invoke()
        pendingPermissionAction = null
    }

    /**
     * A grant or a plain denial does nothing here; a granted save is resumed by onResume through
     * the pending action.
     */
    private fun handlePermissionResult(result: PermissionResult) {
        // As in the gallery and camera screens, only a permanently denied result opens the settings.
        if (result.isPermanentlyDenied()) {
            PermissionDialog.showSettingsDialog(this, permissionDialog, R.string.open_settings_camera_and_storage)
        }
    }

    /**
     * With no saved bundle the field defaults stand. A missing or null style falls back to the
     * no-style placeholder.
     */
    private fun restoreState(state: Bundle?) {
        if (state != null) {
            hdMode = state.getBoolean("STATE_HD_MODE")
            faceDetectionEnabled = state.getBoolean("STATE_FACE_DETECTION")
            selectedStyle = state.getSerializable("STATE_SELECTED_STYLE") as LibraryStyle?
                    ?: LibraryStyle.createNoStyle()
            imageWidth = state.getInt("STATE_IMAGE_WIDTH")
            imageHeight = state.getInt("STATE_IMAGE_HEIGHT")
        }
    }

    /**
     * Called from onCreate and onConfigurationChanged. The processed view is disabled while no
     * style is selected, which makes the gesture listener ignore taps and drags. The quality
     * buttons are only set up and shown when Google Play services are available.
     */
    private fun setupViews() {
        setContentView(R.layout.styles_activity)
        ButterKnife.bind(this)
        bindViews()
        setupStylesRecycler()
        setupImageLoader()
        setupImageLayout(true)
        processedImageView.isEnabled = !(selectedStyle.id == LibraryStyle.createNoStyle().id)
        gestureView.setListener(gestureListener)
        if (isPlayServicesAvailable(this)) {
            playServicesAvailable = true
            applyInitialMode()
        }
    }

    /**
     * The status bar is made translucent, so views pinned to the top are pushed down by its
     * height. In landscape, the flexbox layout and the style list, which also sit at the top, get
     * the same offset. The margins are added to those of freshly inflated views, so the offset is
     * applied once per layout.
     */
    private fun bindViews() {
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(this)
        StatusBarUtils.setTranslucentStatusBar(this)
        val backParams = backButton.layoutParams as FrameLayout.LayoutParams
        backParams.topMargin += statusBarHeight
        backButton.requestLayout()
        val qlParams = qualityButtons.layoutParams as FrameLayout.LayoutParams
        qlParams.topMargin += statusBarHeight
        qualityButtons.requestLayout()
        if (isLandscape()) {
            val laylParams = flexboxLayout.layoutParams as FrameLayout.LayoutParams
            laylParams.topMargin += statusBarHeight
            flexboxLayout.requestLayout()
            val srLp = stylesRecyclerView.layoutParams as FrameLayout.LayoutParams
            srLp.topMargin += statusBarHeight
            stylesRecyclerView.requestLayout()
        }
    }

    /**
     * Landscape uses a vertical list with vertical spacing, portrait a horizontal one.
     * Drag-and-drop reordering and removal are wired here. The on-screen list changes at once,
     * while the repository update runs on the io scheduler and its result is ignored.
     */
    private fun setupStylesRecycler() {
        stylesDecorator = StyleLinearLayout(this, stylesRecyclerView, if (isLandscape()) 1 else 0)
        val itemSpacing = resources.getDimensionPixelSize(R.dimen.span_4)
        stylesRecyclerView.addItemDecoration(if (isLandscape()) VerticalSpaceDecoration(itemSpacing) else HorizontalSpaceDecoration(itemSpacing))
        stylesRecyclerView.setHasFixedSize(true)
        stylesRecyclerView.itemAnimator = null
        val removeAreaListener = object : StyleRemoveDragController.RemoveAreaListener {
            override fun onStyleMoved(sourcePosition: Int, targetPosition: Int) {
                // Adapter positions include the items in front of the draggable styles, so
                // libraryItemCount is subtracted before calling the repository.
                stylesDecorator.moveViewModel(sourcePosition, targetPosition)
                libraryService.moveStyle(sourcePosition - libraryItemCount, targetPosition - libraryItemCount)
                        .subscribeOn(Schedulers.io())
                        .subscribe(object : NoOpObserver<Any>() {})
            }

            override fun onStyleRemoved(removePosition: Int) {
                EditorEvents.trackStyleDelete()
                stylesDecorator.removeViewModelAt(removePosition)
                libraryService.removeStyleAt(removePosition - libraryItemCount)
                        .subscribeOn(Schedulers.io())
                        .subscribe(object : NoOpObserver<Any>() {})
            }

            override fun onDragStarted() {
                styleDragLayout.setVisibility(View.VISIBLE)
            }

            override fun onDragEnded(dragResult: StyleRemoveDragController.DragResult) {
                styleDragLayout.setVisibility(View.GONE)
            }

            override fun isPinned(adapterPosition: Int): Boolean {
                val itemAdapter = stylesDecorator.getViewModel<LifecycleItem<*>>(adapterPosition)
                // The library entry, the styles before the library ones and non-style items cannot be dragged
                return adapterPosition < libraryItemCount || !(itemAdapter is StyleItemAdapter)
            }
        }

        StyleRemoveDragController(stylesRecyclerView, removeStyleArea, removeAreaListener)
        loadStyles()
    }

    /**
     * Any earlier catalog subscription is disposed first, so repeated calls (setup, and a return
     * with request code 455) keep a single observer. Each catalog emission rebuilds the whole
     * list, finds and centres the selected style again, and re-renders the current style when the
     * catalog has entries.
     */
    private fun loadStyles() {
        stylesSubscription?.dispose()
        stylesSyncChannel.observeOn(AndroidSchedulers.mainThread()).doOnSubscribe { stylesSubscription = it }.subscribe(object : NoOpObserver<StyleCatalog>() {
            override fun onNext(stylesSyncStatus: StyleCatalog) {
                val libraryStyles = stylesSyncStatus.getAllStyles()
                stylesDecorator.clearViewModels()
                stylesDecorator.addViewModels(buildStyleItems(libraryStyles))
                // The highlighted item follows the session's stored style id, not the
                // selectedStyle field.
                val currentStyleId = editPictureSession.selectedStyle
                var i = 0
                val length = libraryStyles.size
                while (i < length) {
                    if (currentStyleId == libraryStyles[i].id) {
                        // The adapter position depends on the library entry, pack styles and the
                        // promo item, so it is looked up in the built list.
                        selectedStylePosition = adapterPositionOf(libraryStyles[i])
                        break
                    }
                    i++
                }
                if (selectedStylePosition != -1) {
                    ScrollHelper.scrollToCenter(stylesRecyclerView,
                            stylesRecyclerView.layoutManager as LinearLayoutManager,
                            selectedStylePosition, resources.getDimensionPixelSize(R.dimen.style_item_size))
                }
                // A non-empty catalog schedules the error panel to hide, then renders the selected
                // style.
                if (!libraryStyles.isEmpty()) {
                    showErrorLayoutDelayed()
                    applyStyle(selectedStyle, false)
                }
                // A connectivity subscription is added on every catalog emission. The error
                // appears only when the device is offline and the catalog has no styles; passing
                // an IOException selects the network-error texts.
                connectivityDetector.observe().compose(bindToLifecycle<Boolean>()).subscribe(object : NoOpObserver<Boolean>() {
                    override fun onNext(isConnected: Boolean) {
                        if (!isConnected && stylesSyncStatus.styles.isEmpty()) {
                            showProcessingError(IOException())
                        }
                    }
                })
            }
        })
    }

    /**
     * Linear scan over the built items that only matches style items. Returns -1 when nothing
     * matches.
     */
    private fun adapterPositionOf(style: LibraryStyle): Int {
        for (i in 0 until stylesDecorator.getItemCount()) {
            val item = stylesDecorator.getViewModel<LifecycleItem<*>>(i)
            if (item is StyleItemAdapter && item.isStyleSelected(style)) return i
        }
        return -1
    }

    /**
     * Items come out in a fixed order: library entry, daily styles, the promo item unless the
     * promoted app is installed, then all other styles. For example, 2 daily and 4 other styles
     * plus the promo item give 8 items and a libraryItemCount of 4, with the other styles at
     * positions 4 to 7.
     */
    private fun buildStyleItems(styles: List<LibraryStyle>): ArrayList<LifecycleItem<*>> {
        val adapters = ArrayList<LifecycleItem<*>>()
        adapters.add(stylesLibraryViewModelFactory.createLibraryAdapter(object : Action {
            override fun invoke() {
                EditorEvents.trackLibraryTap()
                openLibrary()
            }
        }))
        val packStyles = ArrayList<LibraryStyle>()
        val notPackStyles = ArrayList<LibraryStyle>()
        for (style in styles) {
            if (style.isDaily()) {
                packStyles.add(style)
            } else {
                notPackStyles.add(style)
            }
        }
        for (style in packStyles) {
            adapters.add(createStyleItem(style))
        }
        if (!isLensaInstalled) {
            adapters.add(LensaStyleAdapter {
                PromoEvents.logStyleTap()
                startActivity(Intent(this, LensaPromoActivity::class.java))
            })
        }
        // Counted before the non-daily styles are added, so only those styles count as draggable
        // or removable.
        libraryItemCount = adapters.size
        for (style in notPackStyles) {
            adapters.add(createStyleItem(style))
        }
        return adapters
    }

    /**
     * The item starts selected when its id matches the current style. In order, the three
     * callbacks open the purchase dialog with the library entry point, select the style, and offer
     * to switch online processing off for it.
     */
    private fun createStyleItem(style: LibraryStyle): StyleItemAdapter {
        return styleViewModelFactory.createStyleItem(style, style.id == selectedStyle.id, object : Callback<LibraryStyle> {
            override fun accept(item: LibraryStyle) {
                purchaseRouter.showPurchaseDialog(EmptyCallback.create(), EmptyCallback.create(), supportFragmentManager, EntryPoint.LIBRARY)
            }
        }, object : Callback<LibraryStyle> {
            override fun accept(clickedStyle: LibraryStyle) {
                // Tapping the current style again does nothing, so no render or scroll is
                // triggered.
                if (selectedStyle.id == clickedStyle.id) {
                    return
                }
                selectedStyle = clickedStyle
                editPictureSession.selectedStyle = clickedStyle.id
                processedImageView.resetAlpha()
                var newSelectedPosition = -1
                // The new item is marked and swapped back into the list before the previous one is
                // cleared using the old selectedStylePosition. The stored position is only updated
                // afterwards.
                for (i in 0 until stylesDecorator.getItemCount()) {
                    val adapter = stylesDecorator.getViewModel<LifecycleItem<*>>(i)
                    if (adapter is StyleItemAdapter) {
                        if (adapter.isStyleSelected(clickedStyle)) {
                            adapter.setSelected(true)
                            stylesDecorator.replaceViewModel(i, adapter)
                            newSelectedPosition = i
                            break
                        }
                    }
                }
                if (selectedStylePosition >= 0) {
                    val prevAdapter = stylesDecorator.getViewModel<LifecycleItem<*>>(selectedStylePosition)
                    if (prevAdapter is StyleItemAdapter) {
                        prevAdapter.setSelected(false)
                        stylesDecorator.replaceViewModel(selectedStylePosition, prevAdapter)
                    }
                }
                selectedStylePosition = newSelectedPosition
                if (selectedStylePosition != -1) {
                    ScrollHelper.scrollToCenter(stylesRecyclerView,
                            stylesRecyclerView.layoutManager as LinearLayoutManager,
                            selectedStylePosition, resources.getDimensionPixelSize(R.dimen.style_item_size))
                }

                showStyleControls()
                // Passing true lets processStyle export the result automatically when
                // saveProcessedPhotos is on.
                applyStyle(clickedStyle, true)
            }
        }, object : Callback<LibraryStyle> {
            override fun accept(libraryStyle: LibraryStyle) {
                showOfflineStyleDialog(libraryStyle)
            }
        })
    }

    /**
     * Bound to the lifecycle, so state updates stop reaching the list once the activity's
     * lifecycle binding ends.
     */
    private fun observeOfflineStylesState() {
        offlineStylesStateChannel.observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle<StyleLoadState>()).subscribe(object : NoOpObserver<StyleLoadState>() {
            override fun onNext(state: StyleLoadState) {
                updateStyleSelectionState(state)
            }
        })
    }

    private fun updateStyleSelectionState(state: StyleLoadState) {
        // Rebinds the style items so their offline load state is redrawn.
        stylesDecorator.adapter.notifyDataSetChanged()
    }

    /**
     * The background is the thumbnail with a blur transformation. Memory and disk caches are
     * skipped, so each call reads the current thumbnail file.
     */
    private fun setupImageLoader() {
        val options = ImageOptions().skipMemoryCache().skipDiskCache().transform(BlurTransformation(this, 30, 6))
        val loader = imageLoader.load(editPictureSession.getThumbnailFile()).withOptions(options)
        loader.into(bgImageView)
    }

    /**
     * Waits on the normal pre-processing relay: the first true sizes the views. Because the relay
     * replays its last value, calls made after pre-processing, such as after a configuration
     * change or returned adjustments, lay out at once. Each call adds another lifecycle-bound
     * subscriber, and all of them run on every later emission.
     */
    private fun setupImageLayout(shouldLoadImage: Boolean) {
        lqPreProcessSubject.compose(bindToLifecycle<Boolean>()).subscribe(object : NoOpObserver<Boolean>() {
            override fun onNext(isProcessingNow: Boolean) {
                setImageLayout(imageWidth, imageHeight)
                if (shouldLoadImage) {
                    // The cropped file is preferred when it exists; otherwise the pre-processed
                    // copy is shown as the original picture.
                    val source = if (editPictureSession.getCroppedFile().exists()) editPictureSession.getCroppedFile() else editPictureSession.getCurrentPreprocessFile()
                    val imageOptions = ImageOptions().skipMemoryCache().skipDiskCache()
                    val builder = imageLoader.load(source).withOptions(imageOptions)
                    builder.into(originalImageView)
                }
            }
        })
    }

    /**
     * Both image views get the same margin so the styled picture lines up with the original. The
     * image is centred in the space left beside the style list. For example, in portrait a 1920 px
     * tall screen, a 1440 px image and 200 px style items give a top margin of (1920 - 1440 - 200)
     * / 2 = 140. A negative result is clamped to 0.
     */
    private fun setImageLayout(imageW: Int, imageH: Int) {
        val isLandscape = isLandscape()
        val imageSize = computeImageSize(imageW, imageH)
        val originalLp = originalImageView.layoutParams as FrameLayout.LayoutParams
        val blendedLp = processedImageView.layoutParams as FrameLayout.LayoutParams
        // Only the original view is sized here; the processed view takes its size from the scaled
        // bitmap in setProcessedBitmap.
        originalLp.width = imageSize.first!!
        originalLp.height = imageSize.second!!
        val displayMetrics = resources.displayMetrics
        val displayHeight = displayMetrics.heightPixels
        val displayWidth = displayMetrics.widthPixels
        val styleItemSize = resources.getDimensionPixelSize(R.dimen.style_item_size)
        if (isLandscape) {
            blendedLp.leftMargin = Math.max(0, (displayWidth - imageSize.first!! - styleItemSize) / 2)
            originalLp.leftMargin = blendedLp.leftMargin
        } else {
            blendedLp.topMargin = Math.max(0, (displayHeight - imageSize.second!! - styleItemSize) / 2)
            originalLp.topMargin = blendedLp.topMargin
        }
        originalImageView.requestLayout()
        processedImageView.requestLayout()
    }

    /**
     * Fits the image into the screen in integer pixels, keeping its aspect ratio. In portrait the
     * status bar height is added to the available height because the bar is translucent. Example:
     * a 1080 x 1920 screen with a 72 px bar allows 1080 x 1992, a view ratio of about 0.54. A 3000
     * x 4000 image (ratio 0.75) is width-bound to 1080 x 1440, while a 1000 x 3000 image (ratio
     * 0.33) is height-bound to 664 x 1992.
     */
    private fun computeImageSize(initialWidth: Int, initialHeight: Int): Pair<Int, Int> {
        val metrics = resources.displayMetrics
        val statusBarHeight = if (isLandscape()) 0 else StatusBarUtils.getStatusBarHeight(this)
        val maxH = metrics.heightPixels + statusBarHeight
        val maxW = metrics.widthPixels
        val imageRatio = initialWidth.toFloat() / initialHeight
        val viewRatio = maxW.toFloat() / maxH
        val finalWidth: Int
        val finalHeight: Int
        if (imageRatio < viewRatio) {
            finalWidth = initialWidth * maxH / initialHeight
            finalHeight = maxH
        } else {
            finalWidth = maxW
            finalHeight = initialHeight * maxW / initialWidth
        }
        return Pair(finalWidth, finalHeight)
    }

    /**
     * Re-applies the stored mode to the newly bound buttons and to the session resolution, then
     * reveals the buttons.
     */
    private fun applyInitialMode() {
        if (hdMode) {
            switchToHqMode()
        } else {
            switchToLqMode()
        }
        qualityButtons.visibility = View.VISIBLE
    }

    /**
     * A selected button means the mode is already active, so the tap is ignored. Otherwise the
     * cached export is dropped and the style re-rendered at normal resolution, whose pass onCreate
     * has already started.
     */
    @OnClick(R.id.lq_mode_button)
    fun onSdClick(view: View) {
        if (view.isSelected) {
            return
        }
        EditorEvents.trackSdTap()
        switchToLqMode()
        resultFile = null
        showStyleControls()
        applyStyle(selectedStyle, false)
    }

    /**
     * With online processing off, subscribers switch to high-res and start the full-resolution
     * pass, while others are put back in normal mode and shown the purchase screen with the HD
     * entry point. The already-selected check only happens for subscribers, after the tap has been
     * tracked. With online processing on, a dialog offers to turn it off first.
     */
    @OnClick(R.id.hq_mode_button)
    fun onHdClick(view: View) {
        hintService.dismiss("hq_hint")
        EditorEvents.trackHdTap()
        if (!configService.onlineProcessing) {
            runIfSubscribed(object : Action {
                override fun invoke() {
                    if (view.isSelected) {
                        return
                    }
                    switchToHqMode()
                    preProcessHqImage()
                    resultFile = null
                    showStyleControls()
                    applyStyle(selectedStyle, false)
                }
            }, object : Action {
                override fun invoke() {
                    switchToLqMode()
                    showPurchaseScreen(EntryPoint.HD)
                }
            })
        } else {
            showOfflineHqDialog()
        }
    }

    /**
     * Keeps hdMode, the session resolution and both button states in step; the list rebind depends
     * on onlineProcessing.
     */
    private fun switchToLqMode() {
        hdMode = false
        editPictureSession.setResolution(ImageProcessor.Resolution.NORMAL)
        selectModeButton(lqModeButton)
        deselectModeButton(hqModeButton)
        if (!!configService.onlineProcessing) stylesDecorator.adapter.notifyDataSetChanged()
    }

    private fun switchToHqMode() {
        // Records the high-res hint as shown before the mode changes, so showHintsFor's shouldShow
        // check can take it into account.
        hintService.recordShown("hq_hint")
        hdMode = true
        editPictureSession.setResolution(ImageProcessor.Resolution.HIGH_RES)
        selectModeButton(hqModeButton)
        deselectModeButton(lqModeButton)
        if (!!configService.onlineProcessing) stylesDecorator.adapter.notifyDataSetChanged()
    }

    /**
     * The selected state set here is what onSdClick and onHdClick read to ignore repeat taps.
     */
    private fun selectModeButton(button: TextView) {
        button.setSelected(true)
        button.setTextColor(ContextCompat.getColor(this, R.color.black_4))
    }

    private fun deselectModeButton(button: TextView) {
        button.setSelected(false)
        button.setTextColor(ContextCompat.getColor(this, R.color.black_4))
    }

    /**
     * Cancels any scheduled hide first so the panel stays up. API errors show the over-capacity
     * texts and IO errors the network texts; any other error keeps whatever texts the panel
     * already holds.
     */
    private fun showProcessingError(processingError: Throwable) {
        errorLayout.removeCallbacks(hideErrorRunnable)
        if (ExceptionUtils.isInstanceOfAny(processingError, ApiException::class.java)) {
            processErrorTitle.setText(R.string.over_capacity_title)
            processErrorMessage.setText(R.string.over_capacity_message)
        } else if (ExceptionUtils.isIOException(processingError)) {
            processErrorTitle.setText(R.string.network_error_title)
            processErrorMessage.setText(R.string.network_error_message)
        }
        errorLayout.setVisibility(View.VISIBLE)
        timber.log.Timber.e(processingError, "failed to load processed image")
    }

    /**
     * Schedules hideErrorRunnable, so the error panel is hidden 200 ms later unless
     * showProcessingError cancels it first.
     */
    private fun showErrorLayoutDelayed() {
        errorLayout.postDelayed(hideErrorRunnable, 200)
    }

    /**
     * True only for SUCCESS; every other availability result counts as unavailable.
     */
    private fun isPlayServicesAvailable(context: Context): Boolean {
        val resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        return resultCode == ConnectionResult.SUCCESS
    }

    private fun isLandscape(): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * Reads canBlend. The drag fade and the blending hint are only offered for such styles.
     */
    private fun isSelectedStyleFavorite(): Boolean {
        return selectedStyle.canBlend
    }

    /**
     * Disabled views fade to fully transparent rather than dimming. Null entries, such as an
     * absent tooltip, are skipped.
     */
    private fun setViewsEnabled(isEnabled: Boolean, vararg views: View?) {
        for (view in views) {
            if (view == null) {
                continue
            }
            view.isEnabled = isEnabled
            view.animate().alpha(if (isEnabled) 1.0f else 0.0f).start()
        }
    }

    /**
     * Runs the normal-resolution pass on the io scheduler, at most once per instance. On success
     * it calls loadNormal, starts face detection, takes the image size only if none was restored,
     * enables save, settings and share, and emits true. That emission releases setupImageLayout
     * and any applyStyle waiting in normal mode. On failure the error panel appears and the
     * controls are re-enabled.
     */
    private fun preProcessImage() {
        if (preProcessed) {
            return
        }
        val file = editPictureSession.getOriginalPhotoFile()
        preProcessImageService
                .processPictureAsync(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle<ProcessedImage>())
                .subscribe(object : NoOpObserver<ProcessedImage>() {
                    override fun onNext(preProcessResult: ProcessedImage) {
                        processImageService.loadNormal()
                        // Face detection reads the pre-processed file, so it only starts once this
                        // pass has finished.
                        detectFaces()
                        preProcessed = true
                        if (imageWidth == 0 || imageHeight == 0) {
                            imageWidth = preProcessResult.width
                            imageHeight = preProcessResult.height
                        }
                        setViewsEnabled(true, saveButton, settingsButton, shareButton)
                        lqPreProcessSubject.accept(true)
                    }

                    override fun onError(error: Throwable) {
                        timber.log.Timber.e(error)
                        error.printStackTrace()
                        showProcessingError(error)
                        showStyleControls()
                    }
                })
    }

    /**
     * Full-resolution counterpart: on success it calls loadHighRes and emits true on the high-res
     * relay. isFinishing keeps a result that arrives while the activity closes from touching the
     * processor. Errors are only logged.
     */
    private fun preProcessHqImage() {
        if (hqPreProcessed) return
        val file = editPictureSession.getOriginalPhotoFile()
        preProcessImageService
                .processFullPictureAsync(file)
                .compose(bindToLifecycle<ProcessedImage>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NoOpObserver<ProcessedImage>() {
                    override fun onNext(preProcessResult: ProcessedImage) {
                        if (isFinishing) return
                        processImageService.loadHighRes()
                        hqPreProcessed = true
                        hqPreProcessSubject.accept(true)
                    }

                    override fun onError(error: Throwable) {
                        timber.log.Timber.e(error)
                    }
                })
    }

    /**
     * Touch handling on the picture: a press toggles between the styled and original views, a drag
     * fades the styled layer, and touch down and release hide and restore the controls around it.
     */
    private val gestureListener = object : StyleGestureListener {
        override fun onStylePressed() {
            // Nothing happens while the processed view is disabled, for example when no style is
            // selected.
            if (processedImageView.isEnabled) processedImageView.visibility = if (processedImageView.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
        }

        @SuppressLint("SetTextI18n")
        override fun onDrag(dragLength: Float) {
            if (!processedImageView.isEnabled) {
                return
            }
            // Any drag drops the exported file because the blend strength may change.
            resultFile = null
            if (processedImageView.getVisibility() == View.VISIBLE && isSelectedStyleFavorite()) {
                val alpha = processedImageView.fadeBy(dragLength)
                alphaLabel.visibility = View.VISIBLE
                // Converts the alpha returned by fadeBy, on a 255 scale, to a percentage; for
                // example, 191 shows as 74%.
                alphaLabel.text = Integer.toString((alpha * 100 / 255).toInt()) + "%"
            }
        }

        // While a render is pending, only the style list is restored, and showStyleControls brings
        // back the rest when the render ends. Otherwise the swipe is tracked and all controls
        // return.
        override fun onTouchRelease() {
            alphaLabel.visibility = View.GONE
            if (pendingStyle == null) {
                EditorEvents.trackPhotoHSwipe()
                setViewsEnabled(true, settingsButton, saveButton, shareButton, qualityButtons, stylesRecyclerView, tooltipView)
            } else {
                setViewsEnabled(true, stylesRecyclerView)
            }
        }

        override fun onTouchDown() {
            // A drag fades from the strength that the picture has when it starts.
            processedImageView.saveBaseAlpha()
            if (pendingStyle == null) {
                setViewsEnabled(false, settingsButton, saveButton, shareButton, qualityButtons, stylesRecyclerView, tooltipView)
            } else {
                setViewsEnabled(false, stylesRecyclerView)
            }
        }
    }

    private fun initAdjustmentService() {
        val wrapper = GpuImageWrapper(this)
        wrapper.setSurfaceView(GLSurfaceView(this))
        adjustmentService.setGpuImage(wrapper)
    }

    /**
     * The result only sets faceDetectionEnabled. An error leaves the flag at its previous or
     * restored value.
     */
    private fun detectFaces() {
        faceDetectionService
                .hasFaceAsync(editPictureSession.getCurrentPreprocessFile())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle<Boolean>())
                .subscribe(object : NoOpObserver<Boolean>() {
                    override fun onSuccess(hasFaces: Boolean) {
                        faceDetectionEnabled = hasFaces
                    }

                    override fun onError(error: Throwable) {
                        timber.log.Timber.e(error, "error when doing face detection")
                    }
                })
    }

    /**
     * Nothing is rendered for the no-style placeholder unless the photo has adjustments of its
     * own. Otherwise the render starts at once if the current mode's pre-processing is done. If
     * not, the progress is shown and a subscriber waits for that mode's relay to emit true.
     * Because the relay replays its last value, the wait ends immediately if the pass finishes
     * between the flag check and the subscription.
     */
    private fun applyStyle(style: LibraryStyle, showSubscriptionOnError: Boolean) {
        if (style.id == LibraryStyle.createNoStyle().id && !hasAdjustments(style)) {
            return
        }
        val isPrepared = if (hdMode) hqPreProcessed else preProcessed
        val preProcessSubject = if (hdMode) hqPreProcessSubject else lqPreProcessSubject
        if (!isPrepared) {
            hideProgress()
            // Wait until the image for the current quality mode is pre-processed
            preProcessSubject.filter { it }.subscribe(object : NoOpObserver<Boolean>() {
                override fun onNext(completed: Boolean) {
                    processStyle(style, showSubscriptionOnError)
                }
            })
        } else {
            processStyle(style, showSubscriptionOnError)
        }
    }

    /**
     * A request for the style that is already rendering only calls hideProgress, which keeps or
     * starts the progress, and returns. Otherwise the previous render is disposed and a new one
     * started. needsProcessing is taken before rendering, so hints are only offered the first time
     * a style is produced.
     */
    private fun processStyle(style: LibraryStyle, showSubscriptionOnError: Boolean) {
        if (pendingStyle != null && pendingStyle!!.id == style.id) {
            hideProgress()
            return
        }
        pendingStyle = style
        imageSubscription?.dispose()
        val needsProcessing = !processImageService.isCached(style) && style.id != LibraryStyle.createNoStyle().id
        imageSubscription = observeStyle(style)
                .compose(bindToLifecycle<Bitmap>())
                .subscribe({ bitmap ->
                    processedImageView.isEnabled = true
                    showErrorLayoutDelayed()
                    showStyleControls()
                    setProcessedBitmap(bitmap)
                    // Only a render started by a tap (showSubscriptionOnError true) exports the
                    // result straight away, and only when saveProcessedPhotos is on. The empty
                    // callback means nothing further is shown.
                    if (showSubscriptionOnError && configService.saveProcessedPhotos) {
                        shareStyledImage(BiCallback<File, LibraryStyle> { _, _ -> })
                    }
                    imageSubscription = null
                    pendingStyle = null
                    // A promo style whose message has not been shown yet gets the info dialog
                    // instead of hints. Once tracks this by the promo id.
                    if (style.hasPromo()) {
                        val metadata = style.promo
                        if (!Once.beenDone(metadata?.id)) {
                            showStyleInfo(style)
                            return@subscribe
                        }
                    }
                    if (needsProcessing) {
                        showHintsFor(style)
                    }
                }, { processingError ->
                    if (processingError is ApiException && processingError.code == 1) {
                        imageSubscription = null
                        pendingStyle = null
                        processStyle(style, showSubscriptionOnError)
                    } else {
                        processingError.printStackTrace()
                        imageSubscription = null
                        pendingStyle = null
                        showProcessingError(processingError)
                        showStyleControls()
                    }
                })
    }

    /**
     * A cached style, or the no-style placeholder, is rendered from files already on disk.
     * Anything else is loaded through the style processor first.
     */
    private fun observeStyle(style: LibraryStyle): Observable<Bitmap> {
        val cachedAdjustedBitmap = processImageService.isCached(style) || style.id == LibraryStyle.createNoStyle().id
        return if (cachedAdjustedBitmap) loadFilteredBitmap(style) else loadHighRes(style)
    }

    /**
     * The callable has no scheduler of its own, so it runs on whichever thread subscribes to it.
     */
    private fun loadFilteredBitmap(style: LibraryStyle): Observable<Bitmap> {
        resultFile = null
        return Observable.fromCallable { renderStyledBitmap(style) }
    }

    /**
     * Shows the progress, then loads the styled file through the processor and renders it. The
     * subscription happens on the io scheduler and results are delivered on the main thread.
     */
    private fun loadHighRes(style: LibraryStyle): Observable<Bitmap> {
        hideProgress()
        resultFile = null
        return processImageService
                .load(style)
                .compose(bindToLifecycle())
                .map { renderStyledBitmap(style) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * With adjustments present, the filtered preview is built from the pre-processed file only
     * when no non-empty preview exists yet, and is then decoded. Without adjustments, the
     * processor's styled file is decoded directly.
     */
    private fun renderStyledBitmap(style: LibraryStyle): Bitmap {
        if (hasAdjustments(style)) {
            if (!hasPreparedFile(style)) {
                // The field is cleared here; the local declared below shadows it and names the
                // preview output.
                resultFile = null
                val resultSource = editPictureSession.getCurrentPreprocessFile()
                val filterSource = editPictureSession.getPreviewFile(style.model)
                val resultFile = editPictureSession.getFilteredPreviewFile(style.model)
                val lutFile = editPictureSession.getCroppedFile()
                runAdjustments(style, resultSource, filterSource, resultFile, lutFile, false)
            }
            return filteredBitmap(style)
        } else {
            return processedBitmap(style)
        }
    }

    /**
     * Loads the stored edit state into the adjustment engine and creates a segmentation mask if
     * the state needs one and none exists. It then applies and saves synchronously and frees the
     * engine's bitmaps. Throws NullPointerException when the style has no model. lutGenerated is
     * false for previews and true for exports.
     */
    private fun runAdjustments(style: LibraryStyle, sourceFile: File, filterFile: File,
                               outputFile: File, lutFile: File, lutGenerated: Boolean): File {
        val styleId = style.model ?: throw NullPointerException()
        val adjustPictureResult = adjustmentService
                .loadEditState(sourceFile, filterFile, outputFile, lutFile, styleId, lutGenerated)
                .imageState
        if (adjustPictureResult.segmentationMode != 0) {
            if (!adjustmentService.hasMask()) {
                adjustmentService.segmentOriginSync()
            }
        }
        adjustmentService.setRotation(adjustPictureResult.segmentationMode)
        adjustmentService.applyAdjustments()
        adjustmentService.saveSync()
        adjustmentService.recycleBitmaps()
        return outputFile
    }

    /**
     * Reads as selective || (global && (crop || segmentation)). A per-model filter alone is
     * enough, while global state only counts with a crop or a non-zero segmentation mode.
     */
    private fun hasAdjustments(style: LibraryStyle): Boolean {
        val selectiveAdjustments = editPictureSession.getFilter(style.model)
        val globalAdjustments = editPictureSession.imageState
        return selectiveAdjustments != null || globalAdjustments != null &&
                (globalAdjustments.cropConfig != null || globalAdjustments.segmentationMode != 0)
    }

    /**
     * A missing or zero-length preview counts as not prepared, so an empty file is regenerated.
     */
    private fun hasPreparedFile(style: LibraryStyle): Boolean {
        val file = editPictureSession.getFilteredPreviewFile(style.model)
        return file != null && file.exists() && file.length() > 0
    }

    /**
     * Decodes with default options at the file's full size; scaleBitmap shrinks the result later.
     */
    private fun processedBitmap(item: LibraryStyle): Bitmap {
        val styledFile = processImageService.getDownloadFile(item.model)
        val options = BitmapFactory.Options()
        return BitmapFactory.decodeFile(styledFile.absolutePath, options)
    }

    private fun filteredBitmap(item: LibraryStyle): Bitmap {
        val file = editPictureSession.getFilteredPreviewFile(item.model)
        val options = BitmapFactory.Options()
        return BitmapFactory.decodeFile(file.absolutePath, options)
    }

    /**
     * Sizes the processed view to the scaled bitmap so it matches the fitted size of the original
     * view.
     */
    private fun setProcessedBitmap(bitmap: Bitmap) {
        processedImageView.visibility = View.VISIBLE
        val target = scaleBitmap(bitmap)
        processedImageView.layoutParams.height = target.height
        processedImageView.layoutParams.width = target.width
        processedImageView.setBitmap(target)
    }

    /**
     * Skips scaling for non-positive sizes. createScaledBitmap can return the same object when no
     * change is needed, and recycling it then would destroy the bitmap about to be shown. The
     * source is therefore only recycled when a new bitmap was made.
     */
    private fun scaleBitmap(bitmap: Bitmap): Bitmap {
        if (bitmap.width <= 0 || bitmap.height <= 0) return bitmap
        val imageSize = computeImageSize(bitmap.width, bitmap.height)
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, imageSize.first!!,
                imageSize.second!!, false)
        if (bitmap == scaledBitmap) return bitmap
        bitmap.recycle()
        return scaledBitmap
    }

    /**
     * Starts the progress. After scheduling the error panel to hide, it returns if the progress is
     * already running. Otherwise it hides the styled picture, disables the controls and starts the
     * progress view. The style list stays enabled, so another style can be chosen meanwhile.
     */
    private fun hideProgress() {
        showErrorLayoutDelayed()
        if (progressLayout.getRunning()) return

        processedImageView.visibility = View.GONE

        setViewsEnabled(false, settingsButton, saveButton, shareButton,
                qualityButtons, tooltipView)

        progressLayout.startProgress()
    }

    /**
     * Counterpart of hideProgress: re-enables every control, the style list included, and hides
     * the progress.
     */
    private fun showStyleControls() {
        setViewsEnabled(true, settingsButton, saveButton, shareButton,
                qualityButtons, stylesRecyclerView, tooltipView)
        progressLayout.hideProgress()
    }

    /**
     * Produces the file to save or share and hands it to the callback with the current style. A
     * non-null resultFile is returned directly. Otherwise, on the io scheduler, it picks the
     * source (a prepared original for no style, else the pre-processed file) and the destination.
     * It applies adjustments at export size if there are any, then blends the styled file over the
     * source at the view's current alpha. The result is media-scanned on the main thread before
     * the callback runs.
     */
    private fun shareStyledImage(callback: BiCallback<File, LibraryStyle>?) {
        if (resultFile == null) {
            Observable.fromCallable {
                val file: File
                if (selectedStyle.id == LibraryStyle.createNoStyle().id) {
                    if (!editPictureSession.getOriginalPreparedFile().exists()) {
                        preProcessImageService.processPicture(editPictureSession.getOriginalPhotoFile(), editPictureSession.getOriginalPreparedFile())
                    }
                    file = editPictureSession.getOriginalPreparedFile()
                } else {
                    file = editPictureSession.getCurrentPreprocessFile()
                }
                // The destination is a public pictures file when saveProcessedPhotos is on,
                // otherwise a cache file; both are keyed by the style id.
                resultFile = if (configService.saveProcessedPhotos)
                    prismaFiles.getPicturesFile(selectedStyle.id, "Prisma")
                else
                    prismaFiles.getCacheFile("edit_photo", selectedStyle.id, ".jpg")
                file
            }.flatMap { originImage: File ->
                val processedFile: File
                val sourceFile: File
                if (hasAdjustments(selectedStyle)) {
                    processedFile = runAdjustments(selectedStyle, originImage,
                            editPictureSession.getProcessedFile(selectedStyle.model),
                            editPictureSession.getFilteredFile(),
                            editPictureSession.getOriginCroppedFile(), true)
                    // After adjustments, the cropped original replaces the uncropped source when
                    // it exists.
                    sourceFile = if (editPictureSession.getOriginCroppedFile().exists()) {
                        editPictureSession.getOriginCroppedFile()
                    } else {
                        originImage
                    }
                } else {
                    processedFile = editPictureSession.getProcessedFile(selectedStyle.model)
                    sourceFile = originImage
                }
                // The no-style case skips blending: the adjusted file if it exists, otherwise the
                // prepared original, becomes the result itself.
                if (selectedStyle.id != LibraryStyle.createNoStyle().id) {
                    blendingService.blend(processedImageView.imageAlpha, sourceFile, processedFile, resultFile)
                } else {
                    val originalResult = if (processedFile.exists()) processedFile else originImage
                    resultFile = originalResult
                    Observable.just(originalResult)
                }
            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { file -> prismaFiles.scanMediaFile(file) }
                    .compose(bindToLifecycle<File>())
                    .subscribe(object : NoOpObserver<File>() {
                        override fun onNext(result: File) {
                            callback?.accept(result, selectedStyle)
                        }

                        override fun onError(e: Throwable) {
                            timber.log.Timber.e(e, "failed to share")
                        }
                    })
        } else {
            // The cached export is reused without any file work.
            callback?.accept(resultFile, selectedStyle)
        }
    }

    private fun runIfSubscribed(onSubscribed: Action, otherwise: Action) {
        if (subscriptionService.isSubscribed) {
            onSubscribed.invoke()
        } else {
            otherwise.invoke()
        }
    }

    /**
     * Clears all three hints, then offers at most one, in priority order. The high-res hint (only
     * with Play services) and the tuning hint appear after a 500 ms delay, the blending hint at
     * once. The delayed show methods check shouldShow again, since the state can change during the
     * wait.
     */
    private fun showHintsFor(style: LibraryStyle) {
        hintService.dismiss("hq_hint")
        hintService.dismiss("tune_hint")
        hintService.dismiss("blending_hint")
        if (hintService.shouldShow("hq_hint") && isPlayServicesAvailable(this)) {
            Observable.timer(500L, TimeUnit.MILLISECONDS, Schedulers.io())
                    .compose(bindToLifecycle<Long>())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NoOpObserver<Long>() {
                        override fun onNext(t: Long) {
                            showHqHint()
                        }
                    })
        } else if (hintService.shouldShow("tune_hint")) {
            Observable.timer(500L, TimeUnit.MILLISECONDS, Schedulers.io())
                    .compose(bindToLifecycle<Long>())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NoOpObserver<Long>() {
                        override fun onNext(t: Long) {
                            showTuneHint()
                        }
                    })
        } else if (hintService.shouldShow("blending_hint")) {
            showBlendingHint()
        }
    }

    /**
     * The tooltip anchors to the quality buttons and is recorded as shown as soon as it appears;
     * tapping it dismisses it.
     */
    private fun showHqHint() {
        if (hintService.shouldShow("hq_hint")) {
            tooltipView = TooltipView.create(this, getString(R.string.high_res_try_quality), qualityButtons, 1, 2,
                    View.OnClickListener { hintService.dismiss("hq_hint") })
            hintService.show(rootView, tooltipView, "hq_hint")
            hintService.recordShown("hq_hint")
        }
    }

    /**
     * Same pattern as the high-res hint, anchored to the settings button.
     */
    private fun showTuneHint() {
        if (hintService.shouldShow("tune_hint")) {
            tooltipView = TooltipView.create(this, getString(R.string.filter_tooltip), settingsButton, 3, 4,
                    View.OnClickListener { hintService.dismiss("tune_hint") })
            hintService.show(rootView, tooltipView, "tune_hint")
            hintService.recordShown("tune_hint")
        }
    }

    /**
     * Only shown for blendable styles. Unlike the other hints, it is recorded as shown only when
     * its OK button is tapped.
     */
    private fun showBlendingHint() {
        if (!isSelectedStyleFavorite()) {
            return
        }
        if (hintService.shouldShow("blending_hint")) {
            val hint = BlendingHint(this)
            hint.setOkButtonListener(View.OnClickListener {
                hintService.dismiss("blending_hint")
                hintService.recordShown("blending_hint")
            })
            tooltipView = hint
            hintService.show(rootView, tooltipView, "blending_hint")
        }
    }

    /**
     * Marks the promo id as done, so processStyle does not show this dialog again for it.
     */
    private fun showStyleInfo(style: LibraryStyle) {
        InfoDialog.show(this, style.promo?.message, true)
        Once.markDone(style.promo?.id)
    }

    /**
     * Accepting turns online processing off, makes this style the selection in both the session
     * and the list, rebinds the list, and renders the style without automatic export.
     */
    private fun showOfflineStyleDialog(style: LibraryStyle) {
        val builder = AlertDialog.Builder(this, R.style.RateDialogTheme)
        builder.setMessage(R.string.styles_offline_dialog_desc)
        builder.setPositiveButton(R.string.styles_offline_dialog_enable, DialogInterface.OnClickListener { _, _ ->
            configService.onlineProcessing = false
            selectedStyle = style
            editPictureSession.selectedStyle = style.id
            // The check mark moves to this style, as a tap does.
            selectedStylePosition = -1
            for (i in 0 until stylesDecorator.getItemCount()) {
                val item = stylesDecorator.getViewModel<LifecycleItem<*>>(i)
                if (item is StyleItemAdapter) {
                    item.setSelected(item.isStyleSelected(style))
                    if (item.isStyleSelected(style)) selectedStylePosition = i
                }
            }
            stylesDecorator.adapter.notifyDataSetChanged()
            applyStyle(style, false)
        })
        builder.setNegativeButton(R.string.styles_offline_dialog_dismiss, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
        builder.show()
    }

    /**
     * Accepting turns online processing off and clicks the high-res button again, so onHdClick now
     * takes its subscription branch.
     */
    private fun showOfflineHqDialog() {
        val builder = AlertDialog.Builder(this, R.style.RateDialogTheme)
        builder.setMessage(R.string.styles_offline_dialog_hd_desc)
        builder.setPositiveButton(R.string.styles_offline_dialog_enable, DialogInterface.OnClickListener { _, _ ->
            configService.onlineProcessing = false
            stylesDecorator.adapter.notifyDataSetChanged()
            hqModeButton.performClick()
        })
        builder.setNegativeButton(R.string.styles_offline_dialog_dismiss, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
        builder.show()
    }

    /**
     * Shown 2 s after a save, on the main thread, and tied to the activity lifecycle. The
     * launch-time and install-day thresholds are both set to 0.
     */
    private fun showRateDialog() {
        Observable.timer(2L, TimeUnit.SECONDS, Schedulers.io())
                .compose(bindToLifecycle<Long>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NoOpObserver<Long>() {
                    override fun onNext(t: Long) {
                        val rateDialog = RateDialog(this@ProcessingActivity)
                        rateDialog.setLaunchTimes(0)
                        rateDialog.setInstallDays(0)
                        rateDialog.setTexts(R.string.rate_title, R.string.rate_desc, R.string.rate_now,
                                R.string.rate_later, R.string.rate_never)
                        rateDialog.setStoreUrl("https://play.google.com/store/apps/details?id=" + applicationContext.packageName)
                        rateDialog.show()
                    }
                })
    }

    /**
     * Allows at most one automatic prompt per 15 minutes. If 16 minutes have passed since the
     * stored time, it shows the screen and stores the current time; at 14 minutes nothing happens.
     * Play services must also be available.
     */
    private fun showPurchaseScreenIfNeeded() {
        val last1 = sessionTracker.getLong("SESSION_LAST_TIME_PURCHASE_SCREEN")
        val now1 = System.currentTimeMillis()
        if (TimeUnit.MILLISECONDS.toMinutes(now1 - last1) >= 15 && isPlayServicesAvailable(this)) {
            sessionTracker.putLong2("SESSION_LAST_TIME_PURCHASE_SCREEN", now1)
            showPurchaseScreen(EntryPoint.AUTO)
        }
    }

    /**
     * Skipped while the activity is finishing. The dialog receives the two upgrade actions defined
     * above.
     */
    private fun showPurchaseScreen(did: EntryPoint) {
        if (!isFinishing) {
            val fm = supportFragmentManager
            purchaseRouter.showPurchaseDialog(hqUpgradeAction, lqUpgradeAction, fm, did)
        }
    }

    private fun openLibrary() {
        LibraryActivity.start(this)
    }

    /**
     * Finishes with the shared-element transition when one is running.
     */
    @OnClick(R.id.styles_back_button)
    fun onBackClick() {
        EditorEvents.trackCancelTap()
        ActivityCompat.finishAfterTransition(this)
    }

    /**
     * Retries the current style; a no-style selection without adjustments does nothing.
     */
    @OnClick(R.id.process_retry_button)
    fun onErrorRetryClick() {
        applyStyle(selectedStyle, false)
    }

    /**
     * When the feed is on and unlocked, the file opens a new feed post and the method returns;
     * otherwise it goes to the system share target. The button shows progress until the file is
     * ready.
     */
    @OnClick(R.id.share_prisma)
    fun onShareClick() {
        EditorEvents.trackShareTap()
        shareButton.showProgress()
        shareStyledImage(object : BiCallback<File, LibraryStyle> {
            override fun accept(file: File, item: LibraryStyle) {
                val styleText = item.artworkText
                val styleKey = item.styleId
                shareButton.hideProgress()
                if (!configService.feedOff) {
                    if (!feedLocker.isFeedLocked()) {
                        FeedNewPostActivity.start(this@ProcessingActivity, file, styleKey, styleText)
                        return
                    }
                }
                shareService.shareImage(this@ProcessingActivity, rootView, ShareManager.ShareTarget.OTHERS,
                        styleKey, file)
            }
        })
    }

    /**
     * Opening adjustments counts as seeing the tuning hint. The adjustment screen gets the
     * pre-processed file, the style's preview path and the thumbnail as its LUT source. styleId!!
     * throws when the selected style has no model.
     */
    @OnClick(R.id.settings)
    fun onSettingsClick() {
        hintService.recordShown("tune_hint")
        hintService.dismiss("tune_hint")
        EditorEvents.trackAdjustmentsTap()
        val styleId = selectedStyle.model
        val inputFile = editPictureSession.getCurrentPreprocessFile()
        val filterPreviewFile = editPictureSession.getPreviewFile(styleId)
        val lutFile = editPictureSession.getThumbnailFile()
        val enableFaceDetection = selectedStyle.canSegmentate && faceDetectionEnabled
        AdjustmentActivity.start(this, styleId!!, enableFaceDetection, inputFile, filterPreviewFile, lutFile,
                imageWidth, imageHeight)
    }

    /**
     * Without the storage permission, it requests it and stores itself as the pending action,
     * which onResume runs once the permission is held. With the permission, the image is exported,
     * handed to the share service as a download, and the rate dialog is scheduled.
     */
    @OnClick(R.id.save)
    fun onSaveClick() {
        EditorEvents.trackSaveTap()

        if (!permissionsService.hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionsService.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            pendingPermissionAction = { onSaveClick() }
            return
        }

        saveButton.showProgress()
        shareStyledImage(object : BiCallback<File, LibraryStyle> {
            override fun accept(file: File, item: LibraryStyle) {
                val styleKey = item.styleId
                saveButton.hideProgress()
                shareService.shareImage(this@ProcessingActivity, rootView, ShareManager.ShareTarget.DOWNLOAD, styleKey, file)
                showRateDialog()
            }
        })
    }

    /**
     * Both launchers suppress the transition twice, by flag and by overriding it with 0, 0. start
     * opens the screen in a new task, while startFresh clears any activities above an existing
     * instance.
     */
    companion object LAUNCHER {
        fun start(activity: Activity) {
            val intent = Intent(activity, ProcessingActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }

        fun startFresh(activity: Activity) {
            val intent = Intent(activity, ProcessingActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }
    }
}
