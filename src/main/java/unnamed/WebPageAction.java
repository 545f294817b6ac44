/*
 * Opens an in-app web page from a JSON action message. When the action field matches one fixed
 * value and a nested extra object is present, it copies many string and boolean settings from that
 * object into a new Intent, each with its own default. It also adds the link URL, the ad scene id
 * and source, and a link with the ad path attached, then starts one of two web view activities
 * chosen by the style number. Any other action, a missing extra object or an exception returns
 * false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.syvetor.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.CommonWebViewStyle1Activity;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.statistics.StatisticsHelper;

import org.json.JSONObject;

public class WebPageAction extends AbstractActionHandler {

    @Override
    public boolean canHandle(Context context, String data) {
        long startTime = System.currentTimeMillis();

        try {
            JSONObject jsonObject = new JSONObject(data);
            String action = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // This is read before the action test; a null here fails the condition, so a matching
            // action without an extra object still returns false.
            JSONObject extraData = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && extraData != null) {
                // optInt gives 0 when the style is absent or not numeric. Only 1 selects the
                // style-1 activity below, so 0, 2 or any other value opens the common one.
                int webViewStyle = extraData.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webViewStyle);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                String linkUrl = extraData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), linkUrl);
                // Each boolean has an explicit default: with true, the setting stays on unless the
                // JSON sends false; with false, it stays off unless the JSON sends true.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                String adSceneId = extraData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String adSoure = extraData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adSceneId);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adSoure);
                // Strings are immutable, so linkUrl keeps its original value in the earlier extra;
                // the ad-path variant is stored under a separate key.
                String adSourekey = StatisticsHelper.attachAdPath(linkUrl, new SceneAdPath(adSceneId, adSoure));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adSourekey);
                // setFlags replaces the flags rather than adding to them. On this fresh Intent
                // that leaves only NEW_TASK, which is needed because the context may not be an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Without a default, optBoolean gives false when the key is missing.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // This runs after the fixed extras and before the style-1 overrides below, and
                // that order decides which value survives when keys repeat.
                IntentExtrasHelper.putExtrasFromJson(intent, extraData);
                IntentExtrasHelper.putExtras(intent, StringDecoder.decode(new byte[]{}, new byte[]{}), linkUrl);
                if (webViewStyle == 1) {
                    intent.setClass(context, CommonWebViewStyle1Activity.class);
                    // These two are written after the JSON copy, so they are always false for the
                    // style-1 page; putExtra replaces any earlier value under the same key.
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                } else {
                    String title = extraData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    intent.setClass(context, CommonWebViewActivity.class);
                }
                // If the activity cannot be started, the exception is caught below and the method
                // returns false.
                context.startActivity(intent);
            } else {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1689759802470L){
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1689759802470L){
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;

        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1689759802470L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

}
