/*
 * Defines the calls a Cocos game page makes through a DSBridge JavaScript bridge, plus static
 * helpers that implementations can delegate to. Each helper reads its arguments from the
 * JSONObject sent by the script, using decoded key names. It then does one Android action, such as
 * storage, routing, a toast, a loading dialog, a download or vibration. It answers either by
 * returning a JSON string or by calling a CompletionHandler. The download helpers build a
 * DownloadTask and a DownloadConfig of handlers and pass both to DownloadManager. The progress
 * variant sends interim JSON through setProgressData before its final complete call.
 */
package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.ByteTransformer;
import com.syvetor.base.utils.DensityUtils;
import com.syvetor.base.utils.IntentUtils;
import com.syvetor.base.utils.NotchHelper;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.download.update.CacheFileProvider;
import com.syvetor.business.download.update.DownloadNotifier;
import com.syvetor.business.download.update.DownloadStatusListener;
import com.syvetor.business.download.update.NotificationInstallCreator;
import com.syvetor.business.download.update.ProgressDownloadListener;
import com.syvetor.business.download.update.UpdateCacheDirProvider;
import com.syvetor.business.utils.ActivityStack;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BackgroundExecutor;
import unnamed.DownloadCallback;
import unnamed.DownloadConfig;
import unnamed.DownloadManager;
import unnamed.DownloadTask;
import unnamed.MainThreadPoster;
import unnamed.RouterManager;

import wendu.dsbridge.CompletionHandler;

public interface ICocosBridgeHandle {
    /**
     * Cocos没网的弹框
     */
    static void sShowNoNetworkDialog(Context activity, CompletionHandler handler) {
        // The dialog answers later through this lambda. The script then gets an empty JSON object
        // ({}), so it learns only that the dialog's callback ran.
        RouterManager.getInstance().getMainService().showNoNetworkDialog(activity, () -> {
            JSONObject jsObserver = new JSONObject();
            handler.complete(jsObserver.toString());
        });
    }

