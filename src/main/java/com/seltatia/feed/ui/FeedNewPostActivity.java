/*
 * Shows the image passed in through start, with a button that uploads it as a feed post together
 * with the style id, and then opens the home screen on its feed tab. start stores the file's
 * absolute path and the style id in the intent under "image_path" and "style_id", and onCreate
 * reads them back under the same keys, so the two must change together. onCreate also injects the
 * uploader and the request manager and creates the subscription manager. uploadPost registers its
 * observer with that manager, and onDestroy calls unsubscribe on it.
 */
package com.seltatia.feed.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import com.bumptech.glide.h_2;
import com.renrevo.beta.R;
import com.seltatia.PrismaApplication;
import com.seltatia.api.UploadResult;
import com.seltatia.feed.FeedPostUploader;
import com.seltatia.rx.NoOpObserver;
import com.seltatia.reactive.StyleDownloadManager;
import com.seltatia.ui.BaseActivity;
import com.seltatia.ui.home.HomeActivity;
import com.seltatia.widgets.toolbar.ToolbarHelper;

import java.io.File;

public class FeedNewPostActivity extends BaseActivity {

    @BindView(R.id.feed_new_post_toolbar)
    Toolbar toolbar;
    @BindView(R.id.post_image)
    ImageView postImage;
    @BindView(R.id.add_post_button)
    Button addPostButton;

    @Inject
    FeedPostUploader uploader;
    @Inject
    h_2 requestManager;

    private File imageFile;
    private String styleId;
    private StyleDownloadManager subscriptions;

    /**
     * The file must be non-null because its absolute path is read here; the style id may be any
     * string, including null.
     */
    public static void start(Activity activity, File file, String styleId) {
        activity.startActivity(new Intent(activity, FeedNewPostActivity.class)
                .putExtra("image_path", file.getAbsolutePath())
                .putExtra("style_id", styleId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_new_post_activity);
        ButterKnife.a(this);

        FeedComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);

        new ToolbarHelper(this, toolbar).setTitle(getString(R.string.share_to_prisma_title));

        // If the activity is started without "image_path", the extra is null and the File
        // constructor throws a NullPointerException, so launch this screen through start.
        imageFile = new File(getIntent().getStringExtra("image_path"));
        styleId = getIntent().getStringExtra("style_id");
        requestManager.a(imageFile).a(postImage);

        addPostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadPost();
            }
        });

        subscriptions = StyleDownloadManager.create();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes the same manager that uploadPost registered its observer with, which
        // onCreate created.
        subscriptions.unsubscribe();
    }

    /**
     * Every button tap calls this. The button stays disabled while an upload is running.
     */
    private void uploadPost() {
        // Disabling the button before subscribing keeps a second tap from starting another upload.
        // Only the error override below enables it again; a result leaves it disabled while the
        // app moves to the home screen.
        addPostButton.setEnabled(false);
        i.c_2 upload = uploader.upload("test test", styleId, imageFile)
                .b(i.g.a_2.c())
                .a(i.a.b.a_2.a());

        subscriptions.subscribe(upload, new NoOpObserver<UploadResult>() {
            @Override
            public void a(UploadResult result) {
                // Receiving an UploadResult sends the user to the feed tab of HomeActivity.
                openHome();
            }

            @Override
            public void a(Throwable e) {
                // Logs the error and re-enables the button so the user can try the upload again.
                j.a.a_2.a(e, "failed to upload");
                addPostButton.setEnabled(true);
            }

            @Override
            public void a() {

            }
        });
    }

    private void openHome() {
        HomeActivity.start(this, HomeActivity.TAB_FEED);
    }
}
