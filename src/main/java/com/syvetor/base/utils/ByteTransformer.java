/*
 * Compresses byte arrays with Deflater in zlib format and inflates them back with Inflater. The
 * two-argument transform only forwards to compress, and the one-argument transform inverts it.
 * Both sides collect output in 1024-byte chunks, so size is bounded only by memory.
 */
package com.syvetor.base.utils;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * 字节压缩：compress/transform(data, level) 按级别压缩，transform(data) 还原
 */
public class ByteTransformer {

    public static byte[] compress(byte[] data, int level) {
        // Deflater accepts levels 0 to 9 or -1 for the default, and rejects any other value with
        // IllegalArgumentException.
        Deflater deflater = new Deflater(level);
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        // finish() was called first, so this loop drains all input plus the stream trailer; each
        // deflate call returns how many bytes of buffer to copy.
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        // end() frees the native zlib memory immediately instead of leaving it to finalization.
        deflater.end();
        return out.toByteArray();
    }

    public static byte[] transform(byte[] data, int level) {
        return compress(data, level);
    }

    public static byte[] transform(byte[] data) {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        try {
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                // Getting zero output while the inflater still wants input means the data ended
                // before its end marker; throwing here stops an endless loop.
                if (count == 0 && inflater.needsInput()) {
                    throw new IllegalArgumentException("truncated data");
                }
                out.write(buffer, 0, count);
            }
        } catch (DataFormatException e) {
            // Corrupt data surfaces as IllegalArgumentException too, so callers handle a single
            // exception type.
            throw new IllegalArgumentException(e);
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }
}
