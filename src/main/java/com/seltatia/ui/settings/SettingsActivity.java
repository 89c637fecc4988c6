/*
 * Drives a settings screen with two toggles saved to PreferenceStore, an about line showing the
 * app version, web links, share and rate actions, and an offline style download section. onCreate
 * binds views, injects dependencies, seeds the switches from stored values, and subscribes to
 * download status. Each StyleDownloadStatus that reaches the callback is passed to
 * renderDownloadStatus, which redraws the download button and progress views. The subscription is
 * held from onCreate until onDestroy. The download service is started both when the screen opens
 * and when the button is tapped.
 */
package com.seltatia.ui.settings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.renrevo.beta.R;
import com.seltatia.PrismaApplication;
import com.seltatia.prefs.PreferenceStore;
import com.seltatia.rx.StyleDownloadManager;
import com.seltatia.services.styles.StylesLoadAndroidService;
import com.seltatia.styles.StyleDownloadStatus;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.toolbar.ToolbarHelper;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.save_original_switch) SwitchCompat saveOriginalSwitch;
    @BindView(R.id.add_watermark_switch) SwitchCompat addWatermarkSwitch;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.about_text) TextView aboutText;
    @BindView(R.id.downloadStylesButton) TextView downloadStylesButton;
    @BindView(R.id.downloadStyleProgressText) TextView downloadStyleProgressText;
    @BindView(R.id.downloadStyleProgressbar) ProgressBar downloadStyleProgressbar;
    @BindView(R.id.downloadStyleProgressLayout) View downloadStyleProgressLayout;

    @Inject PreferenceStore settings;
    /**
     * StyleDownloadStatus values from this field reach the callback registered in onCreate, one
     * renderDownloadStatus call per value.
     */
    @Inject com.b.a.a_2<StyleDownloadStatus> styleDownloadSubject;

    /**
     * Assigned in onCreate and released in onDestroy.
     */
    private StyleDownloadManager subscription;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingsActivity.class), ActivityOptionsCompat.makeBasic().toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_activity);

        // Binding must come before any @BindView field is read, because the fields are null until
        // then.
        ButterKnife.bind(this);

        // Injection must precede the two setChecked calls, since settings is null until inject
        // fills it.
        SettingsComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);
        saveOriginalSwitch.setChecked(settings.isSaveOriginalEnabled());
        addWatermarkSwitch.setChecked(settings.isAddWatermarkEnabled());

        // This fallback is kept if the package lookup throws, because the exception is swallowed.
        String versionName = "1.0";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) { /* do nothing*/ }

        aboutText.setText(String.format(getString(R.string.settings_about_text), versionName));

        new ToolbarHelper(this, toolbar);
        // The status bar color and light-status-bar flag are applied only when SDK_INT is 23 or
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ActivityCompat.getColor(this, R.color.white_2));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        downloadStylesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startStyleDownload();
            }
        });
        // The handle is kept so onDestroy can unsubscribe, which stops status callbacks after the
        // screen is gone.
        subscription = StyleDownloadManager.create();

        subscription.subscribe(styleDownloadSubject
                .a(i.a.b.a_2.a()), new i.c.b_2<StyleDownloadStatus>() {
            @Override
            public void a(StyleDownloadStatus styleDownloadStatus) {
                renderDownloadStatus(styleDownloadStatus);
            }
        });
        // Starting the service on open triggers a download pass without a tap on the button.
        StylesLoadAndroidService.start(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Status state picks the button title and whether the button is enabled, and IN_PROGRESS swaps
     * the button for the progress layout. Each format string receives downloadedCount and
     * totalCount in that order.
     */
    private void renderDownloadStatus(StyleDownloadStatus status) {
        j.a.a_2.a("status" + status.state);
        j.a.a_2.a("downloadedCount" + status.downloadedCount);
        j.a.a_2.a("totalCount" + status.totalCount);
        String downloadButtonTitle;
        if (status.state == StyleDownloadStatus.DownloadState.COMPLETE) {
            downloadButtonTitle = String.format(getResources().getString(R.string.download_offline_styles_done), status.downloadedCount, status.totalCount);
            downloadStylesButton.setEnabled(false);
        } else {
            downloadButtonTitle = String.format(getResources().getString(R.string.download_offline_styles), status.downloadedCount, status.totalCount);
            downloadStylesButton.setEnabled(true);
        }

        downloadStylesButton.setText(downloadButtonTitle);

        // The button is visible in every state except IN_PROGRESS, so a COMPLETE status shows it
        // disabled with the done title.
        if (status.state == StyleDownloadStatus.DownloadState.IN_PROGRESS) {
            downloadStyleProgressLayout.setVisibility(View.VISIBLE);
            downloadStylesButton.setVisibility(View.GONE);
            String progressTitle = String.format(getResources().getString(R.string.download_offline_styles_progress), status.downloadedCount, status.totalCount);
            downloadStyleProgressText.setText(progressTitle);
            // Multiplying before dividing keeps integer precision: 3 of 12 gives 300 / 12 = 25,
            // while 3 / 12 * 100 would give 0.
            downloadStyleProgressbar.setProgress(status.downloadedCount * 100 / status.totalCount);
        } else {
            downloadStyleProgressLayout.setVisibility(View.GONE);
            downloadStylesButton.setVisibility(View.VISIBLE);
        }

    }

    private void startStyleDownload() {
        // The progress layout shows at once, before any status arrives, and the next rendered
        // status then sets visibility by its state.
        downloadStylesButton.setVisibility(View.GONE);
        downloadStyleProgressLayout.setVisibility(View.VISIBLE);
        StylesLoadAndroidService.start(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscription.unsubscribe();
    }

    /**
     * Routes by the toggled view's id, and an id other than these two changes nothing.
     */
    @OnCheckedChanged
    public void onToggle(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.save_original_switch:
                settings.setSaveOriginalEnabled(isChecked);
                break;
            case R.id.add_watermark_switch:
                settings.setAddWatermarkEnabled(isChecked);
                break;
        }
    }

    @OnClick
    public void onOpenSiteClick() {
        openUrl(getString(R.string.website));
    }

    @OnClick
    public void onTermsClick() {
        openUrl(getString(R.string.terms_of_use_url));
    }

    @OnClick
    public void onPrivacyPolicyUrl() {
        openUrl(getString(R.string.privacy_policy_url));
    }

    @OnClick
    public void onShare() {
        // Sends a fixed store page link as plain text through a system chooser titled by
        // share_chooser.
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=com.renrevo");
        startActivity(Intent.createChooser(intent, getString(R.string.share_chooser)));
    }

    @OnClick
    public void onRateClick() {
        // A market: URI is handled by an installed store app if one exists.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store off this task's back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it in a task of its own.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // When no app handles market: URIs, the same store page opens as a web link instead.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.renrevo")));
        }
    }

    /**
     * The system picks whichever app handles the parsed URL from the string resource.
     */
    private void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

}
