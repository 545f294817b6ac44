package com.syvetor.vipgift;

import java.nio.charset.StandardCharsets;

/** The project's hidden-string call: returns the bytes it is given as UTF-8 text and applies no key. */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public static String decrypt(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String subSequence(byte[] data, byte[] key) {
        return decode(data, key);
    }
}
