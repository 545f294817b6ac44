/*
 * Runs a complete WeChat pay request through WXPayUtils.startWxPay on a bare Robolectric activity.
 * Every result the callback receives is collected into a list. The assertions fix both the outcome
 * the caller hears and that WxPayCallbackManager holds no callback once startWxPay returns.
 */
package com.syvetor.business.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.util.Pair;

import com.syvetor.business.pay.wxpay.WxPayCallbackManager;
import com.syvetor.host.FreshInstall;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** WeChat pay: a pay bean goes to the real WeChat OpenSDK; with no WeChat on the device the payer hears "other". */
@RunWith(RobolectricTestRunner.class)
public class WXPayUtilsTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    @Test
    public void aPayWithoutWeChatEndsUnpaidForTheCaller() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppWXPayBean bean = new AppWXPayBean();
        bean.appId = "wx0123456789abcdef";
        bean.partnerId = "1900000109";
        bean.prepayId = "wx201410272009395522657a690389285100";
        bean.packageStr = "Sign=WXPay";
        bean.nonceStr = "5K8264ILTKCH16CQ2502SI8ZNMTM67VS";
        bean.timestamp = "1412000000";
        bean.sign = "C380BEC2BFD727A4B6845133519F3AD6";
        // The method reference heard::add serves as the callback, so each report arrives as one
        // code and message pair. The list size then shows how many times the caller was told.
        List<Pair<Integer, String>> heard = new ArrayList<>();

        WXPayUtils.startWxPay(activity, bean, heard::add);

        assertEquals(1, heard.size());
        assertEquals(Integer.valueOf(3), heard.get(0).first);
        // Checked after the result, so the pay attempt leaves no callback registered behind it.
        assertNull(WxPayCallbackManager.getInstance().getCallback());
    }
}
