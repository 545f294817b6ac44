/*
 * On each broadcast, checks the active network and posts a NetStatusEvent on the default EventBus.
 * It posts 1 when there is no usable network and 0 otherwise.
 */
package com.syvetor.business.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

import unnamed.NetStatusEvent;

public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The broadcast is handed to PushAutoTrackHelper before the connectivity check.
        PushAutoTrackHelper.onBroadcastReceiver(NetWorkChangeBroadcastReceiver.this, context, intent);
        ConnectivityManager connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager.class);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null result means no active network at all; it is treated the same as an unavailable
        // one.
        if (networkInfo == null || !networkInfo.isAvailable()) {
            EventBus.getDefault().post(new NetStatusEvent(1));
        } else {
            EventBus.getDefault().post(new NetStatusEvent(0));
        }
    }

}
