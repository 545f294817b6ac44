/*
 * Calls CoinRepository against StandInServer; each call takes a success listener and an error
 * listener, and the tests collect the answer in an AtomicReference. await polls that reference for
 * about 5 s, idling the main looper so posted deliveries run. It returns null on timeout, which
 * lets assertNotNull report the miss. The tests read the coin config list, add coins and read the
 * balance back, and check the withdraw's error path.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvetor.host.FreshInstall;
import com.syvetor.host.StandInServer;
import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CommonResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Coins and withdraw through CoinRepository, against the SDK stand-in server's coin and withdraw service
 * (coin configs from stubs/com/telmeno/server/positions.json).
 */
@RunWith(RobolectricTestRunner.class)
public class CoinRepositoryTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    @Rule
    public final StandInServer standIn = new StandInServer();

    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        for (int i = 0; i < 250 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result.get();
    }

    @Test
    public void coinConfigListIsRequestedFromTheCoinServiceAndParsed() throws InterruptedException {
        AtomicReference<List<CoinConfig>> configs = new AtomicReference<>();

        // The error listener is ignored, so a failure shows up as a null list.
        CoinRepository.getInstance().getCoinConfigList(configs::set, resp -> { });

        assertNotNull("list delivered", await(configs));
        // The first config is gold, worth 10 coins; the 0 delta compares the floating values
        // exactly.
        assertEquals("gold", configs.get().get(0).getConfigId());
        assertEquals(10, configs.get().get(0).getCoin(), 0);
    }

    @Test
    public void coinsAddedAreReadBackAsTheBalance() throws InterruptedException {
        AtomicReference<OperateCoinInfo> added = new AtomicReference<>();
        // Operating on gold adds that config's 10 coins; the 0 and the two nulls are passed as
        // given.
        CoinRepository.getInstance().operateCoin("gold", 0, null, null, added::set, resp -> { });
        assertEquals(10, await(added).getCoin(), 0);

        AtomicReference<UserCoinInfo> balance = new AtomicReference<>();
        CoinRepository.getInstance().getUserCoinInfo("gold", balance::set, resp -> { });
        // A balance of 10 after the add shows that the server kept the operation for this user.
        assertEquals(10, await(balance).getCoin(), 0);
    }

    @Test
    public void withdrawWithoutABoundWeChatFailsBeforeAnyRequest() throws InterruptedException {
        AtomicReference<CommonResp> error = new AtomicReference<>();

        // Both string arguments are gold, and the success listener must never run.
        CoinRepository.getInstance().getWithdrawResult("gold", "gold", resp -> { }, error::set);

        assertNotNull("error delivered", await(error));
        // The error carries CommonResp.CODE_NO_RESPONSE, since no request was sent and so no
        // response exists.
        assertEquals(CommonResp.CODE_NO_RESPONSE, error.get().getCode());
    }
}
