/*
 * Groups four string constants under the nested Keys interface; each is computed once, when Keys
 * is first initialized, from a StringDecoder.decrypt call on two byte arrays.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface BidConstants {
    interface Keys {

        String decryptedValueOne = StringDecoder.decrypt(new byte[] {},
                new byte[] {});

        String decryptedValueTwo = StringDecoder.decrypt(new byte[] {}, new byte[] {});

        String decryptedValueThree = StringDecoder.decrypt(new byte[] {}, new byte[] {});

        String decryptedValueFour =
                StringDecoder.decrypt(new byte[] {}, new byte[] {});
    }
}
