/*
 * Serves as the Java side of a DSBridge WebView bridge: most methods marked @JavascriptInterface
 * take the page's JSON argument and either return a value directly or answer later through a
 * CompletionHandler, where complete sends a final reply and setProgressData sends one of a stream
 * of replies. UI work is mostly posted to the main thread through MainThreadPoster, and the
 * WebView and host WebPageHost are held weakly and looked up again when the posted task runs, so a
 * vanished host turns the call into a no-op. Ad calls follow a load-then-show order: loadAdSdk and
 * loadAdView lazily create the FeedAdManager and FeedAdDisplaySupport that showAd, showAdView,
 * hideAdView and the tracking calls need. Ad statuses reach the page both through the handler and
 * through a URL loaded into the WebView. destory() is meant to run when the page goes away; it
 * sets isDestory, drops the context and WebView, and destroys cached ad workers.
 */
package com.syvetor.business.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syvetor.base.utils.AesCrypto;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.DensityUtils;
import com.syvetor.base.utils.FileUtils;
import com.syvetor.base.utils.Md5Utils;
import com.syvetor.base.utils.NotificationUtils;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.cocos.bridge_interface.ICocosBridgeHandle;
import com.syvetor.business.cocos.feed_display_support.AdCallback;
import com.syvetor.business.cocos.feed_display_support.FeedAdDisplaySupport;
import com.syvetor.business.cocos.feed_display_support.FeedAdManager;
import com.syvetor.business.dialog.CoverPageLoadingDialog;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.net.PheadBuilder;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayLoginCallback;
import com.syvetor.business.share.ShareManager;
import com.syvetor.business.statistics.EventReporter2;
import com.syvetor.business.statistics.RemoteVersionSync;
import com.syvetor.business.statistics.StatsStore;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.utils.KeyboardUtils;
import com.syvetor.business.utils.LastPageTracker;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.business.view.AdDialogView;
import com.syvetor.business.view.AdTipView;
import com.syvetor.business.view.FeedAdContainerView;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.j;
import com.telmeno.core.gdtcore.apk.GdtApkType;
import com.telmeno.core.support.functions.setting.SettingBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountListener;
import unnamed.Callback2;
import unnamed.DebugSwitch;
import unnamed.DeviceIdProvider;
import unnamed.DownloadHelper;
import unnamed.MainThreadPoster;
import unnamed.RequestParams;
import unnamed.RouterManager;
import unnamed.AppSettings;
import unnamed.StatusBarHelper;
import unnamed.StoragePaths;
import unnamed.TaskExecutor;
import unnamed.UsageTimer;
import unnamed.UserInfo;
import unnamed.WebViewEvent;
import unnamed.AdLoadedEvent;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * js调用JAVA
 */
public class BaseWebInterface implements ICocosBridgeHandle {

    /**
     * Held strongly, unlike the WebView and host; destory() sets it to null, which is why several
     * posted tasks check it for null before touching the system services.
     */
    protected Context mContext;
    /**
     * Set only by destory(); loadAdView, showAdView, preloadAdDialog, showAdDialog and
     * updateCoveredTitleBar check it and quietly stop once the page is torn down.
     */
    protected boolean isDestory = false;
    /**
     * Weak so the bridge does not keep the WebView alive; getWebView returns null once it is
     * collected or after destory() drops this reference.
     */
    protected WeakReference<DWebView> webViewReference;
    /**
     * Weak reference to the hosting page; destory() does not clear it, so getContainer can still
     * return the host after teardown until the host itself is collected.
     */
    protected WeakReference<WebPageHost> containerReference;

    /**
     * The one listener this bridge has registered with NetworkUtils;
     * registerNetworkStatusChangedListener unregisters the previous one before storing a new one
     * here.
     */
    private NetworkUtils.OnNetworkStatusChangedListener networkStatusChangedListener;
    /**
     * Kept between onInputHeight and offInputHeight so keyboard heights can be streamed as
     * progress data and the stream closed later with complete.
     */
    private CompletionHandler inputHeightHandler;
    /**
     * Last cover loading dialog created by showCoverPageLoading; hideCoverPageLoading dismisses it
     * but leaves the field set.
     */
    private CoverPageLoadingDialog coverPageLoadingDialog;

    /**
     * Created lazily on the main thread by loadAdSdk and reused afterwards; showAd returns at once
     * while it is null, so the page has to load before it shows.
     */
    private FeedAdManager mVideoAdSupport;
    /**
     * Keyed cache of ad workers; destory() destroys every non-null worker in it and then sets the
     * map itself to null.
     */
    HashMap<String, AdWorker> mAdWorkers = new HashMap<>();//广告ID缓存
    /**
     * Set to null by destory() together with the worker cache.
     */
    HashMap<String, Boolean> mAdLoaded = new HashMap<>();//广告加载状态

    /**
     * Created lazily by loadAdView around the host's feed ad container; showAdView and hideAdView
     * return at once while it is null.
     */
    private FeedAdDisplaySupport mFeedAdDisplaySupport;
    /**
     * Second worker cache; destory() destroys each non-null worker and then drops the map.
     */
    private HashMap<String, AdWorker> mAdWorkersForNative = new HashMap<>();//广告ID缓存
    /**
     * loadAdView returns without doing anything while this is true.
     */
    private boolean mAdLoading = false;


    /**
     * 非弹窗软广提示条
     */
    AdTipView mAdTipView;
    /**
     * H5组件触发的弹窗
     */
    private AdDialogView mAdDialogView;

    /**
     * 加载中
     */
    private LoadingV2Dialog loadingV2Dialog;

    /**
     * Keeps the context as given but wraps the WebView and host in weak references, so the bridge
     * never extends their lifetime.
     */
    public BaseWebInterface(Context context, DWebView webView, WebPageHost container) {
        mContext = context;
        webViewReference = new WeakReference<>(webView);
        containerReference = new WeakReference<>(container);
    }

    /**
     * Base for the ad callbacks built in loadAdSdk and loadAdView: every status passes through
     * call, which forwards it to the page and to the named callback methods, and the subclass only
     * fills in the events it cares about.
     */
    abstract class WebAdCallback implements AdCallback {
        protected AdWorker adWorker;
        /**
         * May be null, as loadAdView passes none; then results reach the page only through the
         * loaded URL in sendAdResult.
         */
        private final CompletionHandler handler;

        public WebAdCallback(CompletionHandler handler) {
            this.handler = handler;
        }

        /**
         * Called with the worker returned by loadAd, so any status delivered while loadAd is still
         * running sees a null worker and is sent without source fields.
         */
        public void setAdWorker(AdWorker adWorker) {
            this.adWorker = adWorker;
        }

