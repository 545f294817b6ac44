/*
 * Stand-in for UMeng Share's UMShareAPI (com.umeng.umsdk:share-core), which no registry here serves:
 * no platform app is installed unless a test marks it so; a share or login to a platform that is not
 * installed ends in the listener's error callback, on the calling thread; a login (getPlatformInfo) to an
 * installed platform is cancelled unless a test has set the profile it answers with.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class UMShareAPI {

    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final Set<SHARE_MEDIA> INSTALLED = Collections.synchronizedSet(EnumSet.noneOf(SHARE_MEDIA.class));
    private static final Map<SHARE_MEDIA, Map<String, String>> PROFILES = new ConcurrentHashMap<>();

    UMShareConfig config;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** For tests only: marks a platform's app as installed or not. */
    public static void setInstalledForTest(SHARE_MEDIA platform, boolean installed) {
        if (installed) {
            INSTALLED.add(platform);
        } else {
            INSTALLED.remove(platform);
        }
    }

    /** For tests only: the profile a login to the platform completes with (null: the login is cancelled). */
    public static void setPlatformInfoForTest(SHARE_MEDIA platform, Map<String, String> profile) {
        if (profile == null) {
            PROFILES.remove(platform);
        } else {
            PROFILES.put(platform, new HashMap<>(profile));
        }
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return platform != null && INSTALLED.contains(platform);
    }

    public void doShare(Activity activity, ShareAction action, UMShareListener listener) {
        SHARE_MEDIA platform = action.platform;
        if (listener == null) {
            return;
        }
        if (!isInstall(activity, platform)) {
            listener.onError(platform, new Exception(platform == null ? "no platform set" : "not installed"));
            return;
        }
        listener.onStart(platform);
        // Both callbacks run at once on the calling thread, whereas UMeng Share opens the
        // platform's app and reports the result later.
        listener.onResult(platform);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        auth(activity, platform, ACTION_GET_PROFILE, listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        auth(activity, platform, ACTION_DELETE, listener);
    }

    /**
     * Empty here, whereas UMeng Share's version passes the platform app's returned result on to
     * the pending share or login listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    private void auth(Activity activity, SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        if (!isInstall(activity, platform)) {
            listener.onError(platform, action, new Exception("not installed"));
            return;
        }
        listener.onStart(platform);
        if (action == ACTION_DELETE) {
            listener.onComplete(platform, action, new HashMap<String, String>());
            return;
        }
        Map<String, String> profile = PROFILES.get(platform);
        if (profile == null) {
            listener.onCancel(platform, action);
        } else {
            listener.onComplete(platform, action, new HashMap<>(profile));
        }
    }
}
