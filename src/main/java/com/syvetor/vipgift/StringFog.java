package com.syvetor.vipgift;

/** The hidden-string call under the name some callers use; see {@link StringDecoder}. */
public final class StringFog {

    private StringFog() {
    }

    public static String decrypt(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
