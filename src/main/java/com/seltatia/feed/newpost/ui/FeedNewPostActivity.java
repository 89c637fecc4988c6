/*
 * Screen where a user previews a styled image, types a caption, and either posts it to the feed or
 * hands it to a share sheet. start packs the image path, style id and style name into the intent,
 * and onCreate reads them back after view binding and injection. onCreate then loads the preview
 * and logs a sharing-screen event. Posting passes a login gate and a ban check before the uploader
 * is called and the home feed tab opened. The shared flag is set by sharing or posting and kept in
 * the saved state, so a recreated screen skips the event after either.
 */
package com.seltatia.feed.newpost.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrevo.imageloader.ImageLoader;
import com.renrevo.imageloader.ImageOptions;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.activity.BaseUpdateActivity;
import com.seltatia.analytics.events.content.ContentType;
import com.seltatia.analytics.events.sharing.SharingScreenEvent;
import com.seltatia.callbacks.Action;
import com.seltatia.feed.SignUpClosedDialogs;
import com.seltatia.feed.blocked.AccountBlockedDialog;
import com.seltatia.feed.newpost.DaggerFeedNewPostComponent;
import com.seltatia.feed.newpost.upload.FeedPostUploader;
import com.seltatia.login.accountkit.LoginService;
import com.seltatia.login.ui.LoginDialogFragment;
import com.seltatia.main.home.HomeActivity;
import com.seltatia.profile.user.UserProfileManager;
import com.seltatia.styles.imageloader.ShareManager;
import com.seltatia.widgets.toolbar.ToolbarController;

import java.io.File;

import javax.inject.Inject;

public class FeedNewPostActivity extends BaseUpdateActivity {

    @BindView(R.id.post_title_input)
    EditText postTitleInput;
    @BindView(R.id.post_image)
    ImageView postImage;
    @BindView(R.id.feed_new_post_toolbar)
    Toolbar toolbar;
    @BindView(R.id.feed_new_post_root_view)
    View feedNewPostRootView;

    @Inject
    ImageLoader imageLoader;
    @Inject
    LoginService loginSession;
    @Inject
    FeedPostUploader newPostManager;
    @Inject
    UserProfileManager profileManager;
    @Inject
    ShareManager shareHelper;

    private File imageFile;
    private String styleId;
    private String styleName;

    /**
     * Becomes true on share or post and is restored from the "state_shared" key; onCreate reads it
     * to decide whether to log the screen event again.
     */
    private boolean shared = false;

    /**
     * These extra keys must match the ones read in onCreate; imageFile must be non-null because
     * its absolute path is read at once.
     */
    public static void start(Activity activity, File imageFile, String styleId, String styleName) {
        activity.startActivity(new Intent(activity, FeedNewPostActivity.class)
                .putExtra("image_path", imageFile.getAbsolutePath())
                .putExtra("style_id", styleId)
                .putExtra("style_name", styleName)
        );
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_new_post_activity);
        ButterKnife.bind(this);

        // Injection must finish before loadPostImage and before any click, because imageLoader,
        // loginSession and the other injected fields are null until then.
        DaggerFeedNewPostComponent.builder()
                .appComponent(PrismaApplication.getAppComponent(this))
                .build()
                .inject(this);

        ToolbarController controller = new ToolbarController(this, toolbar);
        controller.setTitle(getString(R.string.share_to_prisma_title));

        // A missing image_path extra makes the File constructor throw NullPointerException, so the
        // screen has to be opened through start.
        imageFile = new File(getIntent().getStringExtra("image_path"));
        styleId = getIntent().getStringExtra("style_id");
        styleName = getIntent().getStringExtra("style_name");
        if (savedInstanceState != null) {
            shared = savedInstanceState.getBoolean("state_shared", false);
        }

        loadPostImage();

        // Logged on first creation, and after recreation only if nothing was shared or posted yet;
        // a null style name skips logging entirely.
        if (!shared && styleName != null) {
            SharingScreenEvent.Builder.createSharingEvent(styleName, ContentType.PHOTO).logWithMetadata();
        }
    }

    // Shows the picked image as the post preview.
    private void loadPostImage() {
        ImageOptions imageOptions = new ImageOptions().centerCrop().build();
        imageLoader.load(imageFile).withOptions(imageOptions).into(postImage);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Both save overloads write the same flag, so it is restored whichever one the framework
     * calls.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("state_shared", shared);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        outState.putBoolean("state_shared", shared);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @OnClick(R.id.post_submit)
    public void onSubmitClick() {
        submitPost();
    }

    @OnClick(R.id.post_share)
    public void onShareClick() {
        share(ShareManager.ShareTarget.OTHERS);
    }

    private void share(ShareManager.ShareTarget shareTarget) {
        // The flag is set before the hand-off, so a share sheet the user then cancels still counts
        // as shared for the event check.
        shared = true;
        shareHelper.shareImage(this, feedNewPostRootView, shareTarget, styleName, imageFile);
    }

    private void submitPost() {
        // When logged out, the login dialog gets a callback that re-enters submitPost, so the ban
        // check and upload run only once a login exists; the other callback shows the
        // sign-up-closed dialog.
        if (!loginSession.isLoggedIn()) {
            LoginDialogFragment.Companion.showLoginDialog(getSupportFragmentManager(), new Action() {
                @Override
                public void invoke() {
                    submitPost();
                }
            }, new Action() {
                @Override
                public void invoke() {
                    SignUpClosedDialogs.Companion.show(FeedNewPostActivity.this);
                }
            });
            return;
        }
        // A profile with banned posts sees the blocked dialog and nothing is uploaded.
        if (profileManager.getProfile().getBannedPosts()) {
            AccountBlockedDialog.show(this);
            return;
        }
        // Nothing here waits on or checks the upload outcome, and this activity is not finished
        // before the feed tab is opened.
        newPostManager.upload(getPostTitle(), styleId, styleName, imageFile);
        shared = true;
        openHome();
    }

    private String getPostTitle() {
        // Surrounding whitespace is removed; an all-blank input yields an empty title, which is
        // still passed to upload.
        return postTitleInput.getText().toString().trim();
    }

    private void openHome() {
        HomeActivity.startAtTab(this, HomeActivity.FEED_TAB_INDEX);
    }

}
