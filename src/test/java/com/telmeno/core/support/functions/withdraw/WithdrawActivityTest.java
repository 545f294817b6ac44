package com.telmeno.core.support.functions.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvetor.host.FreshInstall;
import com.telmeno.core.support.functions.common.CommonResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J27: the withdraw screen over CoinRepository. The SDK server's coin service isn't served here (no host set), so the
 * balance ends in its error path; the withdraw needs a bound WeChat, which this app's SDK user never has.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    private static String awaitText(TextView view, String text) throws InterruptedException {
        for (int i = 0; i < 250 && !view.getText().toString().startsWith(text); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return view.getText().toString();
    }

    @Test
    public void theScreenShowsTheBalanceRequestsErrorThenTheWithdrawRequestsError() throws InterruptedException {
        WithdrawActivity activity = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        TextView message = (TextView) root.getChildAt(2);

        String loadError = awaitText(message, "金币加载失败");
        assertTrue(loadError, loadError.startsWith("金币加载失败（" + CommonResp.CODE_NO_RESPONSE + "）"));
        assertTrue("the coin request was sent", loadError.contains("/api/coin/config/list"));

        root.getChildAt(1).performClick();
        assertEquals("提现失败（" + CommonResp.CODE_NO_RESPONSE + "）", awaitText(message, "提现失败"));
    }
}
