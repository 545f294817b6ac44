/*
 * Alipay login and logout, both taking a Context and reporting through AlipayLoginCallback.
 */
package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.alipay.AlipayLoginCallback;

/**
 * 支付宝登录与解除授权
 */
public interface AlipayLoginApi {

    void loginAlipay(Context context, AlipayLoginCallback callback);

    void logoutAlipay(Context context, AlipayLoginCallback callback);
}
