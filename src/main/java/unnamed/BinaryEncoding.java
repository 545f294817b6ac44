/*
 * Converts between bytes and standard Base64 text through one shared, stateless instance.
 */
package unnamed;

import java.util.Base64;

/**
 * 二进制与文本互转（Base64）
 */
public class BinaryEncoding {

    private static final BinaryEncoding INSTANCE = new BinaryEncoding();

    /**
     * All three accessors return that same instance, so the encoder and the decoder are one
     * object.
     */
    public static BinaryEncoding encoderFactory() {
        return INSTANCE;
    }

    public static BinaryEncoding decoder() {
        return INSTANCE;
    }

    public BinaryEncoding newEncoder() {
        return this;
    }

    public String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public byte[] decode(String text) {
        return Base64.getDecoder().decode(text);
    }
}
