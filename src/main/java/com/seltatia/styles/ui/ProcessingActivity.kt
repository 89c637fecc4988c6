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
import com.seltatia.services.styles.StylesLoadAndroidService
import com.seltatia.ui.statusbar.StatusBarUtils
import com.seltatia.styles.ProcessingComponent
import com.seltatia.styles.model.StyleCatalog
import com.seltatia.styles.imageloader.ImageBlender
import com.seltatia.styles.imageloader.PictureProcessor
import com.seltatia.styles.imageloader.ShareManager
import com.seltatia.styles.imageloader.StyleLoadState
import com.seltatia.subscription.SubscriptionLauncher
import com.seltatia.subscription.billing.PurchaseManager
import com.seltatia.timing.Stopwatch
import com.seltatia.util.ExceptionUtils
import com.seltatia.widgets.AlphaImageView
import com.seltatia.widgets.ProgressFloatingButton
import com.seltatia.widgets.recyclerview.BaseRecyclerController
import com.seltatia.widgets.recyclerview.HorizontalSpaceDecoration
import com.seltatia.widgets.recyclerview.LifecycleItem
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

class ProcessingActivity : BaseUpdateActivity() {
    @Inject lateinit var editPictureSession: EditPhotoFiles
    @Inject lateinit var subscriptionService: PurchaseManager
    @Inject lateinit var adjustmentService: ImageEditor
    @Inject lateinit var styleViewModelFactory: StyleItemFactory
    @Inject lateinit var purchaseRouter: SubscriptionLauncher
    @Inject lateinit var sessionTracker: SessionTracker
    @Inject lateinit var stylesSyncChannel: EventRelay<StyleCatalog>
    @Inject lateinit var shareService: ShareManager
    @Inject lateinit var libraryService: LibraryRepository
    @Inject lateinit var faceDetectionService: FaceChecker
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var preProcessImageService: PictureProcessor
    @Inject lateinit var statsStopwatch: Stopwatch
    @Inject lateinit var feedLocker: FeedLockManager
    @Inject lateinit var hintService: TooltipManager
    @Inject lateinit var offlineStylesStateChannel: EventRelay<StyleLoadState>
    @Inject lateinit var configService: AppSettings
    @Inject lateinit var blendingService: ImageBlender
    @Inject lateinit var prismaFiles: ImageFileManager
    @BindView(R.id.flexbox_layout) lateinit var flexboxLayout: View
    @BindView(R.id.process_error_layout) lateinit var errorLayout: View
    @BindView(R.id.hq_mode_button) lateinit var hqModeButton: TextView
    @BindView(R.id.lq_mode_button) lateinit var lqModeButton: TextView
    @BindView(R.id.original_image) lateinit var originalImageView: ImageView
    @BindView(R.id.processed_image) lateinit var processedImageView: AlphaImageView
    @BindView(R.id.style_gesture_view) lateinit var gestureView: StyleGestureView
    @BindView(R.id.remove_style_area) lateinit var removeStyleArea: ImageView
    @BindView(R.id.style_drag_layout) lateinit var styleDragLayout: View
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
    lateinit var permissionsService: PermissionRequester
    companion object LAUNCHER {
        fun start(activity: Activity) {
            val intent = Intent(activity, ProcessingActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }

        fun startFresh(activity: Activity) {
            val intent = Intent(activity, ProcessingActivity::class.java)
            // Neither start uses a transition animation. CLEAR_TOP brings an existing instance in
            // the task forward and finishes everything above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }
    }
}
