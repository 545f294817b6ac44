/*
 * Encrypts outgoing payloads with one RsaEncryptor created for each instance, and supplies no
 * decryptor, so replies are parsed as received.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class DefaultJsonRequest<T> extends BaseJsonRequest<T> {
    private PayloadCipher cipher;

    public DefaultJsonRequest() {
        this.cipher = new RsaEncryptor();
    }

    @Override
    protected PayloadCipher getEncryptor() {
        long begin = System.currentTimeMillis();
        PayloadCipher temp = cipher;
        long end = System.currentTimeMillis() - begin;
        if (end > 1689759802868L)
            System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
        return temp;
    }

    @Override
    protected PayloadCipher getDecryptor() {
        long begin = System.currentTimeMillis();
        // Null makes decryptResponse reparse the reply text unchanged.
        long end = System.currentTimeMillis() - begin;
        if (end > 1689759802868L)
            System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
        return null;
    }
}
