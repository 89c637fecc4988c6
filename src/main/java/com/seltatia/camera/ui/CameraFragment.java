/*
 * Runs the in-app camera screen by binding its views, obtaining dependencies from a per-fragment
 * component and driving a CameraView through the fragment lifecycle. The camera starts in onResume
 * only while camera permission is held and stops in onPause. A refused permission shows either a
 * rationale panel or a settings dialog. A tap on capture, or the release of a volume key, takes a
 * picture whose bytes are saved off the main thread before ProcessingActivity opens. Flash mode is
 * remembered per facing through CameraPreferences, and orientation changes counter-rotate the
 * buttons.
 */
package com.seltatia.camera.ui;

import android.Manifest;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.cameraview.AspectRatio;
import com.google.android.cameraview.CameraView;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.config.RemoteConfigManager;
import com.seltatia.analytics.AppSettings;
import com.seltatia.analytics2.CameraEvents;
import com.seltatia.android.permissions.PermissionRequester;
import com.seltatia.android.permissions.PermissionResult;
import com.seltatia.callbacks.Callback;
import com.seltatia.camera.CameraPreferences;
import com.seltatia.ui.dialog.PermissionDialog;
import com.seltatia.editsession.OriginalPictureSaver;
import com.seltatia.util.SingletonHolder;
import com.seltatia.rx.RxLifecycleService;
import com.seltatia.rx.NoOpObserver;
import com.seltatia.ui.statusbar.StatusBarUtils;
import com.seltatia.styles.ui.ProcessingActivity;
import com.seltatia.timing.Stopwatch;
import com.seltatia.widgets.KeyHandler;

import javax.inject.Inject;

public class CameraFragment extends RxLifecycleService implements KeyHandler {

    @Inject
    OriginalPictureSaver pictureSaver;
    @BindView(R.id.camera_screen_view)
    View cameraScreenView;
    @BindView(R.id.camera_view)
    CameraView cameraView;
    @BindView(R.id.capture_button)
    View captureButton;
    @BindView(R.id.rotate_camera)
    View switchCameraButton;
    @BindView(R.id.flashlight_button)
    AppCompatImageButton flashlightButton;
    @BindView(R.id.camera_rationale)
    View cameraRationale;
    @BindView(R.id.allow_camera_permission_button)
    View allowCameraPermissionButton;

    @Inject
    CameraPreferences cameraPreferences;
    @Inject
    RemoteConfigManager preferences;
    @Inject
    AppSettings analytics;

    private Dialog settingsDialog = null;
    private Unbinder unbinder;
    PermissionRequester permissions;
    private Stopwatch progress;

