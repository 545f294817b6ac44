/*
 * Loads, shows and tracks one splash ad through the TTAdSdk library as a bidding loader. loadAd
 * builds an AdSlot with createAdSlot3 and requests a splash ad with a 5000 timeout, and the
 * render-success callback stores the ad in splashAd and forwards load, show, click and close
 * events to adListener. doShow later draws the stored ad into the banner container taken from
 * params; when useIcon is set it also wires a ClickEyeHelper and the shared SplashClickEyeManager
 * singleton so the ad can shrink into a small icon view. The click-eye state lives in that
 * singleton: ClickEyeHelper sets it, and close handling or the end of the animation clears it.
 * getAdReflectionObject and getAdvertisersInformation read the stored ad, so they only give useful
 * results after a render success.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.utils.SplashClickEyeManager;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class CsjSplashAdLoader extends CsjBiddingAdLoader {

    /**
     * Copied once from positionConfigItem in the constructor and never changed; it decides between
     * custom slot sizing plus click-eye setup and the parent's plain slot with a plain show.
     */
    private final boolean useIcon;

    /**
     * Delegates to readExtraJson and catches nothing, so a reflection failure or a null splashAd
     * reaches the caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        // The finally block below runs on both return and throw and prints the elapsed time only
        // above its fixed limit; it never changes the result. The same pattern wraps every method
        // in this file.
        long _callStart = System.currentTimeMillis();
        try {
	        JSONObject jsonObject = readExtraJson();
	        return jsonObject;
	    }
	    finally {
	        long _callEnd = System.currentTimeMillis();
	        long _callDuration = _callEnd - _callStart;
	        if(_callDuration>1689759805135L){
	            System.out.println(_callDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
	        }
	    }
    }

    /**
     * positionConfigItem must be non-null, since isUseIcon is read from it right after the parent
     * has taken all arguments.
     */
    public CsjSplashAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sdkParseData) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sdkParseData);
        this.useIcon = positionConfigItem.isUseIcon();
    }

    @Override
    protected String getBidToken() {
        long _callStart = System.currentTimeMillis();
        try {
	        // The token is requested for the same slot createAdSlot3 builds in loadAd, so size and
	        // bid settings agree between the token and the later load.
	        String token = TTAdSdk.getAdManager().getBiddingToken(createAdSlot3(), true, 3);
	        return token;
	    }
	    finally {
	        long _callEnd = System.currentTimeMillis();
	        long _callDuration = _callEnd - _callStart;
	        if(_callDuration>1689759805135L){
	            System.out.println(_callDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
	        }
	    }
    }

    /**
     * Results arrive only through the listener. adListener.onAdLoaded is called on render success
     * rather than on load success, because only the render callback hands over the CSJSplashAd.
     */
    @Override
    protected void loadAd() {
        long _callStart = System.currentTimeMillis();
        try {
	        AdSlot adSlot = createAdSlot3();
	        TTAdNative adNative = createTtAdNative();
	        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
	            @Override
	            public void onSplashLoadSuccess() {
	                long _callStart = System.currentTimeMillis();
	                try {
	                }
	                finally {
	                    long _callEnd = System.currentTimeMillis();
	                    long _callDuration = _callEnd - _callStart;
	                    if(_callDuration>1689759805134L){
	                        System.out.println(_callDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
	                    }
	                }
	            }

	            @Override
	            public void onSplashLoadFail(CSJAdError error) {
	                long _callStart = System.currentTimeMillis();
	                try {
	                    // loadNext is called before loadFailStat records the error code and
	                    // message joined with a fixed string. The same order is used for render
	                    // failure.
	                    loadNext();
	                    loadFailStat(error.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMsg());

	                    LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

	                }
	                finally {
	                    long _callEnd = System.currentTimeMillis();
	                    long _callDuration = _callEnd - _callStart;
	                    if(_callDuration>1689759805134L){
	                        System.out.println(_callDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
	                    }
	                }
	            }

	            @Override
	            public void onSplashRenderSuccess(CSJSplashAd splashAd) {
	                long _callStart = System.currentTimeMillis();
	                try {
	                    LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
	                    // Storing the ad in the outer field is what later lets doShow,
	                    // readExtraJson and getAdReflectionObject work; until this line they see
	                    // null.
	                    CsjSplashAdLoader.this.splashAd = splashAd;
	                    // applyStatisticsIds runs before adListener.onAdLoaded, so whatever it
	                    // sets is in place when the listener is told the ad is ready.
	                    applyStatisticsIds(splashAd.getMediaExtraInfo());
	                    if (adListener != null) adListener.onAdLoaded();
	                    // interaction type 4 is an app download ad
	                    if (splashAd.getInteractionType() == 4) {
	                        // The download listener is bound to this loader, and only for ads with
	                        // interaction type 4.
	                        splashAd.setDownloadListener(new CsjAppDownloadListener(CsjSplashAdLoader.this));
	                    }
	                    // Show, click and close events are per ad, so this listener is registered
	                    // on each newly rendered ad rather than on the loader.
	                    splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
	                        @Override
	                        public void onSplashAdShow(CSJSplashAd csjSplashAd) {
	                            long _callStart = System.currentTimeMillis();
	                            try {
	                                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
	                                if (adListener != null) adListener.onAdShowed();
	                            }
	                            finally {
	                                long _callEnd = System.currentTimeMillis();
	                                long _callDuration = _callEnd - _callStart;
	                                if(_callDuration>1689759805133L){
	                                    System.out.println(_callDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
	                                }
	                            }
	                        }

	                        @Override
	                        public void onSplashAdClick(CSJSplashAd csjSplashAd) {
	                            long _callStart = System.currentTimeMillis();
	                            try {
	                                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
	                                if (adListener != null) adListener.onAdClicked();

	                            }
	                            finally {
	                                long _callEnd = System.currentTimeMillis();
	                                long _callDuration = _callEnd - _callStart;
	                                if(_callDuration>1689759805133L){
	                                    System.out.println(_callDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
	                                }
	                            }
	                        }

	                        @Override
	                        public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
	                            long _callStart = System.currentTimeMillis();
	                            try {
	                                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
	                                // checkAdUtilsState only logs, and may show a debug Toast,
	                                // before the close type is dispatched.
	                                checkAdUtilsState();

	                                // The close type i decides the event. For example, i = 2 or i
	                                // = 4 calls onVideoFinish and never onAdClosed from here,
	                                // while 1, 3 and any other value, such as 0 or 7, call
	                                // onAdClosed.
	                                switch (i) {
	                                    case 1:
	                                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
	                                        if (adListener != null) adListener.onAdClosed();
	                                        break;
	                                    case 2:
	                                    case 4:
	                                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
	                                        if (adListener != null) adListener.onVideoFinish();
	                                        break;
	                                    case 3:
	                                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
	                                        if (adListener != null) adListener.onAdClosed();
	                                        break;
	                                    default:
	                                        if (adListener != null) adListener.onAdClosed();

	                                }

	                                boolean closedInClickEyeStat = SplashClickEyeManager.getInstance().isInClickEyeState();
	                                // With useIcon, the shared state is cleared only when the ad
	                                // closed outside click-eye mode; if the singleton is in
	                                // click-eye state it is left for ClickEyeHelper to clear on
	                                // icon close or animation end.
	                                if (useIcon && !closedInClickEyeStat) {
	                                    SplashClickEyeManager.getInstance().clearState();
	                                }

	                            }
	                            finally {
	                                long _callEnd = System.currentTimeMillis();
	                                long _callDuration = _callEnd - _callStart;
	                                if(_callDuration>1689759805133L){
	                                    System.out.println(_callDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
	                                }
	                            }
	                        }
	                    });
	                }
	                finally {
	                    long _callEnd = System.currentTimeMillis();
	                    long _callDuration = _callEnd - _callStart;
	                    if(_callDuration>1689759805134L){
	                        System.out.println(_callDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
	                    }
	                }
	            }

	            @Override
	            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError error) {
	                long _callStart = System.currentTimeMillis();
	                try {
	                    // The failed ad passed in is not stored, so splashAd keeps whatever an
	                    // earlier render success set, or null.
	                    loadNext();
	                    loadFailStat(error.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMsg());
	                    LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

	                }
	                finally {
	                    long _callEnd = System.currentTimeMillis();
	                    long _callDuration = _callEnd - _callStart;
	                    if(_callDuration>1689759805134L){
	                        System.out.println(_callDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
	                    }
	                }
	            }
	        }, 5000);

	    }
	    finally {
	        long _callEnd = System.currentTimeMillis();
	        long _callDuration = _callEnd - _callStart;
	        if(_callDuration>1689759805135L){
	            System.out.println(_callDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
	        }
	    }
    }

    /**
     * Null until onSplashRenderSuccess; doShow does nothing and readExtraJson throws while it is
     * null.
     */
    private CSJSplashAd splashAd;
    /**
     * Set by setupClickEye and kept only so the helper stays referenced by this loader after it is
     * registered on the ad.
     */
    private ClickEyeHelper clickEyeHelper;
    /**
     * Stays null until setupClickEye runs, which happens only in doShow with useIcon;
     * checkAdUtilsState checks this.
     */
    private SplashClickEyeManager adUtils;


    private AdSlot createAdSlot3() {
        long _callStart = System.currentTimeMillis();
        try {
	        AdSlot adSlot;
	        // With useIcon the slot is built here. Without it the parent's createAdSlot is used
	        // unchanged.
	        if (useIcon) {
	            AdSlot.Builder builder = new AdSlot.Builder()
	                    .setCodeId(positionId)
	                    .setImageAcceptedSize(1080, 1920);
	            ViewGroup bannerContainer = params.getBannerContainer();
	            if (bannerContainer != null) {
	                int width = bannerContainer.getWidth();
	                int height = bannerContainer.getHeight();
	                // A container that has not been laid out reports 0 width or height, so the app
	                // screen size is used. For example, a 1080 x 600 container gives 1080 x 600,
	                // while a 0 x 0 one gives the screen width and height.
	                if (width <= 0 || height <= 0) {
	                    // container not measured yet, fall back to the screen size
	                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
	                } else {
	                    builder.setImageAcceptedSize(width, height);
	                }
	            }

	            // TextUtils.isEmpty covers both null and empty, so the bid markup is attached only
	            // when there is some. Otherwise the slot is a plain request.
	            if (!TextUtils.isEmpty(admMarkup)) {
	                builder.withBid(admMarkup);
	            }
	            // Bidding parameters are applied last, after size and markup, just before build.
	            applyBiddingParams(builder);
	            adSlot = builder.build();
	        } else {
	            adSlot = createAdSlot();
	        }
	        return adSlot;
	    }
	    finally {
	        long _callEnd = System.currentTimeMillis();
	        long _callDuration = _callEnd - _callStart;
	        if(_callDuration>1689759805135L){
	            System.out.println(_callDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
	        }
	    }
    }

    /**
     * Pure diagnostics with no state change. With useIcon and adUtils set, it logs a warning and,
     * in debug mode, shows a Toast when not in click-eye state. With useIcon but adUtils still
     * null, nothing happens. Without useIcon, it writes a debug log.
     */
    private void checkAdUtilsState() {
        long _callStart = System.currentTimeMillis();
        try {
	        if (useIcon && adUtils != null) {
	            boolean closedInClickEyeStat = adUtils.isInClickEyeState();
	            String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + closedInClickEyeStat;
	            LogWrapper.logWarn(null, msg);
	            if (AdConfig.isDebugMode() && !closedInClickEyeStat) {
	                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	            }
	        } else if (!useIcon) {
	            LogWrapper.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
	        }
	    }
	    finally {
	        long _callEnd = System.currentTimeMillis();
	        long _callDuration = _callEnd - _callStart;
	        if(_callDuration>1689759805135L){
	            System.out.println(_callDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
	        }
	    }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long _callStart = System.currentTimeMillis();
        try {
	        // Reports this loader as a splash source.
	        return AdSourceType.SPLASH;
	    }
	    finally {
	        long _callEnd = System.currentTimeMillis();
	        long _callDuration = _callEnd - _callStart;
	        if(_callDuration>1689759805135L){
	            System.out.println(_callDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
	        }
	    }
    }

    @Override
    protected void doShow(Activity activity) {
        long _callStart = System.currentTimeMillis();
        try {
	        // All three must be present; otherwise the call does nothing and no event is sent, for
	        // example when doShow runs before render success.
	        if (splashAd != null && params != null && params.getBannerContainer() != null) {
	            splashAd.showSplashView(params.getBannerContainer());
	            if (useIcon) {
	                LogWrapper.logWarn(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
	                // setupClickEye gets the view from getSplashView after showSplashView has
	                // placed the ad in the container.
	                setupClickEye(activity, splashAd, splashAd.getSplashView());
	            } else {
	                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
	            }
	        }
	    }
	    finally {
	        long _callEnd = System.currentTimeMillis();
	        long _callDuration = _callEnd - _callStart;
	        if(_callDuration>1689759805135L){
	            System.out.println(_callDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
	        }
	    }
    }

    private void setupClickEye(Activity activity, CSJSplashAd splashAd, View adView) {
        long _callStart = System.currentTimeMillis();
        try {
	        // On a null ad or view it returns early and leaves clickEyeHelper and adUtils at their
	        // earlier values, so checkAdUtilsState may still see null.
	        if (splashAd == null || adView == null) return;

	        clickEyeHelper = new ClickEyeHelper(activity, splashAd, params.getBannerContainer(), adView, params.isShouldShowTTSplashAnim());
	        // The helper becomes the ad's click-eye listener, so the library reports icon
	        // readiness, clicks and closes to it.
	        splashAd.setSplashClickEyeListener(clickEyeHelper);
	        adUtils = SplashClickEyeManager.getInstance();
	        // The singleton receives the ad, its view and the window's decor view, and this shared
	        // state lasts beyond this loader.
	        adUtils.setSplashInfo(splashAd, adView, activity.getWindow().getDecorView());

	    }
	    finally {
	        long _callEnd = System.currentTimeMillis();
	        long _callDuration = _callEnd - _callStart;
	        if(_callDuration>1689759805135L){
	            System.out.println(_callDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
	        }
	    }
    }

    protected JSONObject readExtraJson() throws Throwable{
        long _callStart = System.currentTimeMillis();
        try {
	        // The field is looked up on the direct superclass of the stored ad's runtime class,
	        // because getDeclaredField sees only fields declared on that exact class. A missing
	        // field throws NoSuchFieldException, and a null splashAd throws NullPointerException.
	        Field rawAdFiled = splashAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
	        // setAccessible is needed so a non-public field can be read through reflection.
	        rawAdFiled.setAccessible(true);
	        Object rawAdBean = rawAdFiled.get(splashAd);

	        Class<?> beanClazz = rawAdBean.getClass();

	        // getDeclaredMethod finds only a method declared on the bean's own class, not an
	        // inherited one, and it must take no arguments. A null bean fails one line earlier
	        // with NullPointerException.
	        Method getExtra = beanClazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
	        // The cast throws ClassCastException if the method returns something other than a
	        // JSONObject; a null result is returned as null.
	        JSONObject extra = (JSONObject) getExtra.invoke(rawAdBean);
	        return extra;

	    }
	    finally {
	        long _callEnd = System.currentTimeMillis();
	        long _callDuration = _callEnd - _callStart;
	        if(_callDuration>1689759805135L){
	            System.out.println(_callDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
	        }
	    }
    }

    @Override
    protected Object getAdReflectionObject() {
        long _callStart = System.currentTimeMillis();
        try {
	        // Returns the stored ad, or null before render success.
	        return splashAd;
	    }
	    finally {
	        long _callEnd = System.currentTimeMillis();
	        long _callDuration = _callEnd - _callStart;
	        if(_callDuration>1689759805135L){
	            System.out.println(_callDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
	        }
	    }
    }

    /**
     * Receives click-eye events for one shown ad and drives the icon animation through the
     * SplashClickEyeManager singleton. The activity is held through a SoftReference, so the helper
     * does not keep it alive; once it is reclaimed, showing the icon and finishing the activity do
     * nothing.
     */
    public static class ClickEyeHelper implements CSJSplashAd.SplashClickEyeListener {
        private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        private SoftReference<Activity> activityRef;
        private CSJSplashAd splashAd;
        private ViewGroup bannerContainer;
        private View splashView;
        private boolean shouldShowAnim = false;

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd csjSplashAd) {
            long _callStart = System.currentTimeMillis();
            try {
	            LogWrapper.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
	            // The singleton is marked as in click-eye state before the animation starts. That
	            // is what makes the loader's close handler leave the state alone.
	            SplashClickEyeManager.getInstance().setInClickEyeState(true);
	            showClickEyeIfNeeded(csjSplashAd);
	        }
	        finally {
	            long _callEnd = System.currentTimeMillis();
	            long _callDuration = _callEnd - _callStart;
	            if(_callDuration>1689759805134L){
	                System.out.println(_callDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
	            }
	        }

        }

        @Override
        public void onSplashClickEyeClick() {
            long _callStart = System.currentTimeMillis();
            try {
	            // Only logs; clicks on the icon are not forwarded to adListener.
	            LogWrapper.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
	        }
	        finally {
	            long _callEnd = System.currentTimeMillis();
	            long _callDuration = _callEnd - _callStart;
	            if(_callDuration>1689759805134L){
	                System.out.println(_callDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
	            }
	        }
        }

        @Override
        public void onSplashClickEyeClose() {
            long _callStart = System.currentTimeMillis();
            try {
	            LogWrapper.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
	            SplashClickEyeManager adUtils = SplashClickEyeManager.getInstance();
	            adUtils.isInClickEyeState();
	            // Clears the shared click-eye state as soon as the icon closes.
	            adUtils.clearState();
	        }
	        finally {
	            long _callEnd = System.currentTimeMillis();
	            long _callDuration = _callEnd - _callStart;
	            if(_callDuration>1689759805134L){
	                System.out.println(_callDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
	            }
	        }
        }

        public ClickEyeHelper(Activity activity, CSJSplashAd splashAd, ViewGroup mBannerContainer, View adView, boolean shouldShowAnim) {
            // Only a SoftReference to the activity is kept, while the ad, container and view are
            // held directly for the helper's lifetime.
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.bannerContainer = mBannerContainer;
            splashView = adView;
            this.shouldShowAnim = shouldShowAnim;
        }

        //展示点睛icon
        private void showClickEyeIfNeeded(CSJSplashAd csjSplashAd) {
            long _callStart = System.currentTimeMillis();
            try {
	            // Returns without animating when the activity has been reclaimed, the ad or
	            // container is null, or shouldShowAnim is false. In each of these cases the
	            // singleton stays in click-eye state, as set just before.
	            if (activityRef.get() == null || splashAd == null || bannerContainer == null) return;
	            if (!shouldShowAnim) {
	                return;
	            }

	            // The animation runs on the stored splash view inside the banner container, and
	            // the callback below finishes the work.
	            SplashClickEyeManager.getInstance().startClickEyeAnimation(splashView, bannerContainer, new SplashClickEyeManager.AnimationCallback() {
	                @Override
	                public void onAnimationUpdate(int value) {
	                    long _callStart = System.currentTimeMillis();
	                    try {
	                    }
	                    finally {
	                        long _callEnd = System.currentTimeMillis();
	                        long _callDuration = _callEnd - _callStart;
	                        if(_callDuration>1689759805134L){
	                            System.out.println(_callDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
	                        }
	                    }
	                }

	                @Override
	                public void onAnimationEnd() {
	                    long _callStart = System.currentTimeMillis();
	                    try {
	                        // The icon view is shown with the ad passed to the callback, not the
	                        // stored splashAd, and the shared state is cleared right after.
	                        csjSplashAd.showSplashClickEyeView(bannerContainer);
	                        SplashClickEyeManager.getInstance().clearState();
	                    }
	                    finally {
	                        long _callEnd = System.currentTimeMillis();
	                        long _callDuration = _callEnd - _callStart;
	                        if(_callDuration>1689759805134L){
	                            System.out.println(_callDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
	                        }
	                    }
	                }
	            });
	        }
	        finally {
	            long _callEnd = System.currentTimeMillis();
	            long _callDuration = _callEnd - _callStart;
	            if(_callDuration>1689759805134L){
	                System.out.println(_callDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
	            }
	        }

        }

        private void finishActivity() {
            long _callStart = System.currentTimeMillis();
            try {
	            // Does nothing when the activity has been reclaimed; otherwise it finishes the
	            // activity the helper was built with.
	            if (activityRef.get() == null) return;
	            activityRef.get().finish();

	        }
	        finally {
	            long _callEnd = System.currentTimeMillis();
	            long _callDuration = _callEnd - _callStart;
	            if(_callDuration>1689759805134L){
	                System.out.println(_callDuration+StringDecoder.decode(new byte[]{}, new byte[]{}));
	            }
	        }
        }
    }
}
