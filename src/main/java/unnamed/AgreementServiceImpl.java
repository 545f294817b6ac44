/*
 * Implements IAgreementService by sending each agreement button press to AnalyticsHelper as a
 * privacy_agreement_action event with btn_id; init does nothing.
 */
package unnamed;

import android.content.Context;

import com.syvetor.business.router.agreement.IAgreementService;
import com.syvetor.business.utils.AnalyticsHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 隐私协议弹窗上的操作作为统计事件上报
 */
public class AgreementServiceImpl implements IAgreementService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void recordAction(int btnId) {
        try {
            AnalyticsHelper.trackEvent("privacy_agreement_action", new JSONObject().put("btn_id", btnId));
        } catch (JSONException e) {
            // If building the properties fails, the trace is printed and no event is sent.
            e.printStackTrace();
        }
    }
}
