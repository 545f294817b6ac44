/*
 * A single shared instance wraps one SharedPrefsHelper, built from AdConfig.getContext() on the
 * first getInstance call. Through that helper it keeps counters, a launch timestamp, a value that
 * adds up within the current day, and session fields such as a token, user id, device id, status
 * and readiness flag. Each method reads or writes single entries by key. Callers reach every
 * method through getInstance, since the constructor is private.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;

import java.util.Calendar;

public class PrefsManager {

    /**
     * Created on the first getInstance call and returned unchanged on every later call.
     */
    private static PrefsManager instance;
    private SharedPrefsHelper prefs;
    private static boolean initialized = false;

    public static PrefsManager getInstance() {
        long start = System.currentTimeMillis();

        if (instance == null) {
            instance = new PrefsManager();
        }
        PrefsManager aux = instance;
        long elapsed = System.currentTimeMillis() - start;if(elapsed > 1689759802870L){System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));};return aux;
    }

    private PrefsManager() {

        // The helper is built once here, so every read and write in this class goes through this
        // one object and the context captured at creation.
        this.prefs = new SharedPrefsHelper(AdConfig.getContext(), StringDecoder.decode(new byte[] {}, new byte[] {}));
    }


    public boolean hasCount() {
        long start = System.currentTimeMillis();

        // Only a stored value strictly above zero gives true; zero or a negative value gives
        // false.
        boolean result = prefs.getLong(StringDecoder.decode(new byte[] {}, new byte[] {})) > 0;
        long elapsed = System.currentTimeMillis() - start;if(elapsed > 1689759802870L){System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));};return result;
    }

    public void resetCounters() {
        long start = System.currentTimeMillis();

        // Sets two long entries and one int entry back to zero in a single call.
        prefs.putLong(StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
        prefs.putInt(StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
        prefs.putLong(StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
        long elapsed = System.currentTimeMillis() - start;if(elapsed > 1689759802870L){System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));};
    }


    public void recordLaunch() {

        long start = System.currentTimeMillis();
        // Stores the current time in milliseconds first, then raises the int from getCount by one.
        // For example, a stored 4 becomes 5.
        prefs.putLong(StringDecoder.decode(new byte[] {}, new byte[] {}), System.currentTimeMillis());
        prefs.putInt(StringDecoder.decode(new byte[] {}, new byte[] {}), getCount() + 1);
        long elapsed = System.currentTimeMillis() - start;if(elapsed > 1689759802870L){System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));};
    }


    public boolean isCountSet() {
        long start = System.currentTimeMillis();

        // Unlike hasCount, this tests for non-zero, so a negative stored value also counts as set.
        boolean result = prefs.getLong(StringDecoder.decode(new byte[] {}, new byte[] {})) != 0;
        long elapsed = System.currentTimeMillis() - start;if(elapsed > 1689759802870L){System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));};return result;
    }

    public int getCount() {
        long start = System.currentTimeMillis();

        // Returns the stored int unchanged, with no range check.
        int result = prefs.getInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
        long elapsed = System.currentTimeMillis() - start;if(elapsed > 1689759802870L){System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));};return result;
    }

    public boolean hasPositiveCount() {
        long start = System.currentTimeMillis();

        // True only for a stored int above zero.
        boolean result = prefs.getInt(StringDecoder.decode(new byte[] {}, new byte[] {})) > 0;
        long elapsed = System.currentTimeMillis() - start;if(elapsed > 1689759802870L){System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));};return result;
    }

    public int getTotalCount() {
        long start = System.currentTimeMillis();

        int aux = prefs.getInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
        long elapsed = System.currentTimeMillis() - start;if(elapsed > 1689759802870L){System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));};return aux;
    }

    public void setCount(int count) {
        long start = System.currentTimeMillis();

        // Overwrites the int entry outright, so any count from recordLaunch is replaced.
        prefs.putInt(StringDecoder.decode(new byte[] {}, new byte[] {}), count);
        long elapsed = System.currentTimeMillis() - start;if(elapsed > 1689759802870L){System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));};
    }


    public long addToCounter(int n) {
        long start = System.currentTimeMillis();

        // Reads the stored long, adds n and writes the sum back, then returns the new total. For
        // example, stored 10 with n 3 gives 13. A negative n lowers the total.
        long aux = prefs.getLong(StringDecoder.decode(new byte[] {}, new byte[] {}));
        aux += n;
        prefs.putLong(StringDecoder.decode(new byte[] {}, new byte[] {}), aux);
        long elapsed = System.currentTimeMillis() - start;if(elapsed > 1689759802870L){System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));};return aux;
    }


    public long addDailyValue(int n) {
        long start = System.currentTimeMillis();

        long res;
        // Day of the year from the default Calendar, in the range 1 to 366. Only this day number
        // is compared later, not the year.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        String aux = prefs.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // With nothing stored yet, the entry starts as today's day, the separator and n, and n is
        // returned.
        if (TextUtils.isEmpty(aux)) { // nothing stored yet
            prefs.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), today + StringDecoder.decode(new byte[] {}, new byte[] {}) + n);
            long elapsed = System.currentTimeMillis() - start;if(elapsed > 1689759802870L){System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));};return n;
        } else {
            // stored as day and amount joined by a separator
            String[] values = aux.split(StringDecoder.decode(new byte[] {}, new byte[] {}));
            // These defaults apply if parsing fails, including when the separator is missing and
            // values[1] is out of bounds. With both defaults, day equals today and the result
            // becomes n + n: today 45 and n 5 gives 10. If only the amount fails to parse, the
            // stored day is kept and amount stays n.
            int day = today;
            long amount = n;
            try {
                day = Integer.parseInt(values[0]);
                amount = Long.parseLong(values[1]);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // On the same day the amounts add up: stored 45 with 20, today 45 and n 5 gives 25. On
            // a different day the total restarts at n, so today 46 gives 5.
            if (today == day) {
                res = amount + n;
            } else {
                res = n;
            }
            // Rewrites the entry with today's day, so the next call compares against today.
            prefs.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), today + StringDecoder.decode(new byte[] {}, new byte[] {}) + res);

            long elapsed = System.currentTimeMillis() - start;if(elapsed > 1689759802870L){System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));};return res;
        }
    }

    public boolean hasToken() {
        long start = System.currentTimeMillis();

        // Both null and an empty string count as no token, because TextUtils.isEmpty treats them
        // alike.
        boolean result = !TextUtils.isEmpty(prefs.getString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        long elapsed = System.currentTimeMillis() - start;if(elapsed > 1689759802870L){System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));};return result;
    }

    public void saveSettings(String token, String userId, String deviceId, int status, boolean sdkReady) {
        long start = System.currentTimeMillis();

        // Writes all five values one after another. The status is stored as an int and sdkReady as
        // a boolean.
        prefs.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), token);
        prefs.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), userId);
        prefs.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), deviceId);
        prefs.putInt(StringDecoder.decode(new byte[] {}, new byte[] {}), status);
        prefs.putBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), sdkReady);
        long elapsed = System.currentTimeMillis() - start;if(elapsed > 1689759802870L){System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));};
    }

    public String getToken() {
        long start = System.currentTimeMillis();

        // Returns whatever string the helper gives back for this key, without any check.
        String aux = prefs.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
        long elapsed = System.currentTimeMillis() - start;if(elapsed > 1689759802870L){System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));};return aux;
    }


    public String getUserId() {
        long start = System.currentTimeMillis();

        String aux = prefs.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
        long elapsed = System.currentTimeMillis() - start;if(elapsed > 1689759802870L){System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));};return aux;
    }

    public String getDeviceId() {
        long start = System.currentTimeMillis();

        String aux = prefs.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
        long elapsed = System.currentTimeMillis() - start;if(elapsed > 1689759802870L){System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));};return aux;
    }


    public void clearSession() {
        long start = System.currentTimeMillis();

        // Blanks three string entries, sets an int to -1 and a long to 0, and removes one entry
        // entirely. Removing it, rather than blanking it, means a later contains check on that key
        // returns false.
        prefs.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), "");
        prefs.putInt(StringDecoder.decode(new byte[] {}, new byte[] {}), -1);
        prefs.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), "");
        prefs.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), "");
        prefs.putLong(StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
        prefs.remove(StringDecoder.decode(new byte[] {}, new byte[] {}));
        long elapsed = System.currentTimeMillis() - start;if(elapsed > 1689759802870L){System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));};
    }

    public void resetStatus() {
        long start = System.currentTimeMillis();

        // Uses -1 as the reset value, the same value clearSession writes.
        prefs.putInt(StringDecoder.decode(new byte[] {}, new byte[] {}), -1);
        long elapsed = System.currentTimeMillis() - start;if(elapsed > 1689759802870L){System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));};
    }

    public boolean isReady() {
        long start = System.currentTimeMillis();

        // The contains check comes first, so an absent entry gives false whatever default
        // getBoolean would return. The flag must also be true.
        boolean result = prefs.contains(StringDecoder.decode(new byte[] {}, new byte[] {})) && prefs.getBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}));
        long elapsed = System.currentTimeMillis() - start;if(elapsed > 1689759802870L){System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));};return result;
    }

    /**
     * The key strings are decoded once, when this nested class is first initialized. Only keyAll
     * is visible outside it.
     */
    private static final class PrefKeys {
        private static final String keyB = StringDecoder.decode(new byte[] {}, new byte[] {});
        private static final String keyC = StringDecoder.decode(new byte[] {}, new byte[] {});
        private static final String keyD = StringDecoder.decode(new byte[] {}, new byte[] {});
        private static final String keyE = StringDecoder.decode(new byte[] {}, new byte[] {});
        private static final String keyF = StringDecoder.decode(new byte[] {}, new byte[] {});
        private static final String keyG = StringDecoder.decode(new byte[] {}, new byte[] {});
        private static final String keyH = StringDecoder.decode(new byte[] {}, new byte[] {});
        private static final String keyI = StringDecoder.decode(new byte[] {}, new byte[] {});
        private static final String keyJ = StringDecoder.decode(new byte[] {}, new byte[] {});
        public static final String keyAll = StringDecoder.decode(new byte[] {}, new byte[] {});
    }

}