        /**
         * 每个广告状态都送给页面，再转给对应的命名回调
         */
        @Override
        public void call(String status) {
            // The raw status is expected to be JSON text; if parsing throws, the page gets nothing
            // for this status, but dispatch below still runs with the raw string.
            try {
                sendAdResult(new JSONObject(status), handler);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Passes the same status on with the current worker so the matching named callback of
            // the subclass can react.
            dispatch(status, adWorker);
        }

        /**
         * Adds source details to the given object in place, then delivers it twice: as progress
         * data on the handler and as a URL loaded into the WebView, so both the callback and a
         * page-side listener see every status.
         */
        public void sendAdResult(JSONObject result, CompletionHandler handler) {
            fillAdInfo(result);

            // setProgressData instead of complete keeps the JavaScript callback open, so the same
            // handler keeps receiving each later status of this ad.
            if (handler != null) handler.setProgressData(result.toString());

            // The WebView may have been collected or dropped by destory(); in that case only the
            // handler path above is used.
            DWebView webView = getWebView();
            if (webView != null) {
                // The JSON text is wrapped between a fixed prefix and suffix to form the URL the
                // page evaluates.
                String url = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + result.toString()
                        + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                webView.loadUrl(url);
                // Hands the same URL to the SensorsData tracking helper, which pairs with loadUrl
                // for its auto-tracking.
                SensorsDataAutoTrackHelper.loadUrl2(webView, url);
            }
        }

        /**
         * Fills source type, position id and ad info from the worker's loaded loader; with no
         * worker or no loaded loader the object is left untouched. A null source type passed to
         * org.json put removes that key rather than storing null.
         */
        public void fillAdInfo(JSONObject result) {
            try {
                String sourceType = null;
                String adId = null;
                if (this.adWorker != null) {
                    AdLoader loader = this.adWorker.getLoadedLoader();
                    if (loader != null) {
                        AdSource adSource = loader.getSource();
                        if (adSource != null) sourceType = adSource.getSourceType();

                        adId = loader.getPositionId();

                        result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), sourceType);
                        result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), adId);

                        // In debug builds a value cached in PropertiesStore replaces the loader's
                        // ad info when it is non-empty and differs from the compared string;
                        // release builds always take the loader's value.
                        if (DebugSwitch.isDebug()) {
                            String cached = readSetting();
                            if (!TextUtils.isEmpty(cached) && !cached.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                                result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), cached);
                            } else {
                                result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), loader.getAdInfo().d());
                            }
                        } else {
                            result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), loader.getAdInfo().d());
                        }
                    }
                }
            } catch (JSONException e) {
                // A JSON failure only prints the trace; whatever fields were already added still
                // go out with the result.
                e.printStackTrace();
            }
        }

        /**
         * Reads one property from PropertiesStore with the fixed default String.valueOf(0), that
         * is "0"; if the read throws, the initial string assigned above is returned instead.
         */
        private String readSetting() {
            String setting = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
            int index = 0;
            try {
                setting = PropertiesStore.getInstance().getProperty(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), String.valueOf(index));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return setting;
        }

    }

    /**
     * 返回页面容器
     */
    protected WebPageHost getContainer() {
        // Null when the reference field is null or the host has been collected; callers must check
        // before use.
        if (containerReference != null) {
            return containerReference.get();
        }
        return null;
    }

    /**
     * 获取公共参数
     */
    @Override
    @JavascriptInterface
    public String getPheadString(JSONObject object) {
        // Ignores the argument and returns the common request parameters built by PheadBuilder for
        // the current context, serialised as JSON text, as the synchronous return value.
        return PheadBuilder.getPhead(mContext, true).toString();
    }

    /**
     * 调用分享闪屏页
     */
    @JavascriptInterface
    public void showSharePage(JSONObject object) {
        // Builds a route by appending the request JSON text to a fixed route prefix and navigates
        // to it with ARouter; nothing is sent back to the page.
        String routeUrl = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        routeUrl += object.toString();
        ARouter.getInstance().build(Uri.parse(routeUrl)).navigation();
    }

    /**
     * 调用分享
     */
    @JavascriptInterface
    public void share(JSONObject object, CompletionHandler handler) {
        // optInt gives 0 when the type key is missing; the nested object holds the share content,
        // and the host's WebView title is passed as the share source.
        int flag = object.optInt(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        JSONObject params = object.optJSONObject(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));

        ShareManager.getInstance().setContext(mContext)
                .setShareJson(params.toString())
                .setShareType(flag)
                .setSource(getContainer().getWebviewTitle())
                .share(new UMShareListener() {
                    // Start is ignored; each of result, error and cancel shows a long toast and
                    // completes the handler, which ends the JavaScript callback for this share.
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils2.makeText(mContext, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils2.makeText(mContext, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils2.makeText(mContext, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    }
                });
    }

    /**
     * 分享文字APP借用
     */
    @JavascriptInterface
    public void shareText(JSONObject object, CompletionHandler handler) {
        // Same flow as share, but the ShareManager is told to share text instead of the default
        // share content.
        int flag = object.optInt(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        JSONObject params = object.optJSONObject(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));

        ShareManager.getInstance().setContext(mContext)
                .setShareJson(params.toString())
                .setShareType(flag)
                .setSource(getContainer().getWebviewTitle())
                .shareText(new UMShareListener() {
                    // As in share, only the three end states answer the page, each with a toast
                    // and a single complete.
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils2.makeText(mContext, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils2.makeText(mContext, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils2.makeText(mContext, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                        handler.complete(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    }
                });
    }

    /**
     * 分享图片
     */
    @JavascriptInterface
    public void sharePic(JSONObject object, CompletionHandler handler) {
        // Both images arrive as Base64 text; when the picture field is empty nothing is shared and
        // no answer is sent to the page.
        try {
            int flag = object.optInt(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            String picRaw = object.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(picRaw)) {
                // Base64.decode throws on malformed text, which lands in the catch below;
                // decodeByteArray returns null when the bytes are not a decodable image.
                byte[] buffer = Base64.decode(picRaw, Base64.DEFAULT);
                Bitmap bitmapRaw = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);

                // The thumbnail is optional; when its field is empty the share goes ahead with a
                // null thumbnail.
                String thumbRaw = object.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                Bitmap thumbBitmap = null;
                if (!TextUtils.isEmpty(thumbRaw)) {
                    byte[] thumb = Base64.decode(thumbRaw, Base64.DEFAULT);
                    thumbBitmap = BitmapFactory.decodeByteArray(thumb, 0, thumb.length);
                }

                // The shareImage flow answers through the same toast-and-complete callbacks as
                // share.
                ShareManager.getInstance().setContext(mContext)
                        .setShareType(flag)
                        .setSource(getContainer().getWebviewTitle())
                        .shareImage(bitmapRaw, thumbBitmap, new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                ToastUtils2.makeText(mContext, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                                handler.complete(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                ToastUtils2.makeText(mContext, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                                handler.complete(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                ToastUtils2.makeText(mContext, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                                handler.complete(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                            }
                        });
            }

        } catch (Exception e) {
            // Any failure, such as bad Base64 or a missing host, completes the handler with the
            // exception message wrapped in fixed text.
            e.printStackTrace();
            handler.complete(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + e.getMessage()
                    + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 显示加载页面
     */
    @JavascriptInterface
    public void showLoadingPage(JSONObject object) throws JSONException {
        // Bridge calls can arrive off the UI thread, so the host call is posted, and the host is
        // fetched when the task runs because it may be gone by then.
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                WebPageHost container = getContainer();
                if (container != null) {
                    container.showLoadingPage();
                }
            }
        }, false);
    }

    /**
     * 显示隐藏页面
     */
    @JavascriptInterface
    public void hideLoadingPage(JSONObject object) throws JSONException {
        // Same posting pattern as showLoadingPage, calling the host's hide method instead.
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                WebPageHost container = getContainer();
                if (container != null) {
                    container.hideLoadingPage();
                }
            }
        }, false);
    }

    /**
     * Shows the host's loading dialog on the main thread; does nothing if the host is gone when
     * the task runs.
     */
    @JavascriptInterface
    public void showLoadingDialog(JSONObject object) throws JSONException {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                WebPageHost container = getContainer();
                if (container != null) {
                    container.showLoadingDialog();
                }
            }
        }, false);
    }

    /**
     * Counterpart of showLoadingDialog with the same host lookup at run time.
     */
    @JavascriptInterface
    public void hideLoadingDialog(JSONObject object) throws JSONException {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                WebPageHost container = getContainer();
                if (container != null) {
                    container.hideLoadingDialog();
                }
            }
        }, false);
    }

    /**
     * 控制下拉刷新
     */
    @JavascriptInterface
    public void enablePullToRefresh(JSONObject object) throws JSONException {
        // A null argument is ignored; a missing flag reads as false, so calling without it turns
        // pull-to-refresh off.
        if (object == null) return;

        boolean enable = object.optBoolean(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), false);

        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                WebPageHost container = getContainer();
                if (container != null) {
                    container.enablePullToRefresh(enable);
                }
            }
        }, false);
    }

    /**
     * 控制登陆完成后重新加载页面
     */
    @JavascriptInterface
    public void enableReloadWhenLogin(JSONObject object) throws JSONException {
        // Same null and default-false handling as enablePullToRefresh, forwarded to the host's
        // reload-on-login switch.
        if (object == null) return;

        boolean enable = object.optBoolean(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), false);

        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                WebPageHost container = getContainer();
                if (container != null) {
                    container.enableReloadWhenLogin(enable);
                }
            }
        }, false);
    }

    /**
     * Null argument ignored; the flag defaults to false and is handed to the host on the main
     * thread.
     */
    @Override
    @JavascriptInterface
    public void enableOnResumeOnPause(JSONObject object) {
        if (object == null) return;

        boolean enable = object.optBoolean(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), false);

        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                WebPageHost container = getContainer();
                if (container != null) {
                    container.enableOnResumeOnPause(enable);
                }
            }
        }, false);
    }

    /**
     * Same pattern for the host's back-press switch: missing flag means false.
     */
    @Override
    @JavascriptInterface
    public void enableOnBackpressed(JSONObject object) {
        if (object == null) return;

        boolean enable = object.optBoolean(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), false);

        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                WebPageHost container = getContainer();
                if (container != null) {
                    container.enableOnBackPressed(enable);
                }
            }
        }, false);
    }


    /**
     * 控制下拉刷新
     */
    @JavascriptInterface
    public void pullToRefresh(JSONObject object) throws JSONException {

        // Asks the host to start a refresh on the main thread; the argument is not read.
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                WebPageHost container = getContainer();
                if (container != null) {
                    container.pullToRefresh();
                }
            }
        }, false);
    }

    /**
     * 控制刷新结束状态
     */
    @JavascriptInterface
    public void onRefreshComplete(JSONObject object) throws JSONException {

        // Tells the host, on the main thread, that the page has finished refreshing; the argument
        // is not read.
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                WebPageHost container = getContainer();
                if (container != null) {
                    container.onRefreshComplete();
                }
            }
        }, false);
    }


    /**
     * 关闭页面
     */
    @Override
    @JavascriptInterface
    public void close(JSONObject object) {
        // Runs on the calling thread, unlike most UI calls here; a missing host makes it a no-op.
        WebPageHost container = getContainer();
        if (container != null) {
            container.close();
        }
    }


    /**
     * 是否安装某个APP
     */
    @Override
    @JavascriptInterface
    public boolean isAppInstall(JSONObject object) {
        // Delegates to the static helper on ICocosBridgeHandle and returns its answer
        // synchronously.
        return ICocosBridgeHandle.sIsAppinstall(object);
    }


    /**
     * 跳转功能
     */
    @Override
    @JavascriptInterface
    public void launch(JSONObject object) {
        // Only the arrival callback is overridden, so this page closes itself only after
        // navigation to the target succeeds; other navigation outcomes leave it open.
        ICocosBridgeHandle.sLaunch(object, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                WebPageHost container = getContainer();
                if (container != null) {
                    container.close();
                }
            }
        });
    }

    @JavascriptInterface
    public void launchSettingPage(JSONObject object) {
        // Each switch defaults to true, so a key missing from the request keeps that section
        // visible; with a null argument the fresh SettingBean is passed unchanged.
        SettingBean settingBean = new SettingBean();
        if (object != null) {
            settingBean.setShowPrivacy(object.optBoolean(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), true));
            settingBean.setShowUserTerm(object.optBoolean(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), true));
            settingBean.setShowSDKList(object.optBoolean(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), true));
            settingBean.setShowPermission(object.optBoolean(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), true));
            settingBean.setShowRollback(object.optBoolean(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), true));
            settingBean.setShowFeedback(object.optBoolean(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), true));
            settingBean.setShowLogoutAccount(object.optBoolean(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), true));
            settingBean.setShowPushMessage(object.optBoolean(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), true));
        }
        com.telmeno.core.support.functions.SupportFunctions.openSetting(mContext, settingBean);
    }

    /**
     * 提示触发内容
     */
    @Override
    @JavascriptInterface
    public void toast(JSONObject object) {
        // Delegates the toast request to the shared static helper.
        ICocosBridgeHandle.sTosat(object);
    }

    /**
     * 复制到剪贴板
     */
    @JavascriptInterface
    public void copyToClipboard(JSONObject object) throws JSONException {
        // A null argument or empty content is ignored before any posting happens.
        if (object == null) return;

        String content = object.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(content)) return;

        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                // destory() may have cleared the context before this task runs, in which case the
                // copy is skipped.
                if (mContext == null) return;
                ClipboardManager cm = ContextCompat.getSystemService(mContext, ClipboardManager.class);
                cm.setText(content);
            }
        }, false);
    }

    /**
     * 获取剪贴板内容
     */
    @JavascriptInterface
    public void getClipboardText(JSONObject object, CompletionHandler handler) throws JSONException {
        // Reads the clipboard on the main thread; if the context was cleared first the handler is
        // never completed. A null clip text makes put drop the key, so the reply can be an empty
        // object.
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) return;
                try {
                    ClipboardManager cm = ContextCompat.getSystemService(mContext, ClipboardManager.class);
                    JSONObject result = new JSONObject();
                    result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), cm.getText());
                    handler.complete(result.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    /**
     * 设置菜单按钮
     */
    @JavascriptInterface
    public void setActionButtons(final JSONObject object) throws JSONException {
        // Passes the whole request JSON text to the host, which decides how to build the buttons.
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                WebPageHost container = getContainer();
                if (container != null) {
                    container.setActionButtons(object.toString());
                }
            }
        }, false);
    }

    /**
     * 启动loading
     */
    @Override
    @JavascriptInterface
    public void showLoading(JSONObject object) {
        // The returned dialog is stored so hideLoading can dismiss the same instance; the previous
        // dialog is passed in so the helper can reuse it.
        if (getContainer() != null) {
            MainThreadPoster.post(() -> loadingV2Dialog = ICocosBridgeHandle.sShowLoading(getContainer().getActivity(), loadingV2Dialog, object));
        }
    }

    /**
     * 结束loading
     */
    @Override
    @JavascriptInterface
    public void hideLoading(JSONObject object) {
        // Dismisses whichever dialog showLoading stored last; the field itself is left set.
        MainThreadPoster.post(() -> ICocosBridgeHandle.sHideLoading(loadingV2Dialog));
    }

    /**
     * 绑定微信或支付宝账号
     */
    @JavascriptInterface
    public void bind(JSONObject object, CompletionHandler handler) {
        // The type string selects WeChat or Alipay binding; a type matching neither sends no
        // answer. Missing apps get an immediate reply with a message and status 0.
        if (object == null) return;

        String type = object.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        if (type.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
            if (!AppHelper.isWeixinInstalled(mContext)) {
                JSONObject result = new JSONObject();
                try {
                    result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(result.toString());
                return;
            }
            // The handler is answered later from the authorize and bind callbacks.
            weixinAuthorize(mContext, handler);
        } else if (type.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
            if (!AppHelper.isAlipayInstalled()) {
                JSONObject result = new JSONObject();
                try {
                    result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(result.toString());
                return;
            }
            alipayAuthorize(mContext, handler);
        }

    }

    /**
     * 微信登陆授权
     */
    private void weixinAuthorize(final Context context, CompletionHandler handler) {
        // Two steps: first authorize with WeChat through the account service, then bind the
        // returned parameters through the user service. Every failure along the way answers with
        // status 0, success with status 1.
        RouterManager.getInstance().getAccountService().authorizeWeixin(context, new Callback2() {
            @Override
            public void onResult(RequestParams requestParams) {
                try {
                    RouterManager.getInstance().getUserService().bindWeixin(requestParams,
                            result -> onSuccess(handler, result),
                            error -> onFailure(handler, error));
                } catch (Exception e) {
                    e.printStackTrace();
                    JSONObject result = new JSONObject();
                    try {
                        result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                    handler.complete(result.toString());
                }
            }

            @Override
            public void onError(String s) {
                JSONObject result = new JSONObject();
                try {
                    result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), s);
                    result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(result.toString());
            }

            @Override
            public void onCancel() {
                JSONObject result = new JSONObject();
                try {
                    result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(result.toString());
            }

            // The server result is not read; success is reported only as status 1.
            private static void onSuccess(CompletionHandler handler, JSONObject result) {
                JSONObject errResultJson = new JSONObject();
                try {
                    errResultJson.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(errResultJson.toString());
            }

            // Uses the Volley error message; if it is null, put removes that key and the page sees
            // only status 0.
            private static void onFailure(CompletionHandler handler, VolleyError error) {
                JSONObject result = new JSONObject();
                try {
                    result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), error.getMessage());
                    result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(result.toString());
            }
        });
    }


    /**
     * 支付宝授权
     */
    private void alipayAuthorize(final Context context, CompletionHandler handler) {
        // Same two-step authorize-then-bind flow as weixinAuthorize, using the Alipay login
        // callback and the Alipay bind request.
        RouterManager.getInstance().getAccountService().authorizeAlipay(context, new AlipayLoginCallback() {
            @Override
            public void onResult(AlipayAuthBean bean) {
                try {
                    RouterManager.getInstance().getUserService().bindAlipay(bean,
                            result -> onSuccess(handler, result),
                            error -> onFailure(handler, error));
                } catch (Exception e) {
                    e.printStackTrace();
                    JSONObject result = new JSONObject();
                    try {
                        result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                    handler.complete(result.toString());
                }
            }

            @Override
            public void onError(String s) {
                JSONObject result = new JSONObject();
                try {
                    result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), s);
                    result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(result.toString());
            }

            @Override
            public void onCancel() {
                JSONObject result = new JSONObject();
                try {
                    result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(result.toString());
            }

            // As for WeChat, the bind result is ignored and only status 1 is sent.
            private static void onSuccess(CompletionHandler handler, JSONObject result) {
                JSONObject errResultJson = new JSONObject();
                try {
                    errResultJson.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(errResultJson.toString());
            }

            // Error message plus status 0, with the same null-message behaviour as the WeChat
            // path.
            private static void onFailure(CompletionHandler handler, VolleyError error) {
                JSONObject result = new JSONObject();
                try {
                    result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), error.getMessage());
                    result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(result.toString());
            }
        });
    }

    /**
     * 跳转第三方应用
     */
    @JavascriptInterface
    public void launchApp(JSONObject object, CompletionHandler handler) {
        // One result object serves every exit: status 0 for a null argument or empty package name,
        // otherwise 1 or 0 depending on whether AppUtils2 could start the app.
        JSONObject result = new JSONObject();

        if (object == null) {
            try {
                result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(result.toString());
            return;
        }
        String packageName = object.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(packageName)) {
            try {
                result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(result.toString());
            return;
        }

        boolean isOk = AppUtils2.launchApp(mContext, packageName);
        try {
            result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), isOk ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(result.toString());
    }

    /**
     * Null once the host is gone; callers such as the ad and status bar methods check it before
     * use.
     */
    protected Activity getActivity() {
        WebPageHost container = getContainer();
        if (container != null) {
            return container.getActivity();
        }
        return null;
    }

    /**
     * Null after destory() clears the reference or once the WebView is collected.
     */
    protected DWebView getWebView() {
        if (webViewReference != null) {
            return webViewReference.get();
        }
        return null;
    }

    @JavascriptInterface
    public void reload(JSONObject object) throws JSONException {
        // Posted through the single-argument overload; the host is looked up when the task runs.
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                WebPageHost container = getContainer();
                if (container != null) {
                    container.reload();
                }
            }
        });
    }


    /**
     * Takes two plain strings rather than a JSON object; a null or blank URL is ignored.
     */
    @JavascriptInterface
    public void downloadFile(final String url, String fileName) {
        if (mContext == null) return;
        if (url == null || TextUtils.isEmpty(url.trim())) {
            return;
        }
        // Starts the download under the given file name, then shows a notification built from the
        // URL with a fixed suffix.
        DownloadHelper.getInstance(mContext).download(fileName, url, null, false);
        AppUtils2.showNotification(R.mipmap.business_app_icon, mContext, url, url + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));

        // A Toast needs a thread with a Looper, so it is shown directly when already on the main
        // thread and posted otherwise.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils2.makeText(mContext, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
        } else {
            MainThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils2.makeText(mContext, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @JavascriptInterface
    public void login(JSONObject object, CompletionHandler handler) {
        // A null argument is ignored; otherwise the account service's login flow answers through
        // the listener below.
        if (object == null) return;
        RouterManager.getInstance().getAccountService().login(new AccountListener() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                JSONObject result = new JSONObject();

                try {
                    // On success the page receives the user id together with status 1.
                    result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), userInfo.userId);
                    result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                handler.complete(result.toString());
            }

            @Override
            public void onLoginError(String s) {
                // Errors ignore the message and report only status 0.
                JSONObject result = new JSONObject();
                try {
                    result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0);
                    handler.complete(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void getLastPageInfo(JSONObject object, CompletionHandler handler) {
        // Collects the last page name and id from LastPageTracker on the main thread; the host's
        // path id is added only when non-empty.
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                JSONObject result = new JSONObject();

                try {
                    result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), LastPageTracker.getInstance().getLastPageName());
                    result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), LastPageTracker.getInstance().getLastPageId());
                    WebPageHost container = getContainer();
                    if (container != null && !TextUtils.isEmpty(container.getPathId())) {
                        result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), container.getPathId());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                handler.complete(result.toString());
            }
        }, false);
    }

    /**
     * Answers the page first with 1 or 0 for whether notifications are enabled, then records the
     * same boolean as a SensorsData event; a tracking failure does not affect the reply.
     */
    @JavascriptInterface

    public void isNotificationEnabled(JSONObject object, CompletionHandler handler) throws JSONException {
        JSONObject result = new JSONObject();

        boolean enabled = NotificationUtils.isEnabled(mContext);
        int status = enabled ? 1 : 0;
        result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), status);

        handler.complete(result.toString());

        JSONObject properties = new JSONObject();
        try {
            properties.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), enabled);
            SensorsDataAPI.sharedInstance().track(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openNotification(JSONObject object) throws JSONException {
        // Opens the system notification settings through NotificationUtils; the argument is not
        // read.
        NotificationUtils.openSettings(mContext);
    }

    @JavascriptInterface
    public void savePicture(JSONObject object) throws JSONException {
        // Glide's into must be called on the main thread, so the load is posted; an empty URL or a
        // cleared context means nothing happens, and no reply is sent either way.
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                String picUrl = object.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                if (mContext == null) return;

                if (!TextUtils.isEmpty(picUrl)) {
                    Glide.with(mContext).asBitmap().load(picUrl).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            saveBitmap(resource, transition);
                        }

                        // Saves with the source URL so its suffix decides PNG or JPEG, and asks
                        // for the media broadcast.
                        public void saveBitmap(Bitmap bm, Transition<? super Bitmap> transition) {
                            saveImageToGallery(bm, picUrl, true);
                        }
                    });
                }

            }
        }, false);
    }

    @JavascriptInterface
    public void saveBase64Picture(JSONObject object, CompletionHandler handler) throws JSONException {
        // Decoding and writing the image happen on a background thread; status 1 means saved, 2
        // means any exception, and empty data sends no answer at all.
        MainThreadPoster.postBackground(new Runnable() {
            @Override
            public void run() {
                String base64 = object.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                if (mContext == null) return;

                JSONObject result = new JSONObject();
                if (!TextUtils.isEmpty(base64)) {
                    try {
                        byte[] buffer = Base64.decode(base64, Base64.DEFAULT);
                        Bitmap bm = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
                        // No source URL exists here, so the empty string goes through the same
                        // suffix test, and no media broadcast is requested.
                        saveImageToGallery(bm, "", false);

                        result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 1);
                        handler.complete(result.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 2);
                            handler.complete(result.toString());
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }

                }
            }
        });
    }

    /**
     * Names the file after the current time in milliseconds under StoragePaths.imagesDir; two
     * saves in the same millisecond would get the same name.
     */
    private void saveImageToGallery(Bitmap bm, String picUrl, boolean sendBroadcast) {
        if (mContext == null) return;
        String title = System.currentTimeMillis() + "";
        String path = StoragePaths.imagesDir + File.separator + title;
        Bitmap.CompressFormat format;
        // A URL ending in the tested suffix is saved as PNG with the matching extension; every
        // other URL is saved as JPEG.
        if (picUrl.endsWith(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
            path += com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
            format = Bitmap.CompressFormat.PNG;
        } else {
            path += com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
            format = Bitmap.CompressFormat.JPEG;
        }

        FileUtils.saveImageToGallery(mContext, bm, sendBroadcast, path, title, format);
    }

    @JavascriptInterface
    public void launchMini(JSONObject object) throws JSONException {
        // The path is optional, the mini program id falls back to AppSettings.wxMiniProgramId and
        // the program type falls back to 0 when missing.
        String path = object.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        String userName = object.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), AppSettings.wxMiniProgramId);
        int miniprogramType = object.optInt(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        if (miniprogramType == 0) {
            miniprogramType = 0;
        }

        // A new WeChat API object is created for each call with AppSettings.wxAppId; the request
        // result is not reported back to the page.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, AppSettings.wxAppId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        req.miniprogramType = miniprogramType;
        api.sendReq(req);
    }

    @JavascriptInterface
    public void enableUploadAdSdkStatistic(JSONObject object) throws JSONException {
        // Null argument ignored; a missing flag means false, and the value is handed to the host
        // on the main thread.
        if (object == null) return;

        boolean enable = object.optBoolean(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), false);

        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                WebPageHost container = getContainer();
                if (container != null) {
                    container.enableUploadAdSdkStatistic(enable);
                }
            }
        }, false);
    }

    @Override
    @JavascriptInterface
    public void loadAdSdk(JSONObject object, CompletionHandler handler) {
        // Returns without an answer when PrefsManager reports enabled, when there is no activity,
        // or when the argument is null.
        if (PrefsManager.getInstance().isEnabled()) return;

        if (getActivity() == null) return;
        if (object == null) return;
        MainThreadPoster.post(() -> {
            //广告预加载
            if (mVideoAdSupport == null) {
                // Built once against the current activity and reused by later loads, by showAd and
                // by the tracking calls.
                mVideoAdSupport = new com.syvetor.business.cocos.feed_display_support.FeedAdManager(getActivity());
            }
            try {
                // Maps ad events to numeric codes: 3 loaded, 0 play started, 1 play completed, 2
                // play closed; each goes out through sendAdResult, alongside the raw statuses that
                // call forwards.
                WebAdCallback callback = new WebAdCallback(handler) {

                    @Override
                    public void onLoaded(String positionId, AdWorker adWorker) {
                        //广告加载完成通知
                        if (handler != null) {
                            JSONObject ext = new JSONObject();
                            try {
                                ext.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 3);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            sendAdResult(ext, handler);
                        }

                    }

                    @Override
                    public void onPlayStart(String posId, String adName) {
                        if (handler != null) {
                            JSONObject ext = new JSONObject();
                            try {
                                ext.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            sendAdResult(ext, handler);
                        }
                    }

                    @Override
                    public void onPlayCompleted(String posId, String adName) {
                        if (handler != null) {
                            JSONObject ext = new JSONObject();
                            try {
                                ext.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            sendAdResult(ext, handler);
                        }
                    }

                    @Override
                    public void onPlayClosed(String posId, String adName) {
                        if (handler != null) {
                            JSONObject ext = new JSONObject();
                            try {
                                ext.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 2);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            sendAdResult(ext, handler);
                        }
                    }

                    @Override
                    public void onAdClicked() {
                    }

                };
                // The worker returned by loadAd is stored so later statuses carry source details;
                // any exception while loading is swallowed and the page hears nothing.
                callback.setAdWorker(mVideoAdSupport.loadAd(object, callback));
            } catch (Exception e) {

            }
        });
    }

    @Override
    @JavascriptInterface
    public void loadAdView(JSONObject object) {
        // Returns at once after teardown, while the loading flag is set, when PrefsManager reports
        // enabled, or when the argument is null.
        if (isDestory) return;
        if (mAdLoading) return;
        if (PrefsManager.getInstance().isEnabled()) return;
        if (object == null) return;

        WebPageHost container = getContainer();
        if (container == null) return;
        // The feed ad container comes from the host; without one there is nowhere to show the
        // view.
        FeedAdContainerView fm = container.getFeedAdContainer();

        if (fm == null) return;

        MainThreadPoster.post(() -> {
            //广告预加载
            if (mFeedAdDisplaySupport == null) {
                // Created only on the first call, so later calls keep using the first container
                // even if the host supplies a different one.
                mFeedAdDisplaySupport = new FeedAdDisplaySupport(fm, getActivity());
            }

            try {
                // No handler is given, so statuses reach the page only through the URL that call
                // sends via sendAdResult.
                WebAdCallback adCallback = new WebAdCallback(null) {

                    @Override
                    public void onLoaded(String positionId, AdWorker adWorker) {
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdDisplay() {
                    }

                };
                adCallback.setAdWorker(mFeedAdDisplaySupport.loadAd(object, adCallback));
            } catch (Exception e) {
            }
        });
    }


    @Override
    @JavascriptInterface
    public void showAd(JSONObject object) {
        // Needs the FeedAdManager created by loadAdSdk; PrefsManager reporting enabled, no
        // manager, or a null argument all return without an answer.
        if (PrefsManager.getInstance().isEnabled()) return;

        if (mVideoAdSupport == null) return;
        if (object == null) return;

        MainThreadPoster.post(() -> {
            try {
                // Any previous tip view is removed first, and a new one is created only when the
                // request carries tip text.
                destoryAdTipView();
                String adTag = object.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                String adTipText = object.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(adTipText)) {
                    mAdTipView = new AdTipView(getActivity());
                    mAdTipView.show(adTag, object.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})),
                            object.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})));
                }

                // The status -1 sent after this line is distinct from the 0 to 3 codes that
                // loadAdSdk reports, and it goes only through the loaded URL, not a handler.
                mVideoAdSupport.showAd(object);

                JSONObject result = new JSONObject();
                try {
                    result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), adTag);
                    result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), -1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                DWebView webView = getWebView();
                if (webView != null) {
                    String url = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + result.toString()
                            + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            } catch (Exception e) {

            }

        });

    }

    @JavascriptInterface
    public void launchSceneSdkPage(JSONObject object) throws JSONException {
        // Passes the request JSON text to j.launchSceneSdkPage together with the context.
        j.launchSceneSdkPage(mContext, object.toString());
    }

    @JavascriptInterface
    public void setSceneSdkStartFrom(JSONObject object) throws JSONException {
        // Forwards one string field of the request to j.setSceneSdkStartFrom.
        j.setSceneSdkStartFrom(object.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})));
    }

    @JavascriptInterface
    public void updateCoveredTitleBar(final JSONObject object, CompletionHandler handler) throws JSONException {
        // A null argument is ignored; after teardown the posted task stops before touching the
        // host or the context.
        if (object == null) return;

        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                if (isDestory) return;

                WebPageHost container = getContainer();
                if (container != null) {
                    container.updateCoveredActionBar(object);
                }

                JSONObject result = new JSONObject();
                try {
                    // Replies with the status bar height and the action bar dimension, both
                    // converted from pixels to dp, so the page can lay out under the covered title
                    // bar.
                    result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), DensityUtils.pxToDp(DeviceInfo.getStatusBarHeight(mContext)));
                    result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), DensityUtils.pxToDp(mContext.getResources().getDimensionPixelSize(R.dimen.business_common_actionbar_height)));
                    handler.complete(result.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }


    @Override
    @JavascriptInterface
    public void showAdView(JSONObject object) {
        // Besides the usual guards, loadAdView must have created the display support first, and a
        // missing host ends the call.
        if (PrefsManager.getInstance().isEnabled()) return;
        if (isDestory) return;
        if (mFeedAdDisplaySupport == null) return;
        if (object == null) return;
        WebPageHost container = getContainer();
        if (container == null) return;

        MainThreadPoster.post(() -> {
            try {
                mFeedAdDisplaySupport.showAd(object);
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    @Override
    @JavascriptInterface
    public void hideAdView(JSONObject object) {
        // Hides the feed ad on the main thread once the display support exists; it skips the
        // teardown check that showAdView makes.
        if (PrefsManager.getInstance().isEnabled()) return;
        if (mFeedAdDisplaySupport == null) return;
        if (object == null) return;

        MainThreadPoster.post(() -> {
            try {
                mFeedAdDisplaySupport.hideAd(object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @JavascriptInterface
    public void preloadAdDialog(JSONObject object) throws JSONException {
        // Creates the dialog view once, reattaches it to the current activity on each call and
        // starts loading the banner for the requested scene.
        if (PrefsManager.getInstance().isEnabled()) return;

        if (object == null) return;

        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                if (isDestory) return;

                String scene = object.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));

                if (mAdDialogView == null) {
                    mAdDialogView = new AdDialogView(getActivity());
                }
                mAdDialogView.attachTo(getActivity());
                mAdDialogView.loadBanner(scene);
            }
        }, false);
    }

    @JavascriptInterface
    public void showAdDialog(JSONObject object, CompletionHandler handler) {
        // The whole request is parsed into an AdDialogBean with fastjson; each button click
        // completes the handler with the clicked button's value.
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                if (isDestory) return;
                try {
                    if (mAdDialogView == null) {
                        mAdDialogView = new AdDialogView(getActivity());
                    }
                    mAdDialogView.attachTo(getActivity());
                    AdDialogBean bean = JSON.parseObject(object.toString(), AdDialogBean.class);
                    mAdDialogView.bind(bean, new AdDialogView.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(String value) {
                            JSONObject result = new JSONObject();
                            try {
                                result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), value);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            handler.complete(result.toString());
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void closeAdDialog(JSONObject object) {
        // Dismisses the ad dialog if one was ever created; the view is kept for reuse by later
        // preload and show calls.
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                if (mAdDialogView != null) {
                    mAdDialogView.dismiss();
                }
            }
        }, false);
    }

    /**
     * The flag is set first so tasks already posted that check it stop; then the WebView and
     * context are dropped, the share context released, and every cached ad worker destroyed.
     */
    public void destory() {
        isDestory = true;

        webViewReference = null;
        mContext = null;

        ShareManager.getInstance().releaseContext();

        if (mAdWorkers != null) {
            Collection<AdWorker> list = mAdWorkers.values();
            for (AdWorker worker : list) {
                if (worker != null) {
                    worker.destroy();
                }
            }

            mAdWorkers = null;
        }

        mAdLoaded = null;

        destoryAdTipView();

        if (mAdWorkersForNative != null) {

            Collection<AdWorker> list = mAdWorkersForNative.values();
            for (AdWorker worker : list) {
                if (worker != null) {
                    worker.destroy();
                }
            }

            mAdWorkersForNative = null;
        }

    }

    /**
     * Called before each showAd and from destory(), so at most one tip view is on screen from this
     * bridge.
     */
    final void destoryAdTipView() {
        //销毁非弹窗式的提示
        if (mAdTipView != null) {
            mAdTipView.dismiss();
            mAdTipView = null;
        }
    }

    @Override
    @JavascriptInterface
    public void getLaunchStatus(JSONObject object, CompletionHandler handler) {
        // Posted as a sticky EventBus event carrying the handler, so a subscriber that registers
        // later still receives it and can answer the page.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new AdLoadedEvent(handler));
    }


    @JavascriptInterface
    public void cocosMainPageReady(JSONObject object) {
        // A plain, non-sticky post, so only subscribers registered at this moment get the event.
        org.greenrobot.eventbus.EventBus.getDefault().post(new WebViewEvent());
    }


    @Override
    @JavascriptInterface
    public String getNetworkState(JSONObject object) {
        // Returns the network state text from the shared helper synchronously.
        return ICocosBridgeHandle.sGetNetworkState();
    }

    @Override
    @JavascriptInterface
    public void getNetworkStateCompletionHandler(JSONObject object, CompletionHandler handler) {
        // Same state as getNetworkState, but delivered through the handler.
        handler.complete(ICocosBridgeHandle.sGetNetworkState());
    }

    @JavascriptInterface
    public void registerNetworkStatusChangedListener(JSONObject object) {
        // Only one listener is active at a time: any earlier one is unregistered before the new
        // one replaces it.
        if (networkStatusChangedListener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
        }
        // One object is shared by both callbacks, so the connected flag is simply overwritten on
        // each change before being sent to the page.
        JSONObject networkState = new JSONObject();

        networkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {
                try {
                    // A disconnect is reported as false through the same prefix and suffix URL
                    // wrapping used for ad results.
                    networkState.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                DWebView webView = getWebView();
                if (webView != null) {
                    String url = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + networkState.toString()
                            + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                try {
                    // On reconnect the flag becomes true; the network type passed in is not sent
                    // to the page.
                    networkState.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (getWebView() != null) {
                    DWebView webView = getWebView();
                    String url = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + networkState.toString()
                            + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }
        };

        NetworkUtils.registerNetworkStatusChangedListener(networkStatusChangedListener);
    }

    @JavascriptInterface
    public void unregisterNetworkStatusChangedListener(JSONObject object) {
        // Unregisters the current listener but leaves the field set, so a later register call
        // unregisters it again before replacing it.
        NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
    }

    @Override
    @JavascriptInterface
    public void openByBrowser(JSONObject object, CompletionHandler handler) {
        // Delegates to the shared helper with the context; the helper answers the handler.
        ICocosBridgeHandle.sOpenByBrowser(mContext, object, handler);
    }

    @Override
    @JavascriptInterface
    public void showNoNetworkDialog(JSONObject object, CompletionHandler handler) {
        // The helper shows the dialog and answers through the handler.
        ICocosBridgeHandle.sShowNoNetworkDialog(mContext, handler);
    }

    @JavascriptInterface
    public void getStatusBarHeight(JSONObject object, CompletionHandler handler) {
        // Replies with the raw pixel height from BarUtils, unlike updateCoveredTitleBar, which
        // converts to dp.
        int height = BarUtils.getStatusBarHeight();
        JSONObject result = new JSONObject();
        try {
            result.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(result.toString());
    }

    @Override
    @JavascriptInterface
    public String getItem(JSONObject object) {
        // Key-value read through the shared static helper, returned synchronously.
        return ICocosBridgeHandle.sGetItem(object);
    }

    @Override
    @JavascriptInterface
    public boolean setItem(JSONObject object) {
        // Stores through the shared helper and returns its success flag.
        return ICocosBridgeHandle.sSetItem(object);
    }

    @Override
    @JavascriptInterface
    public void removeItem(JSONObject object) {
        // Removes the entry through the shared helper.
        ICocosBridgeHandle.sRemoveItem(object);
    }

    @Override
    @JavascriptInterface
    public double notchHeight(JSONObject object) {
        // For app flavors starting with the tested prefix, a notch height of 0 falls back to the
        // status bar height converted to dp; other flavors return the helper's value unchanged.
        double notchHeight = ICocosBridgeHandle.sNotchHeight(getActivity());
        if (AppSettings.appFlavor.startsWith(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
            if (notchHeight == 0) {
                notchHeight = DensityUtils.pxToDp(BarUtils.getStatusBarHeight());
            }
        }
        return notchHeight;
    }

    @Override
    @JavascriptInterface
    public String userInfo(JSONObject object) {
        // Returns the user info text from the shared helper.
        return ICocosBridgeHandle.sUserInfo();
    }

    @Override
    @JavascriptInterface
    public boolean isCloseAd(JSONObject object) {
        // Answers with PrefsManager.isUpgradePending(), not with an ad setting of its own.
        return com.syvetor.business.utils.PrefsManager.getInstance().isUpgradePending();
    }

    @Override
    @JavascriptInterface
    public void downloadApk(JSONObject object) {
        // APK download is handled entirely by the shared helper.
        ICocosBridgeHandle.sDownloadApk(object);
    }

    @Override
    @JavascriptInterface
    public void downloadApkByProgressRate(JSONObject object, CompletionHandler handler) {
        // The helper reports download progress through the handler.
        ICocosBridgeHandle.sDownloadApkByProgressRate(object, handler);
    }

    @Override
    @JavascriptInterface
    public void downloadedApkFileList(JSONObject object, CompletionHandler handler) {
        // The helper answers with the list through the handler.
        ICocosBridgeHandle.sDownloadApkFile(object, handler);
    }

    @Override
    @JavascriptInterface
    public String saveDateForCompress(JSONObject object) {
        // Returns whatever the shared helper produces for the request.
        return ICocosBridgeHandle.sSaveDateForCompress(object);
    }

    @Override
    @JavascriptInterface
    public void vibrate(JSONObject object) {
        // Vibration parameters are read by the shared helper.
        ICocosBridgeHandle.sVibrate(object);
    }


    /**
     * 返回md5值
     */
    @JavascriptInterface
    public String value(JSONObject object) {
        // A missing key gives an empty string; the value is lowercased, wrapped between two fixed
        // strings, hashed with Md5Utils and the hex digest lowercased.
        String rawValue = object.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        String md5 = Md5Utils.getStringMd5(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + rawValue.toLowerCase()
                + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})).toLowerCase();
        return md5;
    }

    /**
     * 权限申请
     */
    @JavascriptInterface
    public void startPermissionRequest(JSONObject object) {
        // Posts the static permission check to the main looper; the argument is not read.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(MustCheckPermissionActivity::checkPermission);
    }


    /**
     * 获取用户使用时长
     */
    @JavascriptInterface
    public long getAppUserTime(JSONObject object) {
        // Returns UsageTimer's accumulated total; the argument is not read.
        return UsageTimer.getInstance().getTotalTime();
    }

    /**
     * 在白名单内的用户，跳过广告.
     */
    @JavascriptInterface
    public boolean isSkipAd(JSONObject object) {
        // True when the device id matches AppSettings.skipAdDeviceId, or in debug builds when a
        // stored property parses as true; Boolean.parseBoolean gives true only for "true" in any
        // case.
        return TextUtils.equals(DeviceIdProvider.getDeviceId(AppHelper.getAppContext()), AppSettings.skipAdDeviceId)
                || (DebugSwitch.isDebug() && Boolean.parseBoolean(PropertiesStore.getInstance().getProperty(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))));
    }

    /**
     * 显示遮罩界面加载
     */
    @JavascriptInterface
    public void showCoverPageLoading(JSONObject object) {
        // The title has a default, cancel by back defaults to true and cancel by outside touch to
        // false.
        if (getActivity() == null) {
            return;
        }
        String title = object.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        boolean cancelable = object.optBoolean(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), true);
        boolean cancelableOnTouchOutside = object.optBoolean(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), false);
        // The old dialog is dismissed in one posted task and the new one created in the next;
        // tasks on the main thread run in order, so dismissal comes first.
        if (coverPageLoadingDialog != null) {
            MainThreadPoster.post(() -> coverPageLoadingDialog.dismiss());
        }
        MainThreadPoster.post(() -> {
            coverPageLoadingDialog = new CoverPageLoadingDialog(getActivity(), title, cancelable, cancelableOnTouchOutside);
            coverPageLoadingDialog.show();
        });
    }

    /**
     * 隐藏加载中界面
     */
    @JavascriptInterface
    public void hideCoverPageLoading(JSONObject object) {
        // Dismisses the last dialog but keeps the field, so repeated hides dismiss the same
        // instance again.
        if (coverPageLoadingDialog != null) {
            MainThreadPoster.post(() -> coverPageLoadingDialog.dismiss());
        }
    }

    /**
     * 是否自然渠道.
     */
    @JavascriptInterface
    public boolean isNaturalChannel(JSONObject object) {
        // Answers with PrefsManager.isFirstStart().
        return com.syvetor.business.utils.PrefsManager.getInstance().isFirstStart();
    }

    /**
     * 推出当前账号.
     */
    @JavascriptInterface
    public void logout(JSONObject object) {
        // Passes the host's activity to j.logout.
        j.logout(getContainer().getActivity());
    }

    /**
     * 监听键盘高度。
     */
    @JavascriptInterface
    public void onInputHeight(JSONObject object, CompletionHandler handler) {
        // Each call replaces the stored handler and adds another soft-input listener; heights are
        // streamed as progress data in dp, and a height of 0 also hides the navigation bar.
        inputHeightHandler = handler;
        KeyboardUtils.addActivitySoftInputListener(getActivity(), height -> {
            if (inputHeightHandler != null) {
                inputHeightHandler.setProgressData(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + DensityUtils.pxToDp(height) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));

                if (height == 0) {
                    BarUtils.setNavBarVisibility(getActivity(), false);
                }
            }
        });
    }

    @JavascriptInterface
    public void offInputHeight(JSONObject object) {
        // Removes the listener from the activity's window and, if a stream is open, completes it
        // with the final keyboard height, which is not converted to dp here, then clears the
        // handler.
        KeyboardUtils.removeSoftInputListener(getActivity().getWindow());
        if (inputHeightHandler != null) {
            inputHeightHandler.complete(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + KeyboardUtils.getKeyboardHeight(getActivity().getWindow()) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            inputHeightHandler = null;
        }
    }

    @JavascriptInterface
    public String getPushInfo(JSONObject object) {
        // Returns the push info re-serialised when it parses as a JSON object; null or unparseable
        // text falls through to the fixed fallback string.
        String pushInfo = RouterManager.getInstance().getPushService().getPushInfo();
        if(pushInfo != null) {
            try {
                JSONObject pushJson = new JSONObject(pushInfo);
                return pushJson.toString();
            } catch (Exception e) {
            }
        }
        return com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    }

    @JavascriptInterface
    public void showOpenOrInstallAppDialog(JSONObject object) {
        // The two callback methods only log a message chosen by the type; nothing is sent back to
        // the page.
        com.telmeno.core.gdtcore.apk.b.a(new com.telmeno.core.gdtcore.apk.a() {
            @Override
            public void a(GdtApkType.Type type) {
                switch (type) {
                    case INSTALL:
                        LogUtils.log(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        break;
                    case OPEN:
                        LogUtils.log(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        break;
                    case NO_APP:
                        LogUtils.log(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        break;
                }
            }

            @Override
            public void b(GdtApkType.Type type) {
                switch (type) {
                    case INSTALL:
                        LogUtils.log(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        break;
                    case OPEN:
                        LogUtils.log(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        break;
                    case NO_APP:
                        LogUtils.log(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        break;
                }
            }
        });
    }

    /**
     * 用当前用户的token加密
     */
    @JavascriptInterface
    public String et(JSONObject object) {
        // Returns an empty string when either input is empty, there is no logged-in user, the user
        // token is empty, or AesCrypto throws; otherwise the encrypted text made with the token
        // and the extra parameter.
        String originString = object.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        String cryptoParam = object.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        String encodeString = "";

        do {
            if (TextUtils.isEmpty(originString) || TextUtils.isEmpty(cryptoParam)) {
                break;
            }

            UserInfo userInfo = RouterManager.getInstance().getAccountService().getUserInfo();

            if (userInfo == null) {
                break;
            }
            if (TextUtils.isEmpty(userInfo.token)) {
                break;
            }
            try {
                encodeString = AesCrypto.encrypt(originString, userInfo.token, cryptoParam);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } while (false);
        return encodeString;
    }

    /**
     * 用当前用户的token解密
     */
    @JavascriptInterface
    public String dt(JSONObject object) {
        // Mirror of et: the same guards give an empty string, otherwise AesCrypto decrypts with
        // the user token and the extra parameter.
        String encodeString = object.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        String cryptoParam = object.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        String originString = "";

        do {
            if (TextUtils.isEmpty(encodeString) || TextUtils.isEmpty(cryptoParam)) {
                break;
            }
            UserInfo userInfo = RouterManager.getInstance().getAccountService().getUserInfo();

            if (userInfo == null) {
                break;
            }
            if (TextUtils.isEmpty(userInfo.token)) {
                break;
            }

            try {
                originString = AesCrypto.decrypt(encodeString, userInfo.token, cryptoParam);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } while (false);
        return originString;
    }

    @JavascriptInterface
    public void showPackageInfo(JSONObject object) {
        // Resolves the activity from the stored context with ActivityUtils and lets the user
        // service show the info there.
        RouterManager.getInstance().getUserService().showPackageInfo(ActivityUtils.getActivityByContext(mContext));
    }

    @JavascriptInterface
    public void trackMGet(JSONObject object) {
        // The feed display support is asked first; only if it does not report the event as handled
        // is the FeedAdManager tried.
        if (object == null) return;

        LogUtils.log(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + object.toString());
        if (mFeedAdDisplaySupport != null) {
            if (mFeedAdDisplaySupport.trackGet(object)) {
                return;
            }
        }
        if (mVideoAdSupport != null) {
            if (mVideoAdSupport.trackGet(object)) {
                return;
            }
        }
    }

    @JavascriptInterface
    public void trackMPrepare(JSONObject object) {
        // Same order as trackMGet: feed display support first, then the FeedAdManager if the first
        // did not handle it.
        if (object == null) return;

        LogUtils.log(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + object.toString());
        if (mFeedAdDisplaySupport != null) {
            if (mFeedAdDisplaySupport.trackPrepare(object)) {
                return;
            }
        }
        if (mVideoAdSupport != null) {
            if (mVideoAdSupport.trackPrepare(object)) {
                return;
            }
        }
    }

    /**
     * 进入主页
     */
    @JavascriptInterface
    public void enterMainPage(JSONObject object) {
        // Reports the stage event and asks RemoteVersionSync for a sync with the argument -2; the
        // request argument is not read.
        EventReporter2.reportStageSix();
        RemoteVersionSync.INSTANCE.requestSync(-2);
    }

    /**
     * 设置为亮状态
     */
    @JavascriptInterface
    public void enableLightStatusBar(JSONObject object) {
        // Checked once here, and the activity is fetched again inside the posted task.
        if (getActivity() == null) return;
        MainThreadPoster.post(() -> {
            StatusBarHelper.setLightStatusBar(getActivity());
        });
    }

    /**
     * 设置为暗状态
     */
    @JavascriptInterface
    public void disableLightStatusBar(JSONObject object) {
        // Same pattern as enableLightStatusBar, clearing the light flag instead.
        if (getActivity() == null) return;
        MainThreadPoster.post(() -> {
            StatusBarHelper.clearLightStatusBar(getActivity());
        });
    }

    /**
     * 查询是否为亮模式
     */
    @JavascriptInterface
    public boolean isLightStatusBar(JSONObject object) {
        // Runs on the calling thread and passes the activity as is, which may be null when the
        // host is gone.
        return StatusBarHelper.isLightStatusBar(getActivity());
    }


    @JavascriptInterface
    public String getSceneSDKStatusString(JSONObject object) throws JSONException {
        // Always returns an empty string, whatever the argument.
        return "";
    }

    @JavascriptInterface
    public void zxggzt(JSONObject object, CompletionHandler handler) {
        // Reads the stored value from StatsStore on a TaskExecutor task and completes the handler
        // with it under one key; a null value makes put drop the key, leaving an empty object.
        TaskExecutor.getInstance().runTask(() -> {
            String result = StatsStore.loadValue();
            JSONObject json = new JSONObject();
            try {
                json.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(json.toString());
        });
    }
}
