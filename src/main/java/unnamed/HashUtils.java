/*
 * Computes digests of a file or a string and returns them as hexadecimal text, with the algorithm
 * name supplied by StringDecoder. hashFile memory-maps the whole file and formats the digest
 * through BigInteger. hash digests the string's bytes and passes the result to toHex, which builds
 * two characters per byte from the HEX_DIGITS table via byteToHex. Failures are printed rather
 * than thrown; hashFile then returns null and hash returns whatever value it held when the failure
 * happened.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

/**
 * 摘要计算工具
 */

public class HashUtils {
    /**
     * Returns null if the file cannot be opened, mapped or digested; the finally block closes the
     * stream whether or not hashing succeeded.
     */
    public static String hashFile(File zipFile) {
        long currentTimeMillis = System.currentTimeMillis();
        String sign = null;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(zipFile);
            // Maps the file from offset 0 for its current length as one read-only region, so it is
            // hashed without copying it into a heap array; a file longer than Integer.MAX_VALUE
            // bytes makes map throw, which yields null.
            MappedByteBuffer buffer = inputStream.getChannel()
                    .map(FileChannel.MapMode.READ_ONLY, 0, zipFile.length());
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            messageDigest.update(buffer);
            byte[] hash = messageDigest.digest();
            // The width is twice the digest length so that leading zero bytes survive:
            // BigInteger(1, hash) reads the bytes as a positive number and drops leading zeros,
            // and a 16-byte digest gives the format %032x, which pads back to 32 digits.
            sign = String.format("%0" + hash.length * 2 + "x", new BigInteger(1, hash));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        long consumeTime = System.currentTimeMillis() - currentTimeMillis;
        if (consumeTime > 1689759802795L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sign;
    }

    /**
     * On failure returns what string held at that point: a copy of url if the digest step threw,
     * or null if url was null, because new String(null) throws before any assignment.
     */
    public static String hash(String url) {
        long currentTimeMillis = System.currentTimeMillis();
        String string = null;
        try {
            string = new String(url);
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getBytes() uses the platform default charset, so non-ASCII input is hashed as the
            // bytes of that encoding.
            byte[] resultByte = messageDigest.digest(string.getBytes());
            string = toHex(resultByte);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long consumeTime = System.currentTimeMillis() - currentTimeMillis;
        if (consumeTime > 1689759802795L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    /**
     * Sixteen entries indexed by a nibble value from 0 to 15; byteToHex reads two of them per
     * byte.
     */
    private static final String[] HEX_DIGITS = {
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{})};

    /**
     * 转换字节数组为16进制字串
     *
     * @param b 字节数组
     * @return 16进制字串
     */
    public static String toHex(byte[] b) {
        long currentTimeMillis = System.currentTimeMillis();
        StringBuffer resultSb = new StringBuffer();
        // An empty array yields an empty string; a null array throws NullPointerException at
        // b.length.
        for (int i = 0; i < b.length; i++) {
            resultSb.append(byteToHex(b[i]));
        }
        String temp = resultSb.toString();
        long consumeTime = System.currentTimeMillis() - currentTimeMillis;
        if (consumeTime > 1689759802795L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    private static String byteToHex(byte b) {
        long currentTimeMillis = System.currentTimeMillis();
        // Widening a byte keeps its sign, so -128..-1 are shifted by 256 into 128..255; for
        // example (byte) 0xAB is -85, which becomes 171 and splits into d1 = 10 and d2 = 11.
        int n = b;
        if (n < 0)
            n = 256 + n;
        // d1 is the high nibble and d2 the low one; both stay within 0..15, so the table lookups
        // stay in bounds.
        int d1 = n / 16;
        int d2 = n % 16;
        String temp = HEX_DIGITS[d1] + HEX_DIGITS[d2];
        long consumeTime = System.currentTimeMillis() - currentTimeMillis;
        if (consumeTime > 1689759802795L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

}
