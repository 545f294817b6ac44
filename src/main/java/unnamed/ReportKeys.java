/*
 * Five string constants, each decoded from a pair of byte arrays once, when the interface is first
 * initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ReportKeys {
    String reportKeyA = StringDecoder.decode(new byte[]{},new byte[]{});
    String reportKeyB = StringDecoder.decode(new byte[]{},new byte[]{});
    String reportKeyC = StringDecoder.decode(new byte[]{},new byte[]{});
    String reportKeyD = StringDecoder.decode(new byte[]{},new byte[]{});
    String reportKeyE = StringDecoder.decode(new byte[]{},new byte[]{});
}
