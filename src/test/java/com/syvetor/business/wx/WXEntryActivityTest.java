/*
 * Checks that WXPayEntryActivity's onResp passes a cancelled WeChat pay result on in two ways: to
 * the callback set on WxPayCallbackManager, and as a PayEvent on the default EventBus. The test
 * subscribes only around the onResp call, then checks that both carry code 1, that the manager's
 * callback is cleared, and that the screen is finishing.
 */
package com.syvetor.business.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.dralevia.mxcy.wxapi.WXPayEntryActivity;
import com.syvetor.business.pay.PayEvent;
import com.syvetor.business.pay.wxpay.WxPayCallbackManager;
import com.syvetor.host.FreshInstall;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The WeChat callback screen hands WeChat's pay answer to the waiting payer and posts it as a PayEvent. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    /**
     * Collects the PayEvents delivered to onPayEvent while this test object is registered on the
     * bus.
     */
    private final List<PayEvent> events = new ArrayList<>();

    @Subscribe
    public void onPayEvent(PayEvent event) {
        events.add(event);
    }

    @Test
    public void aCancelledPayReachesThePayerAndTheAppAsCancel() {
        List<Pair<Integer, String>> heard = new ArrayList<>();
        WxPayCallbackManager.getInstance().setCallback(heard::add);
        WXPayEntryActivity screen = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // Registering after setup means only events from onResp are collected, and the finally
        // unregisters even if onResp throws, so the default bus keeps no reference to this test.
        EventBus.getDefault().register(this);
        try {
            screen.onResp(cancelled);
        } finally {
            EventBus.getDefault().unregister(this);
        }

        // The cancel error code ERR_USER_CANCEL reaches the payer and the event alike as code 1.
        assertEquals(Integer.valueOf(1), heard.get(0).first);
        assertEquals(1, events.get(0).code);
        // The manager drops its callback after one answer, so a later payment has to set a new
        // one.
        assertNull(WxPayCallbackManager.getInstance().getCallback());
        assertTrue(screen.isFinishing());
    }
}
