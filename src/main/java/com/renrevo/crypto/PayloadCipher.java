package com.renrevo.crypto;

import java.security.GeneralSecurityException;

/**
 * Guards the downloaded model files. Their key material is hidden in the app's resources, and
 * decrypting them is not part of this build: every decrypt call is refused, so the jobs that need
 * a decrypted model (offline styles, segmentation, the benchmark) stop here.
 */
public class PayloadCipher {

    public PayloadCipher(byte[] keyMaterial) {
    }

    public byte[] decryptGcm(byte[] payload) throws GeneralSecurityException {
        throw new GeneralSecurityException("model decryption is not available in this build");
    }

    public byte[] decryptCbc(byte[] payload, String key, long size) throws GeneralSecurityException {
        throw new GeneralSecurityException("model decryption is not available in this build");
    }
}
