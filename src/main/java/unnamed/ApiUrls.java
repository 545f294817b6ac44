/*
 * Holds account endpoint URLs as static constants, each built once when the class loads by
 * appending two decoded path segments to NetConfig's base URL; GameAccountLoginRequester posts to
 * accountLoginUrl.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetConfig;

public class ApiUrls {
    /**
     * Read only once, during class initialization, so a base URL changed in NetConfig later leaves
     * all three constants unchanged.
     */
    private static final String baseUrl = NetConfig.getBaseUrl();

    static final String accountUrlPrimary = baseUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});

    static final String accountLoginUrl = baseUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});

    static final String accountUrlSecondary = baseUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});
}
