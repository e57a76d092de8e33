/*
 * Hashes a string with SHA-256 and returns the 32-byte digest as 44-character Base64 text. encrypt
 * computes the digest, and calcHash encodes it, returning null only when SHA-256 is unavailable.
 */
package com.elbeto.listable.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.codec.binary.Base64;

public class HashUtils {

    public static String calcHash(String value) {
        try {
            byte[] encodedBytes = Base64.encodeBase64(encrypt(value));
            return new String(encodedBytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] encrypt(String value) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        // getBytes uses the platform default charset, so the hash of non-ASCII input depends on
        // that charset.
        md.update(value.getBytes());

        return md.digest();

    }
}
