/*
 * Downloads a stylized image for a style and request from the API host into a target file, and can
 * also write a preview. The body is streamed into a temporary file next to the target. It is
 * renamed over the target only if the style has not been flagged as downloaded in the meantime.
 * downloadedFlags holds that flag and is shared between download and markAllDownloaded.
 */
package com.seltatia.styles.imageloader;

import io.reactivex.Observable;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import android.content.res.Resources;

import com.seltatia.R;
import com.seltatia.util.Closeables;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Named;

public class StyleDownloader {

    private final OkHttpClient client;
    private final String apiHost;
    private final PictureProcessor fileStore;
    /**
     * Maps a style id to whether its result counts as already downloaded; download sets it to
     * false and markAllDownloaded sets every known id to true.
     */
    private HashMap<String, Boolean> downloadedFlags = new HashMap<>();

    @Inject
    public StyleDownloader(Resources res, @Named OkHttpClient client, PictureProcessor fileStore) {
        this.client = client;
        this.fileStore = fileStore;
        this.apiHost = res.getString(R.string.api_host_address);
    }

    public void markAllDownloaded(){
        // Touches only ids already in the map; a later download call resets its own id to false.
        for (String styleId : downloadedFlags.keySet()) {
            downloadedFlags.put(styleId, true);
        }
    }

    public Observable<Long> download(final File target, final File preview, final String styleId, final String requestId) {
        // Set when download is called, not when the Observable is subscribed, so the flag resets
        // even if the download never runs.
        downloadedFlags.put(styleId, false);
        return Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return execute();
            }

            public Long execute() throws Exception {
                // Writing to the target path plus "_downloader" leaves the target untouched until
                // the rename.
                File temp = new File(target.getAbsolutePath() + "_downloader");

                ResponseBody response = null;
                BufferedSink sink = null;
                try {
                    String url = apiHost + "/process_direct/" + styleId + "/" + requestId + "?mode=freeaspect";
                    HttpUrl finalUrl = HttpUrl.parse(url);
                    Request call = new Request.Builder().get().url(finalUrl).build();
                    sink = Okio.buffer(Okio.sink(temp));

                    Response httpResponse = client.newCall(call).execute();
                    response = httpResponse.body();
                    // Non-2xx responses and bodies that report zero length both fail as
                    // FileLoadException with the URL; an unknown length (-1) passes.
                    if (!httpResponse.isSuccessful()) {
                        throw new FileLoadException(url);
                    }
                    Long fileSize = response.contentLength();
                    if (fileSize == 0) {
                        throw new FileLoadException(url);
                    }
                    sink.writeAll(response.source());
                    // Closed before the rename so that all buffered bytes reach the temp file.
                    Closeables.closeQuietly(sink);
                    // A style marked as downloaded in the meantime keeps its current file
                    if ((downloadedFlags.containsKey(styleId) ? downloadedFlags.get(styleId) == false : true) == true) {
                        // Deleting first frees the name, since renameTo may fail when the target
                        // exists.
                        target.delete();
                        if (!temp.renameTo(target)) {
                            throw new FileRenameException(target.getName());
                        }
                        if (preview != null) {
                            // preview is optional; without it only the target is written.
                            fileStore.createPreview(target, preview);
                        }
                    } else {
                        temp.delete();
                    }
                    // Returns the content length the server reported, not a count of bytes
                    // written.
                    return fileSize;
                } catch (Throwable e) {
                    // Any failure, including the exceptions thrown above, removes the partial temp
                    // file before it is rethrown.
                    temp.delete();
                    throw e;
                } finally {
                    Closeables.closeQuietly(response);
                    Closeables.closeQuietly(sink);
                }
            }
        });
    }
}
