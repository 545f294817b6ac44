/*
 * Two string constants, decoded once at first interface initialization.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ServerKeys {
    String keyA = StringDecoder.decode(new byte[]{},new byte[]{});
    String keyB = StringDecoder.decode(new byte[]{},new byte[]{});
}
