/*
 * Hashing helpers. md5Hex renders an MD5 digest as 32 lowercase hex digits, md5Base64
 * Base64-encodes that hex text, and hmacSha256 signs a message with HMAC-SHA256 under a key built
 * by passing a string resource through md5Base64.
 */
package com.seltatia.appcheck;

import android.util.Base64;

import com.seltatia.PrismaApplication;
import com.seltatia.R;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

@Deprecated
public class Signer {
    public static String md5Hex(byte[] msg) {
        MessageDigest md5Instance = null;
        try {
            md5Instance = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            Timber.tag(Signer.class.getName()).e(e, "Error calculating md5");
        }
        md5Instance.update(msg, 0, msg.length);
        // BigInteger with signum 1 reads the digest as unsigned but drops leading zeros. For
        // example, a digest starting with byte 0x0a yields 31 digits, and the loop below prepends
        // one '0'.
        String hexMD5 = new BigInteger(1, md5Instance.digest()).toString(16);
        while (hexMD5.length() < 32) {
            hexMD5 = "0" + hexMD5;
        }
        return hexMD5;
    }

    public static byte[] hmacSha256(byte[] msg, String hashedTempAccessToken) throws Exception {
        Mac hMacSha256 = Mac.getInstance("HmacSHA256");
        SecretKeySpec secretKeySpec = new SecretKeySpec(md5Base64(PrismaApplication.getContext().getString(R.string.settings_promo_code)).getBytes("UTF-8"), "HmacSHA256");
        hMacSha256.init(secretKeySpec);
        return hMacSha256.doFinal(msg);
    }

    static String md5Base64(String input) {
        // Flag 0 is Base64.DEFAULT, which ends the output with a line break; trim removes it.
        return Base64.encodeToString(md5Hex(input.getBytes()).getBytes(), 0).trim();
    }
}
