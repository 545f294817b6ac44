/*
 * Opens the withdraw screen through the support service when a JSON action message names one fixed
 * action, and returns true once that call returns normally. Any other or empty action returns
 * false, and parse or service errors are printed and also return false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceManager;

import org.json.JSONObject;

public class WithdrawAction extends AbstractActionHandler {

    @Override
    public boolean canHandle(Context context, String data){
        long startTime = System.currentTimeMillis();

        try {
            // Null or malformed data throws here and ends in the catch, so the caller gets false
            // rather than an exception.
            JSONObject jsonObject = new JSONObject(data);
            String action = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // The service is looked up again on every call rather than cached.
                ServiceManager.getService(ISupportService.class).launchWithdrawActivity(context);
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
