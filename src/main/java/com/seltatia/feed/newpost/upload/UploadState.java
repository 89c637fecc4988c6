/*
 * Immutable snapshot of an upload, created only through its four static factories; consumers tell
 * states apart with isFailed(), hasResult() and the byte counts.
 */
package com.seltatia.feed.newpost.upload;

import com.seltatia.feed.model.FeedItem;

public class UploadState {

    private long bytesDone;
    private long bytesTotal;
    private FeedItem result;
    private boolean failed;

    private UploadState(long bytesDone, long bytesTotal, FeedItem result, boolean failed) {
        this.bytesDone = bytesDone;
        this.bytesTotal = bytesTotal;
        this.result = result;
        this.failed = failed;
    }

    public long getBytesDone() {
        return bytesDone;
    }

    public long getBytesTotal() {
        return bytesTotal;
    }

    public boolean hasResult() {
        return result != null;
    }

    public boolean isFailed() {
        return failed;
    }

    public FeedItem getResult() {
        return result;
    }

    public static UploadState progress(long bytesDone, long bytesTotal) {
        return new UploadState(bytesDone, bytesTotal, null, false);
    }

    public static UploadState failed() {
        // Carries 0/0 bytes, so check isFailed() before dividing bytesDone by bytesTotal.
        return new UploadState(0, 0, null, true);
    }

    public static UploadState completed(FeedItem feedItem) {
        // started() and completed() use a nominal 0/100 and 100/100 instead of byte counts, so
        // bytesDone*100/bytesTotal yields 0 and 100 for them; progress(4096, 10000) gives 40 in
        // integer math.
        return new UploadState(100, 100, feedItem, false);
    }

    public static UploadState started() {
        return new UploadState(0, 100, null, false);
    }
}
