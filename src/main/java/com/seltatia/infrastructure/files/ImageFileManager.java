/*
 * Builds file paths for camera shots, processed pictures and app cache entries, copies files, and
 * asks the media scanner to index new ones. The path helpers call mkdirs on the parent folder
 * before returning, so callers can write straight to the returned File. Image names carry a
 * timestamp, down to the second, taken at call time. copyFileAsync runs copyFile on the RxJava io
 * scheduler and emits a SingletonHolder instance to signal that the copy is done.
 */
package com.seltatia.infrastructure.files;

import io.reactivex.Observable;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.seltatia.util.NumberFormatter;
import com.seltatia.util.SingletonHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Named;

public class ImageFileManager {

    private final Context context;

    @Inject
    public ImageFileManager(@Named Context context) {
        this.context = context;
    }

    /**
     * Deletes only the entries directly inside the subdirectory. Child folders that are not empty
     * fail to delete and stay, and a failed delete is ignored. Because getCacheSubdir creates the
     * folder, clearing a name that does not exist leaves an empty folder behind.
     */
    public void clearDirectory(String name) {
        File subdir = getCacheSubdir(name);

        if (subdir.isDirectory()) {
            String[] children = subdir.list();

            for (int i = 0; i < children.length; i++) {
                new File(subdir, children[i]).delete();
            }
        }
    }


    /**
     * Passes no name part and no suffix, so only the timestamp tells files apart, and two calls
     * within the same second return the same path under DCIM/Camera.
     */
    public File createCameraFile() {
        return getCameraFile(buildImageFileName("", ""));
    }

    /**
     * For fileName "beach", the name is IMG_, then the replaceSpaces result, then an underscore
     * and the timestamp, ending in _processed.jpg, all in Pictures/styleName.
     */
    public File getProcessedFile(String styleName, String fileName) {
        return getPicturesFile(buildImageFileName(fileName, "_processed"), styleName);
    }

    /**
     * The extension must include its dot, since it is appended as is: ("thumbs", "a1", ".png")
     * gives thumbs/a1.png inside the cache dir.
     */
    public File getCacheFile(String directory, String fileName, String extension) {
        return getFileInCacheDir(directory, fileName + extension);
    }

    public File getFileInCacheDir(String subdirectory, String fileName) {
        return new File(getCacheSubdir(subdirectory), fileName);
    }

    public File getPicturesFile(String fileName, String subdirectory) {
        // resolveChild joins the parts as a string, so a subdirectory name that contains
        // separators creates nested folders.
        File file = resolveChild(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), subdirectory);
        file.mkdirs();
        return new File(file, fileName);
    }

    public static String getBaseName(File fromFile) {
        return stripExtension(fromFile.getName());
    }

    public void scanMediaFile(File file) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }


    public File getCameraFile(String fileName) {
        File file = resolveChild(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        file.mkdirs();
        return new File(file, fileName);
    }

    public File getCacheSubdir(String subdirectory) {
        File file = resolveChild(context.getCacheDir(), subdirectory);
        file.mkdirs();
        return file;
    }

    public Observable<SingletonHolder> copyFileAsync(final File source, final File destination) {
        return Observable.fromCallable(new Callable<SingletonHolder>() {
            @Override
            public SingletonHolder call() throws Exception {
                copyFile(source, destination);
                return SingletonHolder.getInstance();
            }}).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; dst is created, or overwritten if it
     * exists. The nested finally blocks close both streams even when read or write throws, and the
     * exception still reaches the caller.
     */
    public static void copyFile(File src, File dst) throws IOException {
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dst);
            try {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }


    private static String buildImageFileName(String fileName, String suffix) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return "IMG_" + NumberFormatter.replaceSpaces(fileName) + "_" + timeStamp + suffix + ".jpg";
    }

    /**
     * Cuts at the last dot. "photo.v2.jpg" gives "photo.v2", a name with no dot comes back
     * unchanged, and ".nomedia" gives an empty string.
     */
    private static String stripExtension(String str) {
        if (str == null) return null;
        int pos = str.lastIndexOf(".");
        if (pos == -1) return str;
        return str.substring(0, pos);
    }

    private static File resolveChild(File base, String newChild) {
        return new File(base.getAbsolutePath() + File.separator + newChild);
    }

}
