/*
 * Builds a registration request from the caller's phone, password and name arguments, serializes
 * it to JSON with fastjson and passes it to the inherited sendRequest along with the app context
 * and the secondary account URL, so that the callback gets the outcome.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.support.net.decode.GameAccountRegisterRequest;

public class GameAccountRegister extends DefaultJsonRequest<Object> {
    public void register(String phone, String password, String nickName, String realName, ResponseCallback<Object> callBack) {
        long start = System.currentTimeMillis();
        GameAccountRegisterRequest result = new GameAccountRegisterRequest();
        result.setIdcard(realName);
        result.setPassword(password);
        result.setRealname(nickName);
        result.setUserName(phone);
        String json = JSON.toJSONString(result);
        sendRequest(AdConfig.getContext(), ApiUrls.accountUrlSecondary, json, callBack);
        long timeCost = System.currentTimeMillis() - start;
        // Only the time spent building and dispatching the request is measured here. A decoded
        // message is printed with that time only when it exceeds the fixed threshold.
        if (timeCost > 1689759802869L) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(timeCost + msg);
        }
    }
}
