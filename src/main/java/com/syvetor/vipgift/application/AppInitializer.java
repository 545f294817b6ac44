/*
 * Base pre-initialisation that the ad subclass runs first. It turns the debug switch off,
 * pre-inits Umeng with the meta-data app key and the channel, and sets automatic page collection.
 * It also installs a logger adapter that rejects every message. Later DebugSwitch checks in the
 * subclass read the value set here.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.vipgift.StringDecoder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import unnamed.DebugSwitch;
import unnamed.DeviceIdProvider;
import unnamed.LogAdapter;
import unnamed.LogFormatConfig;
import unnamed.LogPrinter;

public class AppInitializer extends BaseAppInitializer {

    private final boolean enableFlag = false;

    public AppInitializer(Application application) {
        super(application);
    }

    @Override
    public void initUmengSdk() {
        // Because debug is forced off first, the UMConfigure log flag set next is false.
        DebugSwitch.setDebug(false);
        UMConfigure.setLogEnabled(DebugSwitch.isDebug());
        String appKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String channel = String.valueOf(DeviceIdProvider.getChannel(application));
        UMConfigure.preInit(application, appKey, channel);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        
        // enableFlag is false, so thread info is off; no stack method lines are printed and the
        // method offset is 7.
        LogFormatConfig config = LogFormatConfig.newBuilder()
                .showThreadInfo(enableFlag)
                .methodCount(0)
                .methodOffset(7)
                .tag(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .build();
        
        // Log output stays disabled for every level
        LogPrinter.addLogAdapter(new LogAdapter(config) {
            @Override
            public boolean isLoggable(int level, String message) {
                return false;
            }
        });
    }
}
