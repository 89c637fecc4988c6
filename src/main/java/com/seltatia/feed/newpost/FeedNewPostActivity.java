/*
 * Screen for publishing a styled image. It reads the image path and style ID from its intent,
 * shows the image, and offers share buttons plus a share action in the menu. Location permission
 * gates publishing: the permission helper reports results to onLocationPermissionResult, which
 * switches the location row between its normal and error layouts, while onResume fills in the
 * geocoded place name when permission is held. imageFile and styleId, set once in onCreate, feed
 * both the share buttons through StyleController and the post created by NewPostManager, after
 * which the user is sent to the home screen.
 */
package com.seltatia.feed.newpost;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.RequestManager;
import com.renrevo.beta.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.events.PostSharingEvent;
import com.seltatia.core.drafts.DraftStore;
import com.seltatia.core.permissions.PermissionHelper;
import com.seltatia.core.permissions.PermissionResult;
import com.seltatia.feed.ui.FeedNavigator;
import com.seltatia.login.ui.LoginGuard;
import com.seltatia.profile.ProfileManager;
import com.seltatia.rx.ResultSubscriber;
import com.seltatia.settings.SettingsNavigator;
import com.seltatia.styles.StyleController;
import com.seltatia.styles.share.ShareDestination;
import com.seltatia.ui.BaseActivity;
import com.seltatia.ui.home.HomeActivity;
import com.seltatia.utils.apps.AppInstallChecker;
import com.seltatia.widgets.toolbar.ToolbarController;

import java.io.File;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import timber.log.Timber;

public class FeedNewPostActivity extends BaseActivity {

  @BindView(R.id.feed_new_post_root_view)
  View feedNewPostRootView;

  @BindView(R.id.feed_new_post_toolbar)
  Toolbar toolbar;

  @BindView(R.id.post_image)
  ImageView postImage;

  @BindView(R.id.post_title_input)
  EditText postTitleInput;

  @BindView(R.id.post_location_icon)
  View postLocationIcon;

  @BindView(R.id.post_location_text)
  TextView postLocationTextView;

  @BindView(R.id.post_location_error_icon)
  View postLocationErrorIcon;

  @BindView(R.id.post_location_error_text)
  TextView postLocationErrorTextView;

  @BindView(R.id.allow_location_button)
  View allowLocationButton;

  @BindView(R.id.share_layout)
  ViewGroup sharePlaceholder;

  @Inject
  RequestManager imageLoader;

  @Inject
  LoginGuard loginGuard;

  @Inject
  ProfileManager profileManager;

  @Inject
  DraftStore draftStore;

  @Inject
  NewPostManager postCreator;

  @Inject
  LocationGeocoder locationGeocoder;

  /**
   * Never assigned here, so SettingsNavigator.showOpenSettings always receives null from this
   * activity.
   */
  private Dialog settingsDialog = null;

  private File imageFile;

  private String styleId;

  private PermissionHelper permissionHelper;

  /**
   * Each dialog is kept so that a second tap while it is showing does not stack another copy.
   */
  private MaterialDialog allowLocationDialog = null;
  private MaterialDialog enableLocationDialog = null;

  /**
   * Counts the share buttons added so far; addShareOption compares it against 2.
   */
  private int shareOptionCount = 0;

