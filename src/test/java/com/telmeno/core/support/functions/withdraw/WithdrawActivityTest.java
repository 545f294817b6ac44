/*
 * Opens WithdrawActivity against the coin service of StandInServer and reads its views by
 * position: child 0 is the balance, child 1 the withdraw button and child 2 the message line. The
 * balance and the failure text only arrive after background work, so awaitText polls a view until
 * its text begins with the expected prefix.
 */
package com.telmeno.core.support.functions.withdraw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvetor.host.FreshInstall;
import com.syvetor.host.StandInServer;
import com.telmeno.core.support.functions.common.CommonResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The withdraw screen over CoinRepository, against the SDK stand-in server's coin service; the withdraw needs a
 * bound WeChat, which this app's SDK user never has, so it fails before any request.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    @Rule
    public final StandInServer standIn = new StandInServer();

    /**
     * Runs up to 250 rounds of idling and 20 ms sleeps, about 5 s. It returns the text as it
     * stands even on timeout, so the caller's equality check shows what was actually displayed.
     */
    private static String awaitText(TextView view, String text) throws InterruptedException {
        for (int i = 0; i < 250 && !view.getText().toString().startsWith(text); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return view.getText().toString();
    }

    @Test
    public void theScreenShowsTheBalanceOfTheFirstCoinConfigThenTheWithdrawRequestsError() throws InterruptedException {
        WithdrawActivity activity = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        // The content frame holds the layout the activity set, and its children are read by index.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        TextView message = (TextView) root.getChildAt(2);

        // 0.0 is a fresh install's balance, printed as a double after the label.
        assertEquals("金币：0.0", awaitText((TextView) root.getChildAt(0), "金币："));

        root.getChildAt(1).performClick();
        // The error code sits inside full-width brackets after the failure text, so the expected
        // string is built from CommonResp's constant.
        assertEquals("提现失败（" + CommonResp.CODE_NO_RESPONSE + "）", awaitText(message, "提现失败"));
    }
}
