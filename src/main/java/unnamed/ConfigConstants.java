/*
 * Holds one shared tag string, computed once when the interface is initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigConstants {

    String BASE_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
}