  private StyleController styleController;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.feed_new_post_activity);
    ButterKnife.bind(this);

    // Injection must come before the imageLoader, draft and location uses below. It follows bind,
    // so the views are ready as well.
    NewPostComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);

    permissionHelper = PermissionHelper.from(this);
    // The listener is set before any permission call below.
    permissionHelper.setListener(new Action1<PermissionResult>() {
      @Override
      public void call(PermissionResult result) {
        onLocationPermissionResult(result);
      }
    });
    final ToolbarController toolbarController = new ToolbarController(this, toolbar);
    toolbarController.setTitle(getString(R.string.share_to_prisma_title));

    // A missing image_path extra gives a null path, and the File constructor throws
    // NullPointerException. start always supplies an absolute path.
    imageFile = new File(getIntent().getStringExtra("image_path"));
    styleId = getIntent().getStringExtra("style_id");

    imageLoader.load(imageFile).into(postImage);

    permissionHelper.ensurePermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

    // Tapping the allow button asks for the two location permissions again.
    allowLocationButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        requestLocationPermission();
      }
    });

    // Created before the share buttons, whose clicks call shareTo and so this controller.
    styleController = new StyleController(this, feedNewPostRootView);

    addShareOptions();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.feed_new_post_menu, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_share_post: {
        onSharePostClick();
        return true;
      }
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwarded so the helper sees the results of the permission requests it made.
    permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Checked on each resume, so coming back after granting location in system settings fills in
    // the place name without restarting the screen.
    if (hasLocationPermission()) {
      loadLocationName();
    }
  }

  private void loadLocationName() {
    Observable<String> location = locationGeocoder.geocode().a(AndroidSchedulers.a());
    subscriptions.subscribe(location, new ResultSubscriber<String>() {

      @Override
      public void onComplete() {

      }

      @Override
      public void onNext(String result) {
        // Each geocoded name replaces the location text. On error the text keeps its earlier
        // value.
        postLocationTextView.setText(result);
      }

      @Override
      public void onError(Throwable e) {
        Timber.a(e, "failed to geocode");
      }
    });
  }

  // Options tied to an app appear only if it is installed, and at most two of them;
  // options with alwaysShow set are added regardless of that limit.
  private void addShareOption(int iconId, int textId, final ShareDestination destination, String pkg, boolean alwaysShow) {
    // For example, with all five app targets installed, the first two are added (count 0, then 1),
    // the other three fail count < 2, and Save and Others still appear, leaving count at 4. With
    // none installed, only Save and Others show. A null pkg skips the install check.
    if ((pkg == null || AppInstallChecker.isInstalled(this, pkg)) && (shareOptionCount < 2 || alwaysShow)) {
      shareOptionCount++;
      // Inflated with attachToRoot false and then added, so the row takes the container's layout
      // params without being attached twice.
      View view = LayoutInflater.from(this).inflate(R.layout.feed_new_post_share_item, sharePlaceholder, false);
      ImageButton shareOptionButton = (ImageButton) view.findViewById(R.id.share_option_button);
      shareOptionButton.setImageResource(iconId);
      shareOptionButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          shareTo(destination);
        }
      });
      TextView title = (TextView) view.findViewById(R.id.share_option_title);
      title.setText(textId);
      sharePlaceholder.addView(view);
    }
  }

  private void shareTo(ShareDestination destination) {
    styleController.share(destination, styleId, imageFile);
  }

  private void addShareOptions() {
    // Call order sets priority: the two earliest installed apps in this list win the two app
    // slots.
    addShareOption(R.drawable.share_facebook, R.string.share_facebook, ShareDestination.FACEBOOK, "com.facebook.katana", false);
    addShareOption(R.drawable.share_instagram, R.string.share_instagram, ShareDestination.INSTAGRAM, "com.instagram.android", false);
    addShareOption(R.drawable.share_line, R.string.share_line, ShareDestination.LINE, "jp.naver.line.android", false);
    addShareOption(R.drawable.share_wechat, R.string.share_wechat, ShareDestination.WECHAT, "com.tencent.mm", false);
    addShareOption(R.drawable.share_weibo, R.string.share_weibo, ShareDestination.WEIBO, "com.sina.weibo", false);
    addShareOption(R.drawable.share_save, R.string.share_save, ShareDestination.DOWNLOAD, null, true);
    addShareOption(R.drawable.share_others, R.string.share_others, ShareDestination.OTHERS, null, true);
  }

  /**
   * A denied result shows the error layout with the allow button. A result needing rationale opens
   * the settings prompt and leaves the layout as it is. Anything else shows the normal location
   * row.
   */
  private void onLocationPermissionResult(PermissionResult permissionResult) {
    if (permissionResult.denied) {
      showLocationDisabled();
    } else if (permissionResult.shouldShowRationale()) {
      SettingsNavigator.showOpenSettings(this, settingsDialog, R.string.open_settings_location);
    } else {
      showLocationEnabled();
    }
  }

  private void showLocationEnabled() {
    postLocationTextView.setVisibility(View.VISIBLE);
    postLocationIcon.setVisibility(View.VISIBLE);
    postLocationErrorIcon.setVisibility(View.GONE);
    postLocationErrorTextView.setVisibility(View.GONE);
    allowLocationButton.setVisibility(View.GONE);
  }

  private void showLocationDisabled() {
    postLocationTextView.setVisibility(View.GONE);
    postLocationIcon.setVisibility(View.GONE);
    postLocationErrorIcon.setVisibility(View.VISIBLE);
    postLocationErrorTextView.setVisibility(View.VISIBLE);
    allowLocationButton.setVisibility(View.VISIBLE);
  }

  private void onSharePostClick() {
    // Checks run in order: location permission, then the login guard, then guest status, then
    // whether a draft exists. A post is created only when every check passes.
    if (!hasLocationPermission()) {
      showAllowLocationDialog();
    } else if (!loginGuard.shouldShowLogin(this)) {
      if (profileManager.getCurrentProfile().isGuest()) {
        FeedNavigator.openLogin(this);
      } else if (draftStore.getDraft() == null) {
        new PostSharingEvent(draftStore.getDraftId()).logWithMetadata();
        showEnableLocationDialog();
      } else {
        // The request carries the trimmed title, the style ID and the image file from the intent.
        // Home opens right after this call returns.
        postCreator.create(new NewPostManager.CreateRequest(getPostTitle(), styleId, imageFile));
        goToHome();
      }
    }
  }

  private void showAllowLocationDialog() {
    // Builds a new dialog only when none exists or the last one is no longer showing.
    if (allowLocationDialog == null || !allowLocationDialog.isShowing()) {
      allowLocationDialog = new MaterialDialog.Builder(this)
          .a(getString(R.string.allow_location_to_create_post_title))
          .b(getString(R.string.allow_location_to_create_post_message))
          .f(R.string.close).e(R.color.green_1)
          .c(R.string.allow).d(R.color.green_1)
          .a(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
              // Asks for location permission, as the allow button does, then closes the dialog.
              requestLocationPermission();
              dialog.dismiss();
            }
          })
          .b(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
              dialog.dismiss();
            }
          })
          .b();
      allowLocationDialog.show();
    }
  }

  private void showEnableLocationDialog() {
    // Same guard and text as the allow dialog, but its positive button opens the system location
    // settings.
    if (enableLocationDialog == null || !enableLocationDialog.isShowing()) {
      enableLocationDialog = new MaterialDialog.Builder(this)
          .a(getString(R.string.allow_location_to_create_post_title))
          .b(getString(R.string.allow_location_to_create_post_message))
          .f(R.string.close).e(R.color.green_1)
          .c(R.string.enable).d(R.color.green_1)
          .a(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
              openLocationSettings();
              dialog.dismiss();
            }
          })
          .b(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
              dialog.dismiss();
            }
          })
          .b();
      enableLocationDialog.show();
    }
  }

  private void openLocationSettings() {
    // Opens the system location-source settings screen. When the user comes back, onResume reloads
    // the place name if permission is held.
    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    startActivity(intent);
  }

  private void requestLocationPermission() {
    permissionHelper.requestPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
  }

  private boolean hasLocationPermission() {
    // Coarse and fine location are always asked for and checked together, here and in both request
    // calls.
    return permissionHelper.hasPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
  }

  private String getPostTitle() {
    // Trimmed text of the title field, so a title of only spaces becomes an empty string.
    return postTitleInput.getText().toString().trim();
  }

  private void goToHome() {
    HomeActivity.start(this, HomeActivity.secondTab);
  }

  /**
   * Puts the two extras under the same keys onCreate reads: image_path as an absolute path, and
   * style_id.
   */
  public static void start(Activity activity, File imageFile, String styleId) {
    activity.startActivity(new Intent(activity, FeedNewPostActivity.class)
        .putExtra("image_path", imageFile.getAbsolutePath())
        .putExtra("style_id", styleId));
  }
}
