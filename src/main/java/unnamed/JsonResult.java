/*
 * Response type holding a raw result, with a helper that reads an integer code from a nested
 * object when that result is JSON text.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResult extends BaseResponse {
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;
    public static final int CODE_8 = 8;
    public static final int CODE_9 = 9;
    public static final int CODE_10 = 10;
    public static final int CODE_11 = 11;
    public static final int CODE_12 = 12;
    public static final int CODE_13 = 13;
    public static final int CODE_14 = 14;
    public static final int CODE_15 = 15;
    public static final int CODE_16 = 16;

    public JsonResult() {
    }

    public JsonResult(int resultCode) {
        super(resultCode);
    }

    public JsonResult(int resultCode, Object result) {
        super(resultCode, result);
    }

    /**
     * Parses getResult as a JSON string, takes a nested object and reads an int field from it; a
     * JSONException from bad text or a missing key is printed and null returned, while a
     * non-String result fails the cast with an uncaught ClassCastException.
     */
    public Integer getResultCode() {
        JSONObject jsonObject;
        Integer num = null;
        try {
            jsonObject = new JSONObject((String) getResult()).getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (jsonObject == null) {
                return null;
            }
            num = Integer.valueOf(jsonObject.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
            return num;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return num;
    }
}
