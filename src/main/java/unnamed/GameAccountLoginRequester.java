/*
 * Sends account login requests to ApiUrls.accountLoginUrl, either with a password or with a code.
 * The request object is serialized with fastjson, and the inherited DefaultJsonRequest encrypts it
 * and parses the reply into GameAccountLoginResponse.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.net.RequestCallback;
import com.telmeno.core.support.net.decode.GameAccountLoginRequest;
import com.telmeno.core.support.net.decode.GameAccountLoginResponse;

public class GameAccountLoginRequester extends DefaultJsonRequest<GameAccountLoginResponse> {

    public void loginWithPassword(String accountId, String password, RequestCallback<GameAccountLoginResponse> callback) {
        long begin = System.currentTimeMillis();
        // Sets the password and leaves the code null. By default fastjson omits null fields from
        // the JSON.
        GameAccountLoginRequest request = new GameAccountLoginRequest(accountId, password, null);

        final String jsonData = JSON.toJSONString(request);
        // Uses the context from AdConfig. The callback receives the parsed
        // GameAccountLoginResponse, or the error message.
        sendRequest(AdConfig.getContext(), ApiUrls.accountLoginUrl, jsonData, callback);
        long end = System.currentTimeMillis() - begin;
        if (end > 1689759802868L)
            System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public void loginWithCode(String accountId, String code, RequestCallback<GameAccountLoginResponse> callback) {
        long begin = System.currentTimeMillis();
        // Mirrors loginWithPassword, with the code set and the password left null.
        GameAccountLoginRequest request = new GameAccountLoginRequest(accountId, null, code);
        final String jsonData = JSON.toJSONString(request);
        sendRequest(AdConfig.getContext(), ApiUrls.accountLoginUrl, jsonData, callback);
        long end = System.currentTimeMillis() - begin;
        if (end > 1689759802868L)
            System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}
