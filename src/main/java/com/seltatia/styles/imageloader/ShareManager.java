/*
 * Shares or saves a processed JPEG. shareImage builds an ACTION_SEND intent that carries a
 * FileProvider content URI and counts the share. For DOWNLOAD it then saves the file locally and
 * shows a confirmation Snackbar; for OTHERS it starts a chooser for other apps. Any exception
 * along the way is logged and swallowed, so a failed share shows nothing to the user.
 */
package com.seltatia.styles.imageloader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.seltatia.R;
import com.seltatia.analytics.AppSettings;
import com.seltatia.infrastructure.files.ImageFileManager;
import com.seltatia.rx.NoOpObserver;
import com.seltatia.statistics.EventCounter;
import com.seltatia.util.SingletonHolder;

import java.io.File;

import javax.inject.Inject;

public class ShareManager {

    private final ImageFileManager fileStorage;
    private final AppSettings connectivity;
    /**
     * Passed with the file name to getProcessedFile to build the saved file's location.
     */
    private static String appName = "Prisma";

    public enum ShareTarget {
        DOWNLOAD, OTHERS
    }

    @Inject
    public ShareManager(ImageFileManager fileStorage, AppSettings connectivity) {
        this.fileStorage = fileStorage;
        this.connectivity = connectivity;
    }

    public void shareImage( final Activity activity, View parentView, final ShareTarget shareTarget, final String fileName, final File imageFile){
        try {
            ShareTarget st = ShareTarget.OTHERS;
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            // Grants the receiving app read access to the content URI put into the intent below.
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri fileUri = Uri.fromFile(imageFile);
            Context context = activity.getApplicationContext();
            // The authority is the package name plus ".provider", which must match the app's
            // declared FileProvider; if it does not, getUriForFile throws and the failure is only
            // logged.
            Uri contentUri = FileProvider.getUriForFile(activity, context.getPackageName() + ".provider", imageFile);
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

            // Only OTHERS is wrapped in a chooser; the DOWNLOAD branch never starts this intent.
            if(shareTarget == st){
                shareIntent = Intent.createChooser(shareIntent, "Share");
            }

            // Counted before the branch, so saves are counted as shares too.
            trackShare(activity, shareTarget, fileName);

            if(shareTarget == ShareTarget.DOWNLOAD){
                saveImage(parentView, fileName, imageFile);
            }else{
                activity.startActivity(shareIntent);
            }

        }catch (Exception e){
            timber.log.Timber.e(e);
        }
    }

    private void saveImage(View parentView, String fileName, final File sourceFile){
        // The copy runs only when getSaveProcessedPhotos returns false; the Snackbar below appears
        // either way, before the asynchronous copy finishes.
        if (!connectivity.getSaveProcessedPhotos()) {
            final File savedFile = fileStorage.getProcessedFile(ShareManager.appName, fileName);
            fileStorage.copyFileAsync(sourceFile, savedFile).subscribe(new NoOpObserver() {
                @Override
                public void onNext(Object o) {
                    onSaved((SingletonHolder) o);
                }

                public void onSaved(SingletonHolder singletonHolder) {
                    // Scanning after the copy makes the saved image visible to media apps.
                    fileStorage.scanMediaFile(savedFile);
                }
            });
        }
        Snackbar.make(parentView, R.string.save_snackbar_text, Snackbar.LENGTH_SHORT)
                .setAction(R.string.close, new View.OnClickListener() {
                    // The Close action has an empty handler; tapping it just dismisses the
                    // Snackbar.
                    @Override
                    public void onClick(View v) {}
                })
                .show();
    }

    private void trackShare(Activity activity, ShareManager.ShareTarget target, String name){
        EventCounter eventsCounter = new EventCounter(activity);
        eventsCounter.increment("number_of_shares");
    }
}
