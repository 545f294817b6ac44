/*
 * Handles an action message given as JSON text: when its action field equals one fixed value, it
 * opens the activity class set in the ad configuration as a new task and reports the message as
 * handled. Any other action, or text that fails to parse, yields false so the caller can try
 * another handler.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;

import org.json.JSONObject;

public class AdActivityAction extends AbstractActionHandler {

    @Override
    public boolean canHandle(Context context, String data) {
        long startTime = System.currentTimeMillis();

        try {
            // Null or malformed text throws here; the catch turns that into false instead of
            // letting it escape.
            JSONObject jsonObject = new JSONObject(data);
            String action = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                // Without a configured activity the action still counts as handled
                if (AdConfig.getParams() != null && AdConfig.getParams().getTargetActivityClass() != null) {
                    Intent intent = new Intent(context, AdConfig.getParams().getTargetActivityClass());
                    // Needed because the context may not be an Activity, and Android requires this
                    // flag to start an activity from any other context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } else {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1689759802471L){
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        } catch (Exception e) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1689759802471L){
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1689759802471L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

}
