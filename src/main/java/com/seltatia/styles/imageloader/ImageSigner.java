/*
 * Uploads a JPEG file to the media API with an HMAC-SHA256 signature over its bytes, and returns
 * the parsed SignedImage. process defers processFile until subscription and sets no scheduler, so
 * the blocking read and the network call run on the subscribing thread.
 */
package com.seltatia.styles.imageloader;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import io.reactivex.Observable;

import okio.BufferedSource;
import okio.Okio;

import android.util.Base64;

import com.seltatia.api.media.MediaService;
import com.seltatia.api.media.SignedImage;
import com.seltatia.appcheck.Signer;
import com.seltatia.util.ByteArrays;
import com.seltatia.util.Closeables;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class ImageSigner {
    private MediaService api;

    @Inject
    public ImageSigner(MediaService api) {
        this.api = api;
    }

    public Observable<SignedImage> process(final File file) {
        return Observable.fromCallable(new Callable<SignedImage>() {
            @Override
            public SignedImage call() throws Exception {
                return processFile(file).body();
            }
        });
    }

    private retrofit2.Response<SignedImage> processFile(File file) throws IOException {
        BufferedSource dataInput = null;
        try {
            dataInput = Okio.buffer(Okio.source(file));
            // Reads the whole file into memory; the same array is both the upload body and the
            // signing input.
            byte[] imageBytes = dataInput.readByteArray();
            RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), imageBytes);
            return api.sign(body, signImage(imageBytes)).execute();
        } finally {
            Closeables.closeQuietly(dataInput);
        }
    }

    // Larger images are signed over their first and last 42 bytes only
    private String signImage(byte[] content) {
        byte[] firstBytes = content;
        int size = 42;
        // Below 82 bytes the whole array is signed; e.g. a 100-byte file is signed over bytes 0-41
        // plus 58-99, 84 bytes in total.
        if (content.length >= 82) {
            firstBytes =ByteArrays.concat(Arrays.copyOfRange(content, 0, size),
                    Arrays.copyOfRange(content, content.length - size, content.length));
        }

        String sign;
        try {
            // HMAC-SHA256 yields 32 bytes, which encode to 44 Base64 characters; trim removes the
            // line break that Base64.DEFAULT appends.
            sign = Base64.encodeToString(Signer.hmacSha256(firstBytes, "SIGNING_KEY_PLACEHOLDER"), Base64.DEFAULT).trim();
        } catch (Exception e) {
            timber.log.Timber.e(e, "Error encoding image");
            // A signing failure does not stop the upload; the request still goes out, with an
            // empty signature.
            sign = "";
        }
        return sign;
    }
}
