package com.obdara.lagulirikbeniqno.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) over the package name with the key that the song server shares, sent
 * as Base64.
 */
public class SignatureHelper {
    /**
     * AES takes only 16, 24 or 32 key bytes; the server must hold the same bytes.
     */
    private static final SecretKeySpec KEY = new SecretKeySpec("SongListCatExt16".getBytes(Charset.forName("UTF-8")), "AES");

    public byte[] encrypt(String text) throws Exception {
        // ECB gives the same output for the same name every time, so the value is stable per
        // package.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, KEY);
        // Padding rounds up to whole 16-byte blocks: 20 bytes of input give 32.
        return cipher.doFinal(text.getBytes(Charset.forName("UTF-8")));
    }

    public static String encode(byte[] data) {
        // NO_WRAP keeps the Base64 on one line.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
