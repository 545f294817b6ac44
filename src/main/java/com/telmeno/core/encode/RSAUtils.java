/*
 * Encrypts text with a Base64 public key and decrypts Base64 ciphertext with a Base64 private key,
 * read as X.509 and PKCS#8 bytes. Both directions share doFinal, which picks the chunk size from
 * the mode and joins the chunk outputs. Any failure, from a bad key to a wrong-length ciphertext,
 * is logged at debug level and returned as null, so callers must check for null.
 */
package com.telmeno.core.encode;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import unnamed.LogWrapper;

/**
 * RSA 加解密（RSA/ECB/PKCS1Padding，密钥与密文都是 Base64），按密钥长度分段。
 * 密钥或内容无效时返回 null。
 */
public class RSAUtils {

    private static final String TAG = "RSAUtils";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /** 用公钥加密文本，返回 Base64 密文 */
    public static String encryptByPublic(String content, String publicKey) {
        try {
            Key key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.NO_WRAP)));
            byte[] data = doFinal(key, Cipher.ENCRYPT_MODE, content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            LogWrapper.logDebug(TAG, "encrypt failed: " + e);
            return null;
        }
    }

    /** 用私钥解密 Base64 密文，返回文本 */
    public static String decryptByPrivate(String content, String privateKey) {
        try {
            Key key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.NO_WRAP)));
            byte[] data = doFinal(key, Cipher.DECRYPT_MODE, Base64.decode(content, Base64.NO_WRAP));
            return new String(data, StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogWrapper.logDebug(TAG, "decrypt failed: " + e);
            return null;
        }
    }

    private static byte[] doFinal(Key key, int mode, byte[] input) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key);
        // PKCS#1 padding takes 11 bytes of each encrypted block, so a 2048-bit key (256 bytes)
        // encrypts at most 245 bytes per call, while decryption consumes whole 256-byte blocks.
        int keyBytes = ((RSAKey) key).getModulus().bitLength() / 8;
        int block = mode == Cipher.ENCRYPT_MODE ? keyBytes - 11 : keyBytes;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 500-byte plaintext under that key goes in as 245, 245 and 10 bytes and comes out as
        // three 256-byte blocks, 768 bytes; a ciphertext whose length is not a multiple of the
        // block makes the last doFinal throw.
        for (int offset = 0; offset < input.length; offset += block) {
            out.write(cipher.doFinal(input, offset, Math.min(block, input.length - offset)));
        }
        return out.toByteArray();
    }
}
