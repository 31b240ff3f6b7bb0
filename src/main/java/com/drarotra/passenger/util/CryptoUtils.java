/*
 * Provides symmetric encryption through javax.crypto and an MD5 hex digest, with no shared state.
 * encryptToBase64 calls encryptCbc. encryptCbc picks the cipher transformation from whether an IV
 * is given and delegates to encrypt. md5 hashes a string and renders the digest with toHex.
 */
package com.drarotra.passenger.util;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密及摘要工具
 */
public class CryptoUtils {

    /**
     * Renders each byte as exactly two lowercase hex digits, so the result is twice the input
     * length; an empty array gives an empty string.
     */
    public static String toHex(byte[] buf) {
        StringBuilder result = new StringBuilder(buf.length * 2);

        for (byte b : buf) {
            // Masking with 0xFF maps a negative byte into 0..255; for example -1 becomes 255 and
            // prints as ff, not as a sign-extended value.
            int intValue = 0xFF & b;
            // Values below 0x10 need a leading zero, since 0x0a alone would print as the single
            // digit a and shift every later byte.
            if (intValue < 0x10) {
                result.append("0");
            }
            result.append(Integer.toHexString(intValue));
        }

        return result.toString();
    }

    @SuppressLint("TrulyRandom")
    static public byte[] encrypt(String algorithm, String transformationDetail, byte[] cleartext, String keyString,
                                 byte[] iv) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The key bytes come from keyString in the platform default charset, so their length must
        // be one the algorithm accepts, such as 16 bytes for AES-128.
        SecretKeySpec skeySpec = new SecretKeySpec(keyString.getBytes(), algorithm);
        // An empty or literal "null" detail leaves the bare algorithm name, e.g. "AES"; otherwise
        // "AES" plus "CBC/PKCS5Padding" gives "AES/CBC/PKCS5Padding".
        String transformation = algorithm + (UiUtils.isEmpty(transformationDetail) ? "" : ("/" + transformationDetail));
        Cipher cipher = Cipher.getInstance(transformation);
        // Without an IV the cipher is initialised from the key alone, using the provider's default
        // mode and padding for the transformation.
        if (iv != null)
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv));
        else
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(cleartext);

        return encrypted;
    }

    static public byte[] encryptCbc(String algorithm, byte[] cleartext, String keyString, byte[] iv)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        String transformationDetail = null;

        // CBC with PKCS5 padding is requested only when an IV is supplied; a null IV passes a null
        // detail, so encrypt uses the bare algorithm name.
        if (iv != null)
            transformationDetail = "CBC/PKCS5Padding";

        return encrypt(algorithm, transformationDetail, cleartext, keyString, iv);
    }

    static public String encryptToBase64(String algorithm, String cleartext, String keyString, byte[] iv)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Base64.DEFAULT inserts line breaks into longer output.
        return Base64.encodeToString(encryptCbc(algorithm, cleartext.getBytes(), keyString, iv), Base64.DEFAULT);
    }


    public static String md5(String str) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(str.getBytes());
            return toHex(md5.digest());
        } catch (NoSuchAlgorithmException e) {
            // When MD5 is unavailable the input comes back unchanged rather than as a digest.
            return str;
        }
    }

}
