/*
 * Five string constants, each decoded from a pair of byte arrays once, when the interface is first
 * initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ChannelKeys {
    String channelKeyA = StringDecoder.decode(new byte[]{},new byte[]{});
    String channelKeyB = StringDecoder.decode(new byte[]{},new byte[]{});
    String channelKeyC = StringDecoder.decode(new byte[]{},new byte[]{});
    String channelKeyD = StringDecoder.decode(new byte[]{},new byte[]{});
    String channelKeyE = StringDecoder.decode(new byte[]{},new byte[]{});
}
