/*
 * Exercises the IAccountService from RouterManager under Robolectric, with a set-up activity as
 * the login host. The WeChat and Alipay callbacks append a tag to one shared outcomes list, and
 * the WeChat result also keeps its RequestParams, so each test asserts exactly which callbacks
 * fired and in what order. UMShareAPI's test hooks fake whether WeChat is installed and what
 * profile it returns, and tearDown resets them and the debug switch. Bind requests go through
 * Volley and are awaited by polling, while the channel test reads back the value it wrote.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayLoginCallback;
import com.syvetor.host.FreshInstall;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The account service as its callers use it: WeChat and Alipay logins, the bind requests, the channel. */
@RunWith(RobolectricTestRunner.class)
public class AccountServiceTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    private IAccountService account;
    private Activity activity;
    /**
     * Shared by both callbacks: the order of its entries records which callbacks fired and in what
     * sequence.
     */
    private final List<String> outcomes = new ArrayList<>();
    /**
     * Stays null unless the WeChat login reaches onResult.
     */
    private RequestParams profile;

    private final Callback2 weChat = new Callback2() {
        @Override
        public void onResult(RequestParams params) {
            profile = params;
            outcomes.add("result");
        }

        @Override
        public void onError(String error) {
            outcomes.add("error");
        }

        @Override
        public void onCancel() {
            outcomes.add("cancel");
        }
    };

    private final AlipayLoginCallback alipay = new AlipayLoginCallback() {
        @Override
        public void onResult(AlipayAuthBean bean) {
            outcomes.add("alipay result");
        }

        @Override
        public void onError(String error) {
            outcomes.add("alipay error");
        }

        @Override
        public void onCancel() {
            outcomes.add("alipay cancel");
        }
    };

    @Before
    public void setUp() {
        account = RouterManager.getInstance().getAccountService();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // These settings are set through static calls, so they are reset after each test to keep
        // them from reaching the next one.
        DebugSwitch.setDebug(false);
        UMShareAPI.setInstalledForTest(SHARE_MEDIA.WEIXIN, false);
        UMShareAPI.setPlatformInfoForTest(SHARE_MEDIA.WEIXIN, null);
    }

    @Test
    public void aWeChatLoginHandsTheProfileToItsCallback() {
        // WeChat's package name is hidden (""): only the debug switch lets AppHelper count it as installed.
        DebugSwitch.setDebug(true);
        // Marks WeChat as installed on the share SDK side; together with the debug switch, this
        // also passes the app's own installed check.
        UMShareAPI.setInstalledForTest(SHARE_MEDIA.WEIXIN, true);
        // the profile's keys are hidden too: every field of RequestParams reads the "" entry
        UMShareAPI.setPlatformInfoForTest(SHARE_MEDIA.WEIXIN, Collections.singletonMap("", "wx-open-1"));

        // The callback runs before the call returns, since outcomes is checked straight after it.
        account.authorizeWeixin(activity, weChat);

        assertEquals(List.of("result"), outcomes);
        // The first and the eleventh field both read the one entry, so both carry the same open
        // id.
        assertEquals("wx-open-1", profile.firstInfo);
        assertEquals("wx-open-1", profile.eleventhInfo);
    }

    @Test
    public void withoutTheAppsInstalledTheLoginsAnswerAnErrorBeforeTheirSdks() {
        // the stand-in would cancel this login: an error shows the app's own check stopped it first
        UMShareAPI.setInstalledForTest(SHARE_MEDIA.WEIXIN, true);

        // Only the share SDK side says WeChat is installed; without the debug switch the app's own
        // check fails and WeChat answers with an error, and Alipay answers with an error as well.
        account.authorizeWeixin(activity, weChat);
        account.authorizeAlipay(activity, alipay);

        assertEquals(List.of("error", "alipay error"), outcomes);
        // The error path never reached onResult, so no profile was kept.
        assertNull(profile);
    }

    @Test
    public void theBindRequestsGoOutAsWrittenAndEndInTheirErrorListeners() throws Exception {
        // Synchronized because the listeners write to it while the polling loop reads its size.
        List<VolleyError> errors = Collections.synchronizedList(new ArrayList<>());

        // their URLs are hidden strings, so the requests fail as the app's backend calls do here
        account.bindWeixin(new RequestParams(), response -> outcomes.add("bound"), errors::add);
        account.bindAlipay(new AlipayAuthBean("auth-1", "ali-1"), response -> outcomes.add("bound"), errors::add);
        // Waits up to 10 s for both errors, idling the main looper on each pass so Volley's
        // deliveries run.
        long deadline = System.currentTimeMillis() + 10_000;
        while (errors.size() < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(2, errors.size());
        // Neither bind reached its success listener.
        assertEquals(List.of(), outcomes);
    }

    @Test
    public void aNewActivationChannelIsKeptAsTheUsersChannel() {
        // The new value replaces the install's channel, and getChannel reads it back in the same
        // process.
        account.updateActivityChannel("store-7");

        assertEquals("store-7", account.getChannel());
    }
}
