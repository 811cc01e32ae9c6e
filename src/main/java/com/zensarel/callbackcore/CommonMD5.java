/*
 * Both public methods use one helper that hashes the UTF-8 bytes of the text and writes each byte
 * of the hash as two hex digits.
 */
package com.zensarel.callbackcore;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests of UTF-8 text as lowercase hex.
 */
public class CommonMD5 {

    public static String getMD5(String text) {
        return digest("MD5", text);
    }

    public static String sha1Encrypt(String text) {
        return digest("SHA-1", text);
    }

    private static String digest(String algorithm, String text) {
        try {
            byte[] hash = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // %x on a Byte is formatted as unsigned, so -1 becomes "ff" and 10 becomes "0a";
                // every byte is two characters, giving 32 for MD5 and 40 for SHA-1.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Both names are algorithms every Java platform must provide; a null text fails
            // earlier, at getBytes.
            throw new IllegalStateException(e);
        }
    }
}
