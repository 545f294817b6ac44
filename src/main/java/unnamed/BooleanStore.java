/*
 * Persists one boolean flag in a SharedPrefsHelper store opened on the ad context. Each get and
 * each set goes straight to the store. Reads fall back to true, so the flag reads as set until
 * something writes false.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;

public class BooleanStore {
    private final SharedPrefsHelper store;

    public BooleanStore() {
        store = new SharedPrefsHelper(AdConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean getStoredBoolean() {
        long currentTimeMillis = System.currentTimeMillis();
        // A missing entry yields true, so only an explicit setStoredBoolean(false) makes this
        // method return false.
        boolean result = store.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        long time = System.currentTimeMillis() - currentTimeMillis;
        if (time > 1689759802606l) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setStoredBoolean(boolean value) {
        // The store write is the only effect; the elapsed-time print below fires only past its
        // threshold.
        long currentTimeMillis = System.currentTimeMillis();
        store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long time = System.currentTimeMillis() - currentTimeMillis;
        if (time > 1689759802606l) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
