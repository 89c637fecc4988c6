/*
 * Downloads a URL with the injected OkHttp client into a given file and returns the key, URL,
 * reported length and a type tag. downloadAs streams the body into a side file and moves it over
 * the target only after the whole body is written.
 */
package com.renrevo.models;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Request;

import java.io.File;
import java.io.IOException;

import com.seltatia.util.Closeables;

import okio.BufferedSink;
import okio.Okio;

public class FileDownloader {

    private final OkHttpClient client;

    public FileDownloader(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Every public download is tagged "static", and that tag ends up in DownloadResult.type.
     */
    public DownloadResult download(File file, String key, String uri) throws IOException {
        return downloadAs(file, key, uri, "static");
    }

    private DownloadResult downloadAs(File file, String key, String uri, String downloadedType) throws IOException {
        ResponseBody response = null;
        // the body is written to a side file first and only moved over the target once complete
        File temp = new File(file.getAbsolutePath() + "_downloader");
        BufferedSink bufferedSink = null;
        Request request;
        HttpUrl purchases = null;
        try {
            purchases = HttpUrl.parse(uri);
            request = new Request.Builder().get().url(purchases).build();
            bufferedSink = Okio.buffer(Okio.sink(temp));
            Response httpResponse = client.newCall(request).execute();
            response = httpResponse.body();
            if (!httpResponse.isSuccessful()) {
                throw new IOException("Download failed with status " + httpResponse.code());
            }
            bufferedSink.writeAll(response.source());
            // This length comes from the response headers, not from the bytes written, and OkHttp
            // reports -1 when it is unknown.
            long size = response.contentLength();
            // The sink is closed before the rename so that all buffered bytes reach the side file
            // first.
            Closeables.closeQuietly(bufferedSink);
            // Any old target is removed first, and renameTo signals failure by returning false
            // rather than throwing.
            file.delete();
            if (temp.renameTo(file)) {
                return new DownloadResult(key, purchases.toString(), size, downloadedType);
            } else {
                throw new IOException("Failed to rename file: " + file);
            }
        } catch (Exception e) {
            // Any failure, including a non-success status, discards the side file and rethrows the
            // same exception.
            temp.delete();
            throw e;
        } finally {
            Closeables.closeQuietly(response);
            Closeables.closeQuietly(bufferedSink);
        }
    }

    public static class DownloadResult {
        public final String key;
        public final String uri;
        public final long size;
        public final String type;

        DownloadResult(String key, String uri, long size, String type) {
            this.key = key;
            this.uri = uri;
            this.size = size;
            this.type = type;
        }
    }
}
