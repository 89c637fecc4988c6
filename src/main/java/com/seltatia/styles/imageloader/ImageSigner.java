package com.seltatia.styles.imageloader;

import OOOQI.OIOol;
import OOOQI.oDIQO;

import Q1lo0.Q1lo0.Q0D0o;

import lloIo.I1D1I;
import lloIo.lDOO1;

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

/**
 * Uploads an image together with a Base64 signature computed by Signer.hmacSha256.
 */
public class ImageSigner {
    private MediaService api;

    @Inject
    public ImageSigner(MediaService api) {
        this.api = api;
    }

    public Q0D0o<SignedImage> process(final File file) {
        return Q0D0o.QD1oD(new Callable<SignedImage>() {
            @Override
            public SignedImage call() throws Exception {
                return processFile(file).ooOI1();
            }
        });
    }

    /**
     * The source opened on the file is closed in finally, even if the request throws.
     */
    private lDIID.DoI0D<SignedImage> processFile(File file) throws IOException {
        I1D1I dataInput = null;
        try {
            dataInput = lDOO1.ooOI1(lDOO1.ooOI1(file));
            byte[] imageBytes = dataInput.I0QIl();
            OIOol body = OIOol.ooOI1(oDIQO.ooOI1("image/jpeg"), imageBytes);
            return api.sign(body, signImage(imageBytes)).ooOI1();
        } finally {
            Closeables.closeQuietly(dataInput);
        }
    }

    // Larger images are signed over their first and last 42 bytes only
    private String signImage(byte[] content) {
        byte[] firstBytes = content;
        int size = 42;
        // Content under 82 bytes is signed whole. A 1000-byte image signs bytes 0-41 and 958-999.
        if (content.length >= 82) {
            firstBytes =ByteArrays.concat(Arrays.copyOfRange(content, 0, size),
                    Arrays.copyOfRange(content, content.length - size, content.length));
        }

        String sign;
        try {
            // trim drops the trailing newline that Base64.DEFAULT appends. On any error the
            // signature is empty, and the upload still goes ahead.
            sign = Base64.encodeToString(Signer.hmacSha256(firstBytes, "SIGNING_KEY_PLACEHOLDER"), Base64.DEFAULT).trim();
        } catch (Exception e) {
            lOlO1.oDlo1.IQOOo.QD1oD(e, "Error encoding image");
            sign = "";
        }
        return sign;
    }
}
