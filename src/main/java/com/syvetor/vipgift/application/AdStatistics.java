/*
 * Receives third-party statistics events and forwards only names listed in EVENTS through
 * NetRequestSender, logging the event and its properties. On a response, any non-empty value under
 * the decoded key is saved via StatsStore, and request errors are logged. getAdConfig registers
 * this class with the ad configuration.
 */
package com.syvetor.vipgift.application;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.statistics.StatsStore;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import unnamed.NetRequestSender;

public class AdStatistics implements IThirdPartyStatistics {
    
    /**
     * Fixed-size list from Arrays.asList; an event is uploaded only when its name equals an entry.
     */
    private static final List<String> EVENTS = Arrays.asList();
    
    @Override
    public void execUpload(Context context, String eventName, JSONObject property) {
        // Exceptions raised while logging or sending are printed and swallowed. A null property
        // would throw in toString and end up there as well.
        if(EVENTS.contains(eventName)) {
            try {
                LogUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) + property.toString());
                NetRequestSender.getInstance().sendRequest(property, response -> {
                    LogUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), response.toString());
                    String adIdKey = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (!TextUtils.isEmpty(adIdKey)) {
                        StatsStore.saveValue(adIdKey);
                    }
                }, error -> {
                    LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), error);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