    /**
     * Routes CameraView events into the fragment: captured picture bytes go to savePicture and
     * orientation changes go to rotateControls. It is added in onViewCreated and removed in
     * onDestroyView.
     */
    private CameraView.Callback cameraListener = new CameraView.Callback() {
        @Override
        public void onPictureTaken(CameraView cameraView, byte[] data) {
            super.onPictureTaken(cameraView, data);
            savePicture(data);
        }

        @Override
        public void onCameraOpened(CameraView cameraView) {
            super.onCameraOpened(cameraView);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            super.onOrientationChanged(orientation);
            rotateControls(orientation);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        timber.log.Timber.d("onCreateView");
        View view = inflater.inflate(R.layout.camera_fragment, container, false);
        // Views must be bound before the listeners below are attached, because these fields stay
        // null until this call fills them.
        unbinder = ButterKnife.bind(this, view);

        // A fresh component is built from the application component on each view creation, filling
        // pictureSaver, cameraPreferences, preferences and analytics.
        DaggerCameraFragmentComponent.builder()
                .applicationComponent(PrismaApplication.getAppComponent(getContext()))
                .build()
                .inject(this);

        // Started on every capture and stopped when the save succeeds or fails.
        progress = new Stopwatch();

        // The 4:3 preview ratio matches the 4/3 height that fitCameraView gives the view.
        cameraView.setAspectRatio(AspectRatio.of(4, 3));

        fitCameraView();

        captureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                capturePhoto();
            }
        });
        // Controls start disabled and only startCamera enables them, once the fragment resumes
        // with permission held; this call also hides the rationale panel.
        setControlsEnabled(false);

        switchCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchCamera();
                CameraEvents.INSTANCE.logSwitchTap();
            }
        });

        flashlightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFlash();
                CameraEvents.INSTANCE.logFlashTap();
            }
        });

        // The permissions field is assigned a few lines below, but this listener reads it only
        // when tapped, by which time it is set.
        allowCameraPermissionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                permissions.requestWithoutRationale(Manifest.permission.CAMERA);
            }
        });

        permissions = PermissionRequester.from(this);
        // Sets the icon from the view's current flash mode and hides the switch button if the view
        // cannot switch facing.
        updateFlashIcon();
        // Logs the open event with whether camera permission was already granted at this point.
        CameraEvents.INSTANCE.logOpen(permissions.hasPermissions(Manifest.permission.CAMERA));
        return view;
    }

    /**
     * Sizes the preview to the full screen width with a height of 4/3 of it; for example, 1080 px
     * wide gives 1080*4/3 = 1440 px tall, and integer division drops any remainder.
     */
    public void fitCameraView() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = cameraView.getLayoutParams();
        params.width = metrics.widthPixels;
        params.height = metrics.widthPixels * 4 / 3;
        cameraView.setLayoutParams(params);

    }


    @Override
    public void onViewCreated(View view, @android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        timber.log.Timber.d("onViewCreated");
        // The callback must be in place before the request so that the result reaches
        // handlePermissionResult.
        permissions.setCallback(new Callback<PermissionResult>() {
            @Override
            public void accept(PermissionResult result) {
                handlePermissionResult(result);
            }
        });
        permissions.request(Manifest.permission.CAMERA);
        cameraView.addCallback(cameraListener);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the screen on while this screen is in the foreground; onPause releases it.
        StatusBarUtils.keepScreenOn(getActivity());
        timber.log.Timber.d("onResume");
        // Without the permission the camera stays stopped and the controls stay disabled; a later
        // onResume starts it once the permission is granted.
        if (permissions.hasPermissions(Manifest.permission.CAMERA)) {
            startCamera();
        }
    }

    private void startCamera() {
        setControlsEnabled(true);
        cameraView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        timber.log.Timber.d("onPause");
        StatusBarUtils.allowScreenOff(getActivity());
        // Stops the camera on every pause, pairing with the start in onResume.
        cameraView.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        timber.log.Timber.d("onDestroyView");
        // The listener is removed and state is saved before unbind, because unbind sets cameraView
        // to null.
        cameraView.removeCallback(cameraListener);
        cameraPreferences.saveState(cameraView);
        unbinder.unbind();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        timber.log.Timber.d("onRequestPermissionsResult");
        this.permissions.handleRequestResult(requestCode, permissions, grantResults);
        // Logs the allow tap whenever camera permission is held after the result has been handled.
        if (this.permissions.hasPermissions(Manifest.permission.CAMERA)) {
            CameraEvents.INSTANCE.logAllowPermissionTap();
        }
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        // While capture is disabled (no permission, or a save in progress), volume keys are not
        // consumed and keep their normal effect.
        if (!captureButton.isEnabled()) {
            return false;
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // Both press and release are consumed, but only the release shoots, so one key
                // press takes one picture.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    capturePhoto();
                }
                return true;
        }
        return false;
    }

    private void savePicture(byte[] data) {
        // The save runs on the IO scheduler and its result arrives on the main thread;
        // bindToLifecycle ties the subscription to the fragment's lifecycle.
        pictureSaver.saveFromBytes(data)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new NoOpObserver() {
                    @Override
                    public void onNext(Object result) {
                        handleResult((SingletonHolder) result);
                    }

                    public void handleResult(SingletonHolder result) {
                        progress.stop();
                        // On success the controls stay disabled and ProcessingActivity is started
                        // fresh.
                        ProcessingActivity.LAUNCHER.startFresh(getActivity());
                    }

                    @Override
                    public void onError(Throwable e) {
                        progress.stop();
                        timber.log.Timber.e(e, "failed to save picture");
                        CameraEvents.INSTANCE.logShootError();
                        // Re-enables the controls that capturePhoto disabled, so the user can
                        // shoot again.
                        setControlsEnabled(true);
                    }
                });
    }

    private void handlePermissionResult(PermissionResult result) {
        // Permanent denial is checked only when denied is false; a denied result shows the
        // rationale panel instead.
        if (result.denied) {
            showRationale();
        } else if (result.isPermanentlyDenied()) {
            PermissionDialog.showSettingsDialog(getActivity(), settingsDialog, R.string.open_settings_camera_and_storage);
        }
    }

    private void setControlsEnabled(boolean enabled) {
        captureButton.setEnabled(enabled);
        switchCameraButton.setEnabled(enabled);
        flashlightButton.setEnabled(enabled);
        // The rationale panel is hidden for both true and false, so showRationale must run after
        // any call here for the panel to stay visible.
        cameraRationale.setVisibility(View.GONE);
    }

    private void showRationale() {
        cameraRationale.setVisibility(View.VISIBLE);
    }

    private void capturePhoto() {
        CameraEvents.INSTANCE.logShootTap();
        progress.start();
        cameraView.takePicture();
        // Disabling the controls blocks repeat captures, including by volume key through onKey,
        // until savePicture succeeds or fails.
        setControlsEnabled(false);
    }

    private void switchCamera() {
        // Order matters: the old facing's flash is stored before the switch, and then the new
        // facing's stored flash (FLASH_OFF if none) is applied.
        cameraPreferences.saveFlash(cameraView);
        cameraView.switchFacing();
        cameraPreferences.applyFlash(cameraView);
        updateFlashIcon();
    }

    private void toggleFlash() {
        cameraView.toggleFlash();
        updateFlashIcon();
    }

    private void updateFlashIcon() {
        if (!cameraView.canSwitchFacing()) {
            switchCameraButton.setVisibility(View.GONE);
        }
        int flash = cameraView.getFlash();
        // Any flash mode other than auto or on falls back to the off icon.
        int iconResId = R.drawable.ic_flash_off_white_24dp;

        if (flash == CameraView.FLASH_AUTO) {
            iconResId = R.drawable.ic_flash_auto_white_24dp;
        } else if (flash == CameraView.FLASH_ON) {
            iconResId = R.drawable.ic_flash_on_white_24dp;
        }

        Drawable drawable = VectorDrawableCompat.create(getResources(), iconResId, null);
        flashlightButton.setImageDrawable(drawable);

    }

    private void rotateControls(int orientation) {
        fitCameraView();

        // Counter-rotate the controls, turning the shorter way round
        int inverse = (360 - orientation) % 360;
        if (inverse > 180) {
            inverse -= 360;
        }

        rotateView(captureButton, inverse);
        rotateView(flashlightButton, inverse);
        rotateView(switchCameraButton, inverse);
    }

    private void rotateView(View view, int angle) {
        // Animates to an absolute angle, so calling again with the same angle leaves the view
        // where it is.
        view.animate()
                .rotation(angle)
                .start();
    }
}