    /**
     * 通过外部应用打开链接
     */
    static void sOpenByBrowser(final Context activity, final JSONObject obj, final CompletionHandler rsp) {
        // optString gives an empty string when the key is absent, and that empty value is still
        // passed to openUri.
        String url = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject response = new JSONObject();
        try {
            // openUri's boolean result is copied as-is into the reply under a decoded key.
            boolean ok = IntentUtils.openUri(activity, url);
            if (ok) {
                response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            } else {
                response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // complete runs on every path, including after a caught JSONException, so the script
        // always gets a reply, even if that reply is an empty object.
        rsp.complete(response.toString());
    }

    /**
     * Builds a one-field JSON object naming the connection type. When the device is not connected,
     * or the type has no matching case, the field holds an empty string.
     */
    static String sGetNetworkState() {
        String networkState = "";
        if (NetworkUtils.isConnected()) {
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
            // Each listed NetworkType maps to its own decoded label. Any other enum value falls to
            // default and keeps the empty string.
            switch (networkType) {
                case NETWORK_ETHERNET:
                    networkState = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_WIFI:
                    networkState = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_4G:
                    networkState = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_3G:
                    networkState = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_2G:
                    networkState = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_UNKNOWN:
                    networkState = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                default:
                    break;
            }
        }
        JSONObject response = new JSONObject();
        try {
            response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkState);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response.toString();
    }

    /**
     * Silently does nothing for a null object or an empty message.
     */
    static void sTosat(JSONObject obj) {
        if (obj == null) {
            return;
        }
        final String msg = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        // Posting to the UI thread lets this be called from a bridge thread that is not the main
        // thread.
        MainThreadPoster.runOnUiThread(() -> ToastUtils2.makeText(AppHelper.getApplication(), msg, Toast.LENGTH_SHORT).show());
    }

    /**
     * isPrivacy only decides whether the NavCallback is used. Without it, the callback argument is
     * ignored.
     */
    static void sLaunch(JSONObject obj, NavCallback callback) {
        if (obj == null) {
            return;
        }
        String scheme = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isPrivacy = obj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(scheme)) {
            return;
        }
        try {
            Postcard postcard = ARouter.getInstance().build(Uri.parse(scheme));
            if (isPrivacy) {
                // The null context lets ARouter use its own context, while navigation results are
                // reported to the callback.
                postcard.navigation(null, callback);
            } else {
                postcard.navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike toast and launch, obj must not be null here. The stored key is a decoded prefix plus
     * the script's key. A missing default field gives an empty-string default.
     */
    static String sGetItem(JSONObject obj) {
        String key = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String defValue = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        return SpHelper.getInstance(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, defValue);
    }


    /**
     * Returns commit2's result, so the script learns whether the write was persisted. A missing
     * value field stores an empty string rather than removing the entry.
     */
    static boolean sSetItem(JSONObject obj) {
        final String key = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final String value = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        SpHelper spHelper = SpHelper.getInstance(AppHelper.getApplication());
        spHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, value);
        return spHelper.commit2();
    }


    /**
     * Uses the same prefixing as sGetItem and sSetItem. If the key field is absent, the prefix
     * alone is removed.
     */
    static void sRemoveItem(JSONObject obj) {
        SpHelper spHelper = SpHelper.getInstance(AppHelper.getApplication());
        String key = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        spHelper.removeKey(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
    }

    /**
     * Reuses curDialog when one is given. Otherwise it creates one on the activity behind context,
     * or, if there is none, on the top of ActivityStack. The returned dialog, or null when no
     * activity was found, is meant to be kept by the caller and passed back here and to
     * sHideLoading, so repeated shows reuse one dialog.
     */
    static LoadingV2Dialog sShowLoading(Context context, LoadingV2Dialog curDialog, JSONObject obj) {
        if (curDialog == null) {
            Activity activity = ActivityUtils.getActivityByContext(context);
            if (activity == null) {
                activity = ActivityStack.getInstance().getTopActivity();
            }

            if (activity != null) {
                curDialog = new LoadingV2Dialog(activity);
            }
        }
        if (curDialog != null) {
            // Without obj, a reused dialog keeps whatever image and cancelable settings it last
            // had.
            if (obj != null) {
                String imgUrl = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                // Defaults are an empty image URL and not cancelable. They are applied again on
                // every show that carries an obj.
                boolean cancelable = obj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

                curDialog.setImageUrl(imgUrl);
                curDialog.setCancelable(cancelable);
            }
            curDialog.show();
        }

        return curDialog;
    }

    /**
     * Null-safe, so hiding before any dialog was created does nothing.
     */
    static void sHideLoading(LoadingV2Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Converts the notch height from pixels to dp, so the script gets a density-independent value.
     */
    static double sNotchHeight(Activity context) {
        int notchHeight = NotchHelper.getNotchHeight(context);
        double height = DensityUtils.pxToDp(notchHeight);
        return height;
    }

    static String sUserInfo() {
        // Serializes whatever getUserInfo returns with fastjson. Its structure is decided by that
        // user object, not here.
        return JSON.toJSONString(RouterManager.getInstance().getUserService().getUserInfo());
    }

    /**
     * 下载APK
     */
    static void sDownloadApk(JSONObject object) {
        // The current-network flag is set on the task and also decides below whether
        // DownloadNotifier is added.
        boolean isCurrentNetworkDownload = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        String url = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // A missing name defaults to the current time in milliseconds, so each unnamed download
        // gets a distinct name.
        String name = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()));
        //下载配置
        DownloadTask downloadConfig = new DownloadTask();
        downloadConfig.setCurrentNetworkDownload(isCurrentNetworkDownload);
        downloadConfig.setUrl(url);
        downloadConfig.setName(name);
        //监听器
        DownloadConfig config = DownloadConfig.create();
        config.addHandler(new UpdateCacheDirProvider());
        // When the current-network flag is true, no DownloadNotifier handler is registered.
        if (!isCurrentNetworkDownload) {
            config.addHandler(new DownloadNotifier());
        }
        config.addHandler(new NotificationInstallCreator());
        config.addHandler(new DownloadStatusListener());
        //下载
        DownloadManager.getInstance().start(downloadConfig, config);
    }

    static boolean sIsAppinstall(JSONObject object) {
        // Returns false for a null object or an empty package name without querying AppHelper.
        if (object == null) {
            return false;
        }
        final String packageName = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        return AppHelper.isAppInstalled(AppHelper.getApplication(), packageName);
    }

    /**
     * 下载apk文件，并回传下载进度
     */
    static void sDownloadApkByProgressRate(JSONObject object, CompletionHandler handler) {
        String url = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // The name falls back to the URL, and the uuid falls back to a decoded default string.
        String name = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
        String mUuid = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty URL returns without ever calling handler, so the script receives no reply at
        // all.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        //下载配置
        DownloadTask downloadConfig = new DownloadTask();
        downloadConfig.setCurrentNetworkDownload(false);
        downloadConfig.setUrl(url);
        downloadConfig.setName(name);
        //监听器
        DownloadConfig config = DownloadConfig.create();
        // CacheFileProvider is keyed by the uuid. sDownloadApkFile later looks up finished files
        // with getCacheFile under a uuid, so both calls need the same uuid for a download to be
        // found.
        config.addHandler(new CacheFileProvider(mUuid));
        config.addHandler(new DownloadStatusListener());
        // The status field is 0 for start, 1 while downloading, 2 when done and -1 on failure.
        // Start and progress use setProgressData, which keeps the exchange open; done and error
        // call complete, which ends it.
        config.addHandler(new ProgressDownloadListener(new DownloadCallback() {
            @Override
            public void onStart() {
                JSONObject response = new JSONObject();
                try {
                    response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0); // 开始下载
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                handler.setProgressData(response.toString());
            }

            @Override
            public void onComplete(File apkFile) {
                JSONObject response = new JSONObject();
                try {
                    response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2); // 下载完成
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                handler.complete(response.toString());
            }

            @Override
            public void onProgress(long read, long total) {
                JSONObject response = new JSONObject();
                // Fraction of bytes read. For example, read 5,000,000 of total 20,000,000 gives
                // 0.25, and then 25.0 is passed to the decoded format string, followed by a
                // decoded suffix.
                double progressRate = read / (double) total;
                String progress;
                // A ratio above 1, as when read exceeds the reported total, gets a fixed decoded
                // string instead of a percentage above 100.
                if (progressRate > 1) {
                    progress = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    progress = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), progressRate * 100D) + StringDecoder.decode(new byte[]{}, new byte[]{});
                }


                try {
                    // Raw read and total go out with the formatted text, so the script can compute
                    // its own figure.
                    response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), read);
                    response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), total);
                    response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), progress);
                    response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1); // 正在下载
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                handler.setProgressData(response.toString());
            }

            @Override
            public void onError(Throwable e) {
                JSONObject response = new JSONObject();
                try {
                    response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1); // 下载失败
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                handler.complete(response.toString());
            }
        }));
        //下载
        DownloadManager.getInstance().start(downloadConfig, config);
    }

    /**
     * 获取缓存中有效的安装包列表
     */
    static void sDownloadApkFile(JSONObject object, CompletionHandler handler) {
        // If the array key is missing, nothing happens and the handler is never called.
        JSONArray apkList = object.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (apkList != null) {
            int size = apkList.length();
            // Listing cache files and validating archives run on a background executor, so
            // complete is called from that thread.
            BackgroundExecutor.getInstance().execute(() -> {
                try {
                    JSONArray installApks = new JSONArray();
                    // For each entry, this looks in its uuid's cache directory for a regular file
                    // named addApkPrefix(apkName). The first match ends the search whether or not
                    // it is valid, and only entries whose file passes isArchiveValid are copied,
                    // unchanged, into the result.
                    for (int i = 0; i < size; i++) {
                        JSONObject apkInfo = apkList.getJSONObject(i);
                        String apkUrl = apkInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                        String apkName = apkInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), apkUrl);
                        String uuid = apkInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        File[] files = CacheFileProvider.getCacheFile(uuid).listFiles();
                        if (files != null) {
                            for (File file : files) {
                                if (file.getName().equals(CacheFileProvider.addApkPrefix(apkName)) && !file.isDirectory()) {
                                    if (AppUtils2.isArchiveValid(AppHelper.getApplication(), file.getAbsolutePath())) {
                                        installApks.put(apkInfo);
                                    }
                                    break;
                                }
                            }
                        }
                    }

                    JSONObject json = new JSONObject();
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), installApks);
                    handler.complete(json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Adds a timestamp field to the caller's object in place. It then compresses the JSON bytes
     * with ByteTransformer (argument 3) and Base64-encodes them without line breaks.
     */
    static String sSaveDateForCompress(JSONObject data) {
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            // getBytes uses the platform default charset. The Base64 output is ASCII, so reading
            // it back as UTF-8 loses nothing.
            byte[] bytes = data.toString().getBytes();
            byte[] compress = ByteTransformer.compress(bytes, 3);
            String result = new String(Base64.encode(compress, Base64.NO_WRAP), StandardCharsets.UTF_8);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception it falls back to the plain JSON text, which may already include the
            // added timestamp.
            return data.toString();
        }
    }

    static void sVibrate(JSONObject object) {
        //震动毫秒
        int milliseconds = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 500);
        //震动服务
        Vibrator vibrator = ContextCompat.getSystemService(AppHelper.getApplication(), Vibrator.class);
        // Vibrates only when the device reports a vibrator. The duration defaults to 500 ms when
        // the field is missing.
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(milliseconds);
        }
    }

    /**
     * Bridge entry points. Each takes the script's JSON argument; those with a CompletionHandler
     * answer through it, and the others return a value or nothing.
     */
    boolean isAppInstall(JSONObject obj);

    String getNetworkState(JSONObject obj);

    void close(JSONObject obj);

    void toast(JSONObject obj);

    boolean setItem(JSONObject obj);

    void removeItem(JSONObject obj);

    String getItem(JSONObject obj);

    void launch(JSONObject obj);

    String getPheadString(JSONObject obj);

    String userInfo(JSONObject obj);

    void showLoading(JSONObject obj);

    void hideLoading(JSONObject obj);

    void downloadApk(JSONObject obj);

    /**
     * Answers asynchronously, possibly several times through setProgressData before one complete.
     */
    void downloadApkByProgressRate(JSONObject obj, CompletionHandler handler);

    /**
     * Answers through the handler instead of a return value.
     */
    void downloadedApkFileList(JSONObject obj, CompletionHandler handler);

    double notchHeight(JSONObject obj);

    void loadAdView(JSONObject obj);

    void showAdView(JSONObject obj);

    void hideAdView(JSONObject obj);

    /**
     * Answers through the handler instead of a return value.
     */
    void loadAdSdk(JSONObject obj, CompletionHandler handler);

    void showAd(JSONObject jsonObject);

    /**
     * Answers through the handler instead of a return value.
     */
    void getLaunchStatus(JSONObject jsonObject, CompletionHandler completionHandler);

    boolean isCloseAd(JSONObject jsonObject);

    void vibrate(JSONObject obj);

    /**
     * Answers through the handler instead of returning a string like getNetworkState.
     */
    void getNetworkStateCompletionHandler(JSONObject obj, CompletionHandler rsp);

    /**
     * Answers through the handler instead of a return value.
     */
    void openByBrowser(JSONObject obj, CompletionHandler rsp);

    /**
     * Answers through the handler instead of a return value.
     */
    void showNoNetworkDialog(JSONObject jsonObject, CompletionHandler completionHandler);

    void enableOnBackpressed(JSONObject jsonObject);

    String saveDateForCompress(JSONObject jsonObject);

    void enableOnResumeOnPause(JSONObject jsonObject);
}
