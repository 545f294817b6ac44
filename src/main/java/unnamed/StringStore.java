/*
 * Persists one string under a fixed key in a SharedPrefsHelper store opened on the ad context.
 * Each get and each set goes straight to the store, with no in-memory copy.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;

public class StringStore {
    private final SharedPrefsHelper store;

    public StringStore() {
        store = new SharedPrefsHelper(AdConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getStoredString() {
        long currentTimeMillis = System.currentTimeMillis();
        // Whatever SharedPrefsHelper.getString returns for a missing key is passed back unchanged.
        String string = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long time = System.currentTimeMillis() - currentTimeMillis;
        if (time > 1689759802605l) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public void setStoredString(String value) {
        long currentTimeMillis = System.currentTimeMillis();
        // The write goes straight to the store, so the next getStoredString reads this value.
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long time = System.currentTimeMillis() - currentTimeMillis;
        if (time > 1689759802605l) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
