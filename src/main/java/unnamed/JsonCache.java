/*
 * Persists one JSONObject as a string in a preferences store opened on the shared application
 * context, and reads it back.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonCache {
    /**
     * The preferences file name is decoded when each instance is created.
     */
    private final SharedPrefsHelper cache = new SharedPrefsHelper(AdCore.getContext(),
            StringDecoder.decode(new byte[]{}, new byte[]{}));

    public JSONObject getJson() {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject jSONObject = null;
        String string = this.cache.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing or empty stored value yields a new empty object rather than null.
        if (TextUtils.isEmpty(string)) {
            jSONObject = new JSONObject();
        } else {
            try {
                jSONObject = new JSONObject(string);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis <= 1689759802606L) {
            return jSONObject;
        }
        System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jSONObject;
    }

    public void saveJson(JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        // Stores the object's toString() form, which getJson turns back into an object with new
        // JSONObject(String).
        this.cache.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONObject.toString());
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1689759802606L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
