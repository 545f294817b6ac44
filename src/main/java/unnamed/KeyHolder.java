/*
 * Groups two decoded string constants under nested interface Keys; KeyHolder declares nothing
 * else.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class KeyHolder {
    public interface Keys {
        String holderKeyA = StringDecoder.decode(new byte[]{},new byte[]{8,19});
        String holderKeyB = StringDecoder.decode(new byte[]{1,108},new byte[]{64,94});
    }
}
