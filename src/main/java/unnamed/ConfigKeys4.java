/*
 * Holds string constants that are decoded at run time when each interface is first initialized:
 * two in the outer interface, one in ExtraKeys and twenty-eight in StatKeys. Their values come
 * from decoding, not from literals, so they are not compile-time constants. Any code that reads
 * them therefore gets them through this interface's initialization, and their values are not
 * copied into the calling class. Changing a value needs only this file to be rebuilt.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigKeys4 {
    public static final String keyA = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String keyB = StringDecoder.decode(new byte[]{},new byte[]{});

    /**
     * A nested interface is initialized on its own, so reading ExtraKeys.keyA decodes only that
     * field and does not decode StatKeys. Its keyA is a separate field from the outer keyA despite
     * the same name, so callers must qualify which one they mean.
     */
    interface ExtraKeys{
        public static final String keyA = StringDecoder.decode(new byte[]{},new byte[]{});
    }

    /**
     * Reading any one StatKeys field decodes all twenty-eight at once, in declaration order, the
     * first time the interface is used.
     */
    interface StatKeys{
        public static final String keyA = StringDecoder.decode(new byte[]{},new byte[]{});
        public static final String keyB = StringDecoder.decode(new byte[]{},new byte[]{});
        public static final String keyC = StringDecoder.decode(new byte[]{},new byte[]{});
        public static final String keyD = StringDecoder.decode(new byte[]{},new byte[]{});
        public static final String keyE = StringDecoder.decode(new byte[]{},new byte[]{});
        public static final String keyF = StringDecoder.decode(new byte[]{},new byte[]{});
        public static final String keyG = StringDecoder.decode(new byte[]{},new byte[]{});
        public static final String keyH = StringDecoder.decode(new byte[]{},new byte[]{});
        public static final String keyI = StringDecoder.decode(new byte[]{},new byte[]{});
        public static final String keyJ = StringDecoder.decode(new byte[]{},new byte[]{});
        public static final String keyK = StringDecoder.decode(new byte[]{},new byte[]{});
        public static final String keyL = StringDecoder.decode(new byte[]{},new byte[]{});
        public static final String keyM = StringDecoder.decode(new byte[]{},new byte[]{});
        public static final String keyN = StringDecoder.decode(new byte[]{},new byte[]{});
        public static final String keyO = StringDecoder.decode(new byte[]{},new byte[]{});
        public static final String keyP = StringDecoder.decode(new byte[]{},new byte[]{});
        public static final String keyQ = StringDecoder.decode(new byte[]{},new byte[]{});
        public static final String keyR = StringDecoder.decode(new byte[]{},new byte[]{});
        public static final String keyS = StringDecoder.decode(new byte[]{},new byte[]{});
        public static final String keyT = StringDecoder.decode(new byte[]{},new byte[]{});
        public static final String keyU = StringDecoder.decode(new byte[]{},new byte[]{});
        public static final String keyV = StringDecoder.decode(new byte[]{},new byte[]{});
        public static final String keyW = StringDecoder.decode(new byte[]{},new byte[]{});
        public static final String keyX = StringDecoder.decode(new byte[]{},new byte[]{});
        public static final String keyY = StringDecoder.decode(new byte[]{},new byte[]{});
        public static final String keyZ = StringDecoder.decode(new byte[]{},new byte[]{});
        public static final String keyUpperA = StringDecoder.decode(new byte[]{},new byte[]{});
        public static final String keyUpperB = StringDecoder.decode(new byte[]{},new byte[]{});
    }

}
