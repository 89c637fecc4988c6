/*
 * Wraps an activity with in-app update handling and connectivity-driven background work. During
 * creation it injects dependencies and creates the update manager. It then registers the
 * install-state listener and asks Play for update info; if a flexible update is available, it
 * starts the update flow with UPDATE_REQUEST_CODE. When that download finishes, the listener shows
 * an indefinite snackbar whose action installs the update. Between onStart and onStop it observes
 * connectivity, enqueues the bootstrap service on each connected emission, and reports start and
 * stop to the application's components holder.
 */
package com.seltatia.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.view.View
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.OnSuccessListener
import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.connectivity.NetworkConnectivity
import com.seltatia.debug.DebugActivity
import com.seltatia.notifications.push.NotificationPayload
import com.seltatia.rx.NoOpConsumer
import com.seltatia.rx.RxLifecycleComponent
import com.seltatia.services.bootstrap.BootstrapIntentService
import io.reactivex.disposables.Disposable
import javax.inject.Inject

abstract class BaseUpdateActivity : RxLifecycleComponent() {

    @Inject
    lateinit var connectivityDetector: NetworkConnectivity

    private var backPressCount = 0

    private var handler: Handler? = null

    private var connectivitySubscription: Disposable? = null

    //region App update

    lateinit var appUpdateManager: AppUpdateManager
    /**
     * Reacts only to the DOWNLOADED status and ignores all other install states. It stays
     * registered from checkForAppUpdate until onDestroy, or until the update flow returns a
     * result.
     */
    private val installStateListener = object : InstallStateUpdatedListener {
        override fun onStateUpdate(state: InstallState?) {
            state?.let {
                when (it.installStatus()) {
                    // A downloaded flexible update waits for a restart
                    InstallStatus.DOWNLOADED -> showUpdateReadySnackbar()
                }
            }
        }
    }

    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must happen here, before onStart reads connectivityDetector, because that
        // lateinit field is set only by this call.
        DaggerInjectionComponent.builder()
            .setDependency(PrismaApplication.getAppComponent(this))
            .build()
            .inject(this)
        handler = Handler()

        //region App update

        appUpdateManager = AppUpdateManagerFactory.create(this)
        // Must follow the assignment above, since checkForAppUpdate reads the lateinit
        // appUpdateManager and would throw if it ran first.
        checkForAppUpdate()

        //endregion
    }

    override fun onDestroy() {
        //region Install state listener

        appUpdateManager.unregisterListener(installStateListener)

        //endregion
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        backPressCount = 0
        PrismaApplication.getComponentsHolder(this).onActivityStarted()

        //region Connectivity Observer

        connectivitySubscription = connectivityDetector
            .observe()
            .compose(bindToLifecycle())
            .subscribe(object : NoOpConsumer<Boolean>() {
                override fun accept(connected: Boolean?) {
                    // Every true emission enqueues the service again, so each reconnect triggers
                    // another bootstrap run.
                    if (connected!!) {
                        BootstrapIntentService.enqueue(applicationContext)
                    }
                }
            }, NoOpConsumer())

        //endregion
    }

    override fun onStop() {
        // Disposing here ends the subscription made in onStart, so a later onStart never stacks a
        // second connectivity observer on top of an old one.
        connectivitySubscription?.dispose()
        PrismaApplication.getComponentsHolder(this).onActivityStopped()
        super.onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results of the flow started in checkForAppUpdate are handled here. All results
        // still reach super below.
        if (requestCode == UPDATE_REQUEST_CODE) {
            // Update flow was canceled, close the task
            if (resultCode == Activity.RESULT_CANCELED) {
                // Unregister the install state listener
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    appUpdateManager.unregisterListener(installStateListener)
                    // A cancelled update closes the whole task, not only this activity, and this
                    // happens only on Lollipop and above.
                    finishAndRemoveTask()
                }
            }
            if (resultCode == Activity.RESULT_OK) {
                // Unregister the install state listener
                appUpdateManager.unregisterListener(installStateListener)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The 3000 passed below is a custom duration in milliseconds. The action opens whatever intent
     * the payload builds for this context.
     */
    protected fun showNotificationSnackbar(view: View, notification: NotificationPayload) {
        Snackbar
            .make(view, notification.message, 3000)
            .setAction(getString(R.string.notifications_show)) {
                startActivity(notification.createIntent(this))
            }
            .setActionTextColor(resources.getColor(R.color.white_1))
            .show()
    }

    override fun onBackPressed() {
        if ("beta" == "alpha") {
            // Second back press within 300 ms opens the debug screen
            backPressCount += 1
            if (backPressCount == 2) {
                handler!!.removeCallbacksAndMessages(null)
                DebugActivity.start(this)
            } else {
                handler!!.postDelayed(
                    Runnable {
                        backPressCount = 0
                        super.onBackPressed()
                    },
                    300
                )
            }
        } else {
            super.onBackPressed()
        }
    }

    //region App update

    private fun checkForAppUpdate() {
        // The listener is registered before the update info is requested, so a DOWNLOADED state
        // reported during a flow started below is not missed.
        appUpdateManager.registerListener(installStateListener)
        appUpdateManager.appUpdateInfo.addOnSuccessListener(object : OnSuccessListener<AppUpdateInfo> {
            override fun onSuccess(appUpdateInfo: AppUpdateInfo) {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    // Request the update
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this@BaseUpdateActivity, UPDATE_REQUEST_CODE)
                }
            }
        })
    }

    /**
     * Anchored to the window's content view so it works in any subclass layout. LENGTH_INDEFINITE
     * keeps it visible until the user taps restart, and completeUpdate then installs the
     * downloaded update.
     */
    private fun showUpdateReadySnackbar() {
        val snackbar = Snackbar
            .make(findViewById(android.R.id.content), R.string.update_downloaded, Snackbar.LENGTH_INDEFINITE)

        snackbar.setAction(R.string.update_restart) { appUpdateManager.completeUpdate() }
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white_1))
        snackbar.show()
    }

    //endregion

    companion object {
        /**
         * Ties onActivityResult back to the flow started in checkForAppUpdate; it must not collide
         * with request codes that subclasses use.
         */
        private const val UPDATE_REQUEST_CODE = 100
    }
}
