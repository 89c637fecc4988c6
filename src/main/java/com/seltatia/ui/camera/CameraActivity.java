/*
 * Runs the camera screen. onCreate binds views, injects settings, wires each button to a private
 * action and checks camera and storage permissions. The preview starts in onResume only when both
 * permissions are held, and it stops in onPause. Both go through a CameraController that onResume
 * creates afresh, so onResume must run before any preview, switch or stop call. Controls stay
 * disabled until startPreview enables them. updateFlashIcon re-syncs the flash and switch buttons
 * after a preview start, a camera switch or a flash toggle, and a taken picture is saved through
 * PhotoFileStore and opened on the styles screen.
 */
package com.seltatia.ui.camera;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.a.e_2;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrevo.beta.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.PhotoAnalytics;
import com.seltatia.data.prefs.Preferences;
import com.seltatia.camera.CameraResult;
import com.seltatia.utils.Injector;
import com.seltatia.utils.PermissionHelper;
import com.seltatia.config.AppSettings;
import com.seltatia.media.files.PhotoFileStore;
import com.seltatia.rx.CameraCallback;
import com.seltatia.rx.CameraController;
import com.seltatia.ui.common.CameraScreenHelper;
import com.seltatia.ui.common.CameraPresenter;
import com.seltatia.ui.common.CameraView;
import com.seltatia.ui.gallery.GalleryActivity;
import com.seltatia.ui.settings.SettingsActivity;
import com.seltatia.ui.styles.StylesActivity;
import com.seltatia.widgets.camera.CameraStateProvider;
import com.seltatia.widgets.camera.FlashMode;
import com.seltatia.widgets.camera.SquareCameraView;

import i.j_2;

import java.io.File;

public class CameraActivity extends e_2 {

    @BindView(R.id.camera_screen_view) View cameraScreenView;
    @BindView(R.id.camera_view)
    SquareCameraView cameraView;
    @BindView(R.id.capture_button)
    View captureButton;
    @BindView(R.id.rotate_camera)
    View switchCameraButton;
    @BindView(R.id.open_gallery_button)
    View openGalleryButton;
    @BindView(R.id.flashlight_button)
    ImageButton flashlightButton;
    @BindView(R.id.settings_button)
    View settingsButton;
    @BindView(R.id.camera_rationale)
    View cameraRationale;
    @BindView(R.id.allow_camera_permission_button)
    View allowCameraPermissionButton;

