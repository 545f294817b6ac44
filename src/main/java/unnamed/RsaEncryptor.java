/*
 * Encrypts a payload with RSAUtils.encryptByPublic and returns the result, using a key string that
 * StringDecoder produces on each call.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.encode.RSAUtils;

public class RsaEncryptor implements PayloadCipher {

    @Override
    public String convert(String payload) {
        long start = System.currentTimeMillis();
        // The key is decoded again on every conversion and is never cached between calls.
        String publicKey = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String encrypted = RSAUtils.encryptByPublic(payload, publicKey);
        long elapsed = System.currentTimeMillis() - start;
        // Only console output depends on this check, so the encrypted value is returned either
        // way.
        if (elapsed > 1689759802869L) {
            String warning = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsed + warning);
        }
        return encrypted;
    }

}
