/*
 * Worked example: key 3 and source {0x10, 0x10} give {0x03, 0x13, 0x14}, and decrypt turns that
 * back into the source.
 */
package unnamed;

/**
 * 字节的对称变换：密文首字节存密钥，其余每个字节与 (密钥 + 下标) 异或；解密从首字节读回密钥。
 */
public class ByteCipher {

    public static byte[] encrypt(byte[] source, int key) {
        byte[] result = new byte[source.length + 1];
        result[0] = (byte) key;
        for (int k = 0; k < source.length; k++) {
            result[k + 1] = (byte) (source[k] ^ (key + k));
        }
        return result;
    }

    public static byte[] decrypt(byte[] data) {
        if (data.length == 0) {
            return data;
        }
        // The key is read back as a signed byte, so key 200 returns as -56. Because 200 + k and
        // -56 + k differ by 256, their low eight bits match and the XOR restores the same bytes.
        int key = data[0];
        byte[] result = new byte[data.length - 1];
        for (int k = 0; k < result.length; k++) {
            result[k] = (byte) (data[k + 1] ^ (key + k));
        }
        return result;
    }
}
