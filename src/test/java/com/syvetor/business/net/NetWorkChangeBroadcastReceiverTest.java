/*
 * Drives the manifest-registered connectivity receiver with two CONNECTIVITY_ACTION broadcasts:
 * first with no active network, then with a connected Wi-Fi network. This object is registered as
 * an EventBus subscriber and must receive the matching NetStatusEvent codes in that order.
 */
package com.syvetor.business.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.syvetor.host.FreshInstall;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.NetStatusEvent;

/** The manifest's connectivity receiver posts the network state to EventBus subscribers. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NetWorkChangeBroadcastReceiverTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    private final List<Integer> statuses = new ArrayList<>();

    /**
     * The default thread mode delivers on the posting thread, appending each code to statuses.
     */
    @Subscribe
    public void onNetStatus(NetStatusEvent event) {
        statuses.add(event.status);
    }

    @Test
    public void aConnectivityChangeReachesSubscribersAsLostThenBack() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        EventBus.getDefault().register(this);
        try {
            // A null active network is the no-network case, expected as status 1.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // In paused looper mode the broadcast reaches the receiver only when the main looper
            // is idled.
            shadowOf(Looper.getMainLooper()).idle();

            // A connected Wi-Fi network, expected to arrive as status 0.
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                    NetworkInfo.State.CONNECTED));
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Unregistered in finally so that a failure does not leave this instance on the shared
            // default bus.
            EventBus.getDefault().unregister(this);
        }
        // Exactly two events are expected, loss then recovery; a duplicate or missing post fails
        // here.
        assertEquals(Arrays.asList(1, 0), statuses);
    }
}
