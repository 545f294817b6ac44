/*
 * Holds eight string constants, each computed by StringDecoder when the interface is first
 * initialized. Every class that references a key therefore shares that single decoded value.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigKeys2 {
    String KEY_ALPHA = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_BETA = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_GAMMA = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_DELTA = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_EPSILON = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_ZETA = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_ETA = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_THETA = StringDecoder.decode(new byte[]{}, new byte[]{});
}