    Preferences preferences;
    AppSettings appSettings;
    CameraStateProvider cameraStateProvider;
    private PhotoFileStore photoFileStore;
    private CameraPresenter presenter;
    /**
     * Kept so that a repeated permanent refusal does not stack another settings dialog while one
     * is still showing.
     */
    private Dialog permissionDialog;
    private CameraController cameraController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity);
        ButterKnife.bind(this);
        photoFileStore = new PhotoFileStore(this);

        Injector.beforeCreate(this);
        DaggerCameraComponent.builder()
           .appComponent(PrismaApplication.getAppComponent(this))
           .build()
           .inject(this);
        cameraView.setCameraStateProvider(cameraStateProvider);
        cameraView.setCompressQuality((int)appSettings.getValue("photo_compress_quality"));

        // Buttons start disabled, with the disabled flash icon, until startPreview runs with both
        // permissions held; this call also hides the rationale panel.
        setControlsEnabled(false);
        captureButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                takePicture();
            }
        });
        switchCameraButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                switchCamera();
            }
        });
        openGalleryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openGallery();
            }
        });
        flashlightButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toggleFlash();
            }
        });
        settingsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openSettings();
            }
        });
        allowCameraPermissionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing false selects request code 446, so a permanent refusal from this button
                // leads to the settings dialog.
                requestCameraPermissions(false);
            }
        });

        // Runs before the presenter exists. It may show the rationale panel or issue the
        // first-time request with code 444.
        checkPermissions();

        initPresenter();

        Injector.afterCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        j.a.a_2.a("onStart");
        photoFileStore.prepare();
        // Paired with the null passed in onStop, so the texture view is handed over only between
        // start and stop.
        com.c.c.a_2.a(cameraView.getTextureView());
    }

    @Override
    protected void onResume() {
        super.onResume();
        j.a.a_2.a("onResume");
        // A new controller is made on each resume, and onPause and the button actions use the one
        // created last.
        cameraController = CameraController.create();

        // Without both permissions the preview is not started and the controls stay disabled, so
        // the preview waits for a resume with both granted.
        if (PermissionHelper.hasPermissions(this,
                new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"})) {
            startPreview();
        }
    }

    private void startPreview() {
        // The presenter must already exist, and it does because initPresenter runs in onCreate,
        // which always precedes onResume.
        detachPresenter();
        setControlsEnabled(true);
        // The flash icon and switch button are refreshed only on success; on error they keep their
        // current state.
        cameraController.subscribe(cameraView.startPreview().a(i.a.b.a_2.a()), new CameraCallback<CameraResult>() {
            @Override
            public void onSuccess(CameraResult result) {
                updateFlashIcon();
            }

            @Override
            public void onError(Throwable ex) {
                j.a.a_2.b(ex, "failed to startPreview");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the controller created in onResume, which the lifecycle always runs before onPause.
        cameraController.subscribe(cameraView.stopPreview().a(i.a.b.a_2.a()), new CameraCallback<CameraResult>() {
            @Override
            public void onSuccess(CameraResult result) {
            }

            @Override
            public void onError(Throwable ex) {
                j.a.a_2.b(ex, "failed to stopPreview");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        com.c.c.a_2.a((TextureView) null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        j.a.a_2.a("onRequestPermissionsResult");
        // Any denial shows the rationale panel with its allow button, whatever the request code.
        if (PermissionHelper.isPermissionDenied(this, permissions, grantResults)) {
            showRationale();
        }

        // 446 is the request made from the "allow" button, so a refusal there leads to the app settings
        if (PermissionHelper.isPermissionDeniedForever(this, permissions, grantResults) &&
            requestCode == 446) {
            // Reuses a dialog that is already showing instead of opening a second one.
            if (permissionDialog == null || !permissionDialog.isShowing()) {
                permissionDialog = PermissionHelper.showSettingsDialog(this, R.string.open_settings_camera_and_storage);
            }
        }
    }

    /**
     * Does nothing when both permissions are granted. Otherwise it shows the rationale when the
     * system asks for one, or requests directly with first-time code 444.
     */
    private void checkPermissions() {
        if (PermissionHelper.hasPermissions(this,
                new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"})) {
            return;
        }

        if (PermissionHelper.shouldShowRationale(this,
                new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"})) {
            j.a.a_2.a("shouldShowRationale");
            showRationale();
        } else {
            requestCameraPermissions(true);
        }
    }

    private void requestCameraPermissions(boolean firstTime) {
        j.a.a_2.a("request permissions:" + firstTime);
        // firstTime true gives 444 and false gives 446; only 446 is answered with the settings
        // dialog on a permanent refusal.
        PermissionHelper.requestPermissions(this,
                           firstTime
                           ? 444
                           : 446,
                           new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    private void setControlsEnabled(boolean enabled) {
        captureButton.setEnabled(enabled);
        switchCameraButton.setEnabled(enabled);
        flashlightButton.setEnabled(enabled);
        openGalleryButton.setEnabled(enabled);

        // Only disabling swaps the icon; enabling leaves the icon for updateFlashIcon to set from
        // the real flash mode.
        if (!enabled) {
            flashlightButton.setImageResource(R.drawable.flash_disabled);
        }
        // Hidden in both cases, so enabling controls after permissions are granted also removes
        // the rationale.
        cameraRationale.setVisibility(View.GONE);
    }

    private void showRationale() {
        cameraRationale.setVisibility(View.VISIBLE);
    }

    private void takePicture() {
        // The negated preference flag is passed to createFile, and the final local lets the
        // callback reach the same file.
        final File file = photoFileStore.createFile(!preferences.get());
        cameraView.takePicture(file).a(i.a.b.a_2.a()).b(new i.a_2.c_2() {
            // When this no-argument callback runs, the file is handed to the store, the flash mode
            // and camera facing go to analytics, and the styles screen opens with the file path.
            public void a() {
                photoFileStore.onPhotoTaken(file);
                new PhotoAnalytics().logPhotoTaken(cameraView.getFlashMode().toString(),
                                           cameraView.getCameraFacing());
                StylesActivity.launch(CameraActivity.this, file.getPath());
            }

            // Empty: nothing is kept from this argument.
            public void a(j_2 d) {

            }

            public void a(Throwable e) {
                j.a.a_2.b(e, "failed to take picture");
            }
        });
    }

    private void switchCamera() {
        // After a switch the flash mode read back from the view may differ, so the icon is
        // refreshed on success.
        cameraController.subscribe(cameraView.switchCamera().a(i.a.b.a_2.a()), new CameraCallback<CameraResult>() {
            @Override
            public void onSuccess(CameraResult result) {
                updateFlashIcon();
            }

            @Override
            public void onError(Throwable ex) {
                j.a.a_2.b(ex, "failed to switchCamera");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void toggleFlash() {
        // The view cycles the mode itself, and the icon is then read back from the new mode rather
        // than tracked here.
        cameraView.switchFlashMode();
        updateFlashIcon();
    }

    private void updateFlashIcon() {
        // Once hidden, the switch button is never shown again by this class.
        if (!cameraView.canSwitchCamera()) {
            switchCameraButton.setVisibility(View.GONE);
        }

        FlashMode flashMode = cameraView.getFlashMode();
        // For example, DISABLED disables the button and shows flash_disabled, which none of the
        // later branches overwrite. AUTO enables the button and then shows flash_on_auto.
        if (flashMode == FlashMode.DISABLED) {
            flashlightButton.setEnabled(false);
            flashlightButton.setImageResource(R.drawable.flash_disabled);
        } else {
            flashlightButton.setEnabled(true);
        }

        if (flashMode == FlashMode.AUTO) {
            flashlightButton.setImageResource(R.drawable.flash_on_auto);
        } else if (flashMode == FlashMode.ON) {
            flashlightButton.setImageResource(R.drawable.flash_on);
        } else if (flashMode == FlashMode.OFF) {
            flashlightButton.setImageResource(R.drawable.flash_off);
        }
    }

    private void openGallery() {
        GalleryActivity.start(this, openGalleryButton);
    }

    private void openSettings() {
        SettingsActivity.start(this);
    }

    private void initPresenter() {
        presenter = new CameraPresenter(this, new CameraScreenHelper(this), new CameraView(this));
    }

    private void detachPresenter() {
        presenter.detach();
    }
}
