/*
 * Holds eleven string constants, each produced by StringDecoder.decode from a pair of byte arrays.
 * The calls are not compile-time constants, so they run once, in declaration order, when the
 * interface is first initialized, and callers read the stored fields at runtime.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ApiKeys {
    String apiKeyA = StringDecoder.decode(new byte[]{},new byte[]{});
    String apiKeyB = StringDecoder.decode(new byte[]{},new byte[]{});
    String apiKeyC = StringDecoder.decode(new byte[]{},new byte[]{});
    String apiKeyD = StringDecoder.decode(new byte[]{},new byte[]{});
    String apiKeyE = StringDecoder.decode(new byte[]{},new byte[]{});
    String apiKeyF = StringDecoder.decode(new byte[]{},new byte[]{});
    String apiKeyG = StringDecoder.decode(new byte[]{},new byte[]{});
    String apiKeyH = StringDecoder.decode(new byte[]{},new byte[]{});
    String apiKeyI = StringDecoder.decode(new byte[]{},new byte[]{});
    String apiKeyJ = StringDecoder.decode(new byte[]{},new byte[]{});
    String apiKeyK = StringDecoder.decode(new byte[]{},new byte[]{});
}
