/*
 * Turns an encrypted string back into plain text with RSAUtils.decryptByPrivate, using a key
 * string that StringDecoder produces on each call.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.encode.RSAUtils;

public class RsaDecryptor implements PayloadCipher {

    @Override
    public String convert(String encrypted) {
        long startTime = System.currentTimeMillis();
        String decryptKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String decrypted = RSAUtils.decryptByPrivate(encrypted, decryptKey);
        long timeCost = System.currentTimeMillis() - startTime;
        // The timing check affects only console output, because the decrypted value is returned in
        // every case.
        if (timeCost > 1689759802869L) {
            String warnMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(timeCost + warnMsg);
        }
        return decrypted;
    }
}
