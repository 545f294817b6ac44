/*
 * Turns a JSON action message into a call that shows a general dialog. When the action field
 * matches one fixed value, it reads the dialog kind, an extra string, and an ad scene id and
 * source from a nested object, then passes them to the support service. A missing nested object, a
 * different action or any exception makes it return false; true means the dialog launch call
 * returned normally.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceManager;

import org.json.JSONObject;

public class GeneralDialogAction extends AbstractActionHandler {

    @Override
    public boolean canHandle(Context context, String data){
        long startTime = System.currentTimeMillis();

        try {
            JSONObject jsonObject = new JSONObject(data);
            String action = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                // optJSONObject returns null both when the key is absent and when it holds a
                // non-object value, so both cases stop here with false.
                JSONObject extraData = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (extraData == null) {
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1689759802470L){
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                // optInt falls back to 0 when the key is missing or not numeric, so a message with
                // no kind still launches with kind 0.
                int dialogKind = extraData.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String dialogExtra = extraData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String adSceneId = extraData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String adScoure = extraData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A missing id or source becomes an empty string rather than null, because
                // optString defaults to an empty string.
                SceneAdPath sceneAdId = new SceneAdPath(adSceneId, adScoure);
                ServiceManager.getService(ISupportService.class).LaunchGeneralDialog(context, dialogKind, dialogExtra, sceneAdId);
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
