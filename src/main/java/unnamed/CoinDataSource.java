/*
 * Declares the asynchronous coin and withdrawal queries. Every method returns nothing and reports
 * either through a CallBackListener with its typed result or through a CallBackErrorListener.
 */
package unnamed;

import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 金币与提现的数据来源
 */
public interface CoinDataSource {

    void getCoinConfigList(CallBackListener<List<CoinConfig>> listener, CallBackErrorListener errorListener);

    /**
     * Fetches one config by its id, while getCoinConfigList fetches all of them.
     */
    void getCoinConfig(String configId, CallBackListener<CoinConfig> listener, CallBackErrorListener errorListener);

    /**
     * Unlike operateCoinV2, this variant also takes an SDK token; both deliver an OperateCoinInfo.
     */
    void operateCoin(String config_id, int position, Double secret_key, String sdkToken,
                     CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener);

    void operateCoinV2(String config_id, int position, Double secret_key,
                       CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener);

    /**
     * Delivers raw JSON rather than a bean, as the three list methods below do with a JSONArray.
     */
    void getUserInfo(String config_id, int count, CallBackListener<JSONObject> listener, CallBackErrorListener errorListener);

    void getUserCoinInfo(String config_id, CallBackListener<UserCoinInfo> listener, CallBackErrorListener errorListener);

    void getCoinList(String config_id, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener);

    void getRecordList(String config_id, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener);

    void getTaskList(String config_id, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener);

    /**
     * Takes configId and config_id as two separate strings; bindAndWithdraw takes both as well,
     * plus an int type.
     */
    void getWithdrawResult(String configId, String config_id, CallBackListener<CommonResp> listener,
                           CallBackErrorListener errorListener);

    void bindAndWithdraw(int type, String configId, String config_id, CallBackListener<CommonResp> listener,
                         CallBackErrorListener errorListener);
}
