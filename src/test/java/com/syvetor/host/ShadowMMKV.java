/*
 * Each MMKV id maps to a numeric handle, created when the id is first opened and kept for the life
 * of the process, and each handle maps to a table from key to encoded bytes. Encode calls
 * serialise the value with protobuf's CodedOutputStream and store the bytes. Decode calls parse
 * them with the matching CodedInputStream reader and return the caller's default when the key is
 * absent or parsing fails. put, get and reset are synchronized on the class, so they run one at a
 * time.
 */
package com.syvetor.host;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.tencent.mmkv.MMKV;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Host glue: MMKV keeps its data in a native library that Robolectric can't load. This shadow replaces only
 * MMKV's native layer with in-memory maps (one per MMKV id) holding each value as MMKV's native layer writes
 * it, in protobuf wire form (varints, length-prefixed strings), and reads it back the same way: a value read
 * as another type gives what those bytes decode to, or the default when they don't decode, as on a device.
 * MMKV's own Java API runs as it is.
 */
@Implements(MMKV.class)
public class ShadowMMKV {

    /**
     * Maps an id to its handle. Handles start at 1 and are never removed, so an id opened again
     * gets the same number.
     */
    private static final Map<String, Long> HANDLES = new ConcurrentHashMap<>();
    /**
     * Maps a handle to that id's entries, which hold encoded bytes rather than Java values.
     */
    private static final Map<Long, Map<String, byte[]>> STORES = new ConcurrentHashMap<>();

    private interface Writer {
        void write(CodedOutputStream out) throws IOException;
    }

    private interface Reader<T> {
        T read(CodedInputStream in) throws IOException;
    }

    /** Empties every store, keeping the handles that MMKV instances already hold (test isolation, see FreshInstall). */
    static synchronized void reset() {
        // Clears the maps in place rather than replacing them, so handles held by existing MMKV
        // objects still find a store.
        STORES.values().forEach(Map::clear);
    }

    private static long open(String id) {
        // computeIfAbsent creates a handle once per id. The handle is size + 1, read before the
        // new id is added, so the first id gets 1 and the second gets 2.
        return HANDLES.computeIfAbsent(id, key -> {
            long handle = HANDLES.size() + 1L;
            STORES.put(handle, new HashMap<>());
            return handle;
        });
    }

    private static synchronized boolean put(long handle, String key, Writer writer) {
        // Encodes into a new buffer and stores it only if the writer succeeds. On IOException the
        // old value stays and false is returned.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            writer.write(out);
            // CodedOutputStream buffers its writes, and flush pushes them into the byte array
            // before it is read.
            out.flush();
        } catch (IOException e) {
            return false;
        }
        STORES.get(handle).put(key, bytes.toByteArray());
        return true;
    }

    private static synchronized <T> T get(long handle, String key, T defaultValue, Reader<T> reader) {
        // handle must have come from open, because STORES has no map for any other value.
        byte[] value = STORES.get(handle).get(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            // For example, encodeInt(5) stores the single varint byte 0x05. decodeBool reads that
            // as true. decodeString reads 5 as a length with no bytes after it, fails, and returns
            // the default.
            return reader.read(CodedInputStream.newInstance(value));
        } catch (IOException e) {
            return defaultValue;
        }
    }

    /**
     * There is no native library to start, and the in-memory stores need no setup.
     */
    @Implementation
    protected static void jniInitialize(String rootDir, String cacheDir, int logLevel, boolean logRedirect) {
    }

    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        // The default instance uses a fixed id. mode and cryptKey are ignored, so encrypted and
        // plain instances are stored the same way.
        return open("mmkv.default");
    }

    @Implementation
    protected static long getMMKVWithID(String id, int mode, String cryptKey, String rootPath, long expectedCapacity) {
        // The same id always gives the same handle, whatever the mode or rootPath, so two paths
        // with one id share their data.
        return open(id);
    }

    @Implementation
    protected boolean encodeBool(long handle, String key, boolean value) {
        // Stores the boolean as a one-byte varint, 0 or 1.
        return put(handle, key, out -> out.writeBoolNoTag(value));
    }

    @Implementation
    protected boolean decodeBool(long handle, String key, boolean defaultValue) {
        return get(handle, key, defaultValue, CodedInputStream::readBool);
    }

    @Implementation
    protected boolean encodeInt(long handle, String key, int value) {
        return put(handle, key, out -> out.writeInt32NoTag(value));
    }

    @Implementation
    protected int decodeInt(long handle, String key, int defaultValue) {
        // writeInt32NoTag stores a negative int as a 10-byte varint, and readInt32 reads it back
        // as the same int.
        return get(handle, key, defaultValue, CodedInputStream::readInt32);
    }

    @Implementation
    protected boolean encodeLong(long handle, String key, long value) {
        return put(handle, key, out -> out.writeInt64NoTag(value));
    }

    @Implementation
    protected long decodeLong(long handle, String key, long defaultValue) {
        // readInt64 reads an int's bytes as the same number, so a value written with encodeInt can
        // be read back here as a long.
        return get(handle, key, defaultValue, CodedInputStream::readInt64);
    }

    @Implementation
    protected boolean encodeString(long handle, String key, String value) {
        // A null value removes the key instead of storing it, so containsKey then answers false
        // and decodeString returns the default.
        if (value == null) {
            STORES.get(handle).remove(key);
            return true;
        }
        return put(handle, key, out -> out.writeStringNoTag(value));
    }

    @Implementation
    protected String decodeString(long handle, String key, String defaultValue) {
        return get(handle, key, defaultValue, CodedInputStream::readString);
    }

    @Implementation
    protected boolean containsKey(long handle, String key) {
        // True for a stored value of any type, even bytes that will not decode as the type asked
        // for later.
        return STORES.get(handle).containsKey(key);
    }
}
