package com.syvetor.vipgift;

/** The hidden-string call under the name some callers use; see {@link StringDecoder}. */
public final class d {

    private d() {
    }

    public static String a(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
