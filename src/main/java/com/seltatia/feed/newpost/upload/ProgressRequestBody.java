/*
 * Wraps a file as an image/jpeg OkHttp request body whose declared length is the file size.
 * FeedPostUploader uses it for the multipart image part and turns each progress callback into an
 * UploadState on its relay.
 */
package com.seltatia.feed.newpost.upload;

import com.seltatia.util.Closeables;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Streams a JPEG file and reports the written byte count after every chunk.
 */
public class ProgressRequestBody extends RequestBody {
    private final File file;
    private ProgressRequestBody.ProgressListener listener;

    public ProgressRequestBody(final File file, final ProgressListener listener) {
        this.file = file;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("image/jpeg");
    }

    @Override
    public long contentLength() {
        // Reporting the file size lets OkHttp send a fixed Content-Length rather than a chunked
        // body.
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once, so every callback of this write reports the same total.
        long fileLength = file.length();

        long uploaded = 0;
        Source source = null;
        try {
            source = Okio.source(file);
            long read;
            // Each pass moves up to 2048 bytes into the sink's buffer and flushes before
            // reporting; for a 5000-byte file read in full chunks the listener sees 2048, 4096 and
            // 5000, each against a total of 5000.
            while ((read = source.read(sink.buffer(), 2048)) != -1) {
                uploaded += read;
                sink.flush();
                listener.onProgress(uploaded, fileLength);
            }
        } finally {
            // Closes the file source whether the loop finishes or a read, flush or listener call
            // throws.
            Closeables.closeQuietly(source);
        }
    }

    public interface ProgressListener {
        void onProgress(long progress, long total);
    }
}
