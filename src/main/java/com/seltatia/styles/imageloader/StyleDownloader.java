package com.seltatia.styles.imageloader;

import Q1lo0.Q1lo0.Q0D0o;

import OOOQI.DID00;
import OOOQI.O1O1Q;
import OOOQI.OOOOl;
import OOOQI.oD001;

import lloIo.QO0IO;
import lloIo.lDOO1;

import android.content.res.Resources;

import com.seltatia.R;
import com.seltatia.util.Closeables;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Downloads a server-processed style image, staging it in a temp file before it replaces the
 * target.
 */
public class StyleDownloader {

    private final O1O1Q client;
    private final String apiHost;
    private final PictureProcessor fileStore;
    /**
     * Per style, false while a download is pending and true once markAllDownloaded has run.
     */
    private HashMap<String, Boolean> downloadedFlags = new HashMap<>();

    @Inject
    public StyleDownloader(Resources res, @Named O1O1Q client, PictureProcessor fileStore) {
        this.client = client;
        this.fileStore = fileStore;
        this.apiHost = res.getString(R.string.api_host_address);
    }

    /**
     * Stops pending downloads from renaming their temp file onto the target.
     */
    public void markAllDownloaded(){
        for (String styleId : downloadedFlags.keySet()) {
            downloadedFlags.put(styleId, true);
        }
    }

    public Q0D0o<Long> download(final File target, final File preview, final String styleId, final String requestId) {
        // Reset before the request, so an earlier markAllDownloaded does not affect this download.
        downloadedFlags.put(styleId, false);
        return Q0D0o.QD1oD(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return execute();
            }

            public Long execute() throws Exception {
                // Written beside the target with a "_downloader" suffix and renamed afterwards, so
                // the target never holds a partial body.
                File temp = new File(target.getAbsolutePath() + "_downloader");

                OOOOl response = null;
                QO0IO sink = null;
                try {
                    String url = apiHost + "/process_direct/" + styleId + "/" + requestId + "?mode=freeaspect";
                    DID00 finalUrl = DID00.III1O(url);
                    oD001 call = new oD001.IQOOo().ooOI1().ooOI1(finalUrl).QD1oD();
                    sink = lDOO1.ooOI1(lDOO1.QD1oD(temp));

                    response = client.ooOI1(call).QD1oD().lDo1o();
                    Long fileSize = response.QD1oD();
                    // A zero length counts as a failure, and the catch deletes the temp file.
                    if (fileSize == 0) {
                        throw new FileLoadException(url);
                    }
                    sink.ooOI1(response.I0O1l());
                    Closeables.closeQuietly(sink);
                    target.delete();
                    // A style marked as downloaded in the meantime keeps its current file
                    if ((downloadedFlags.containsKey(styleId) ? downloadedFlags.get(styleId) == false : true) == true) {
                        // renameTo reports failure by returning false rather than throwing.
                        if (!temp.renameTo(target)) {
                            throw new FileRenameException(target.getName());
                        }
                        if (preview != null) {
                            fileStore.createPreview(target, preview);
                        }
                    }
                    // Returns the size the response reported, not a count of the bytes written.
                    return fileSize;
                } catch (Throwable e) {
                    // Any failure removes the temp file and rethrows.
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
