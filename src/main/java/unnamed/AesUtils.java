/*
 * Encrypts and decrypts strings with a cipher whose transformation and key algorithm come from
 * decoded strings, using a key given as a 16-character string. Both methods return an empty string
 * instead of throwing: a null key or a key not exactly 16 characters long prints a message and
 * returns "", and any exception from the cipher or the encoding is caught and also gives "".
 * Ciphertext is passed through BinaryEncoding, so decrypt accepts only text in the form encrypt
 * produces.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    /**
     * The key comes first here but second in decrypt, so callers must watch the argument order.
     */
    public static String encrypt(String key, String content) {
        long currentTimeMillis = System.currentTimeMillis();
        String result = "";
        if (key == null) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1689759804129L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else if (key.length() != 16) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1689759804129L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            try {
                Cipher instance = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Mode 1 is Cipher.ENCRYPT_MODE; key and content use the platform default charset,
                // which is UTF-8 on Android, matching the explicit UTF-8 used in decrypt.
                instance.init(1, new SecretKeySpec(key.getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{})));
                byte[] doFinal = instance.doFinal(content.getBytes());
                result = BinaryEncoding.encoderFactory().newEncoder().encode(doFinal);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1689759804129L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            } catch (Exception e) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1689759804129L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
    }

    public static String decrypt(String content, String key) {
        long currentTimeMillis = System.currentTimeMillis();
        String result = "";
        if (key == null) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1689759804129L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else if (key.length() != 16) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1689759804129L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            try {
                SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Cipher instance = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Mode 2 is Cipher.DECRYPT_MODE; the text is first decoded by BinaryEncoding back
                // to cipher bytes, and the plaintext bytes are read as UTF-8.
                instance.init(2, secretKeySpec);
                result = new String(instance.doFinal(BinaryEncoding.decoder().decode(content)), StandardCharsets.UTF_8.name());
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1689759804129L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            } catch (Exception e) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1689759804129L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
    }
}
