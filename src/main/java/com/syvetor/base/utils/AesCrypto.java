/*
 * Encrypts UTF-8 text into a Base64 string and decrypts it back, with the cipher transformation
 * and key algorithm both named by StringDecoder. Both directions first pass the key and IV through
 * fitTo16Chars. Decryption therefore only reverses encryption when it is given the same key and IV
 * strings.
 */
package com.syvetor.base.utils;

import android.util.Base64;

import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * @FileDescription	简单的对称加解密
 * 1、key或者iv不足16位会在前面补齐填充串，超过16位只保留前16位
 * 2、加密后返回base64字符串
 * 3、数据源均utf8编码
 */
public class AesCrypto {

    /**
     * 加密，加密后返回base64字符串
     */
    public static String encrypt(String inputData, String key, String iv) throws Exception {

        // Callers may pass any length here because it is normalized first; a null key or IV throws
        // inside fitTo16Chars.
        iv = fitTo16Chars(iv);

        key = fitTo16Chars(key);

        // 创建密钥
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 创建密码器
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 初始化加密向量
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());

        // 使用加密向量初始化密码器
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec);

        // The plaintext is encoded as UTF-8 explicitly, whereas the key and IV bytes above come
        // from getBytes() with the platform default charset.
        byte[] resultBytes = cipher.doFinal(inputData.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the Base64 on a single line with no inserted line breaks.
        String base64 = new String(Base64.encode(resultBytes, Base64.NO_WRAP), StandardCharsets.UTF_8).trim();
        return base64;
    }

    /**
     * 解密，输入base64字符串，解密后返回字符串
     */
    public static String decrypt(String base64Data, String key, String iv) throws Exception {

        iv = fitTo16Chars(iv);

        key = fitTo16Chars(key);

        // 创建密钥
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 创建密码器
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 初始化加密向量
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());

        // 使用加密向量初始化密码器
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec);

        // Base64.DEFAULT decoding accepts input with or without line breaks, so output from
        // encrypt decodes here unchanged.
        byte[] resultBytes = cipher.doFinal(Base64.decode(base64Data, Base64.DEFAULT));

        return new String(resultBytes, StandardCharsets.UTF_8);
    }

    /**
     * 不足16个字符的在前面按缺少的个数补齐填充串，超过16个字符的只保留前16个字符
     */
    private static String fitTo16Chars(String input) {
        // Worked example: a 10-char input is short by 16 - 10 = 6, so the loop prepends six copies
        // of the decoded fill string. A 20-char input keeps only its first 16 chars. An input of
        // exactly 16 chars is returned unchanged.
        if (input.length() - 16 < 0) {
            StringBuilder prefixBuilder = new StringBuilder("");
            for (int i = 0; i < 0 - (input.length() - 16); i++) {
                prefixBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            input = prefixBuilder.append(input).toString();
        } else if (input.length() - 16 > 0) {
            input = input.substring(0, 16);
        }
        return input;
    }
}
