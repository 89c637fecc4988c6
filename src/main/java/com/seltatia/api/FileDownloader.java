package com.seltatia.api;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Named;

import com.seltatia.styles.imageloader.FileRenameException;
import com.seltatia.util.Closeables;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class FileDownloader {
    private final OkHttpClient client;

    @Inject
    public FileDownloader(@Named OkHttpClient client) {
        this.client = client;
    }

    /**
     * Saves the body of url to file and returns the response. The finally block has already closed
     * it, so only status and headers are usable. On any failure the temp file is deleted and the
     * error rethrown.
     */
    public Response download(File file, String url) throws IOException {
        //We store in this secondary temp file so that if only partial downloads or exceptions occur
        //we don't end up with incomplete, broken files cluttering the cache
        File tempFile = new File(file.getAbsolutePath() + "_downloader");

        Response response = null;
        BufferedSink bufferedFileSink = null;
        try {
            HttpUrl parsedUrl = HttpUrl.parse(url);
            Request request = new Request.Builder()
                    .get()
                    .url(parsedUrl)
                    .build();
            // The sink is opened before the request runs, so the temp file can exist when the call
            // fails. The catch removes it.
            bufferedFileSink = Okio.buffer(Okio.sink(tempFile));
            response = client.newCall(request).execute();
            if (!response.isSuccessful()) {
                throw new IOException("Download failed with status " + response.code());
            }
            BufferedSource bufferedStreamSource = response.body().source();
            // The body is written to disk only for a successful HTTP status code.
            bufferedFileSink.writeAll(bufferedStreamSource);
            // Closing here flushes all buffered bytes to disk before the rename.
            Closeables.closeQuietly(bufferedFileSink);
            //Only if download sequence was successful (no exception till here), we move the downloaded file
            //to the requested location
            file.delete();
            if (!tempFile.renameTo(file)) {
                //We were not able to move the downloaded file to the target directory
                throw new FileRenameException(file.getName());
            }
        } catch (Throwable e) {
            //Delete the incomplete temp file
            tempFile.delete();
            throw e;
        } finally {
            //Be sure that there are no unclosed streams
            Closeables.closeQuietly(response);
            Closeables.closeQuietly(bufferedFileSink);
        }
        return response;
    }
}
