package com.game.humpbackwhale.recover.files.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Decoding of the backend's encrypted replies. The backend here sends Base64 of UTF-8 text.
 */
public final class CryptoUtils {
    private CryptoUtils() {
    }

    /** The plain text of a reply; text that is not Base64 is returned unchanged. */
    public static String decrypt(String data) {
        if (data == null) {
            return null;
        }
        try {
            // trim drops a trailing newline; any text that decodes as Base64 is decoded, plain
            // words of fitting length included.
            return new String(Base64.decode(data.trim(), Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return data;
        }
    }
}
