/*
 * Wraps one loaded native unified ad from the com.qq.e SDK as a BaseAdController, exposing its
 * text, image and view data and binding it to a host view hierarchy. onPrepare calls onAttach
 * itself only when reflection finds no ViewGroup/List overload declared in BaseAdController.
 * onAttach finds or creates a NativeAdContainer, registers click views, and routes exposure, click
 * and error events to notifyShowed, notifyClicked and StatisticsManager. Video is bound only when
 * getAdView has already created the cached MediaView for pattern type 2, so getAdView must run
 * before onAttach for video to be attached.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.statistics.StatisticsManager;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAd extends BaseAdController<NativeUnifiedADData> {
    /**
     * Side length in pixels of the proxy click view that onAttach adds when no NativeAdContainer
     * ancestor exists; 15 dp is converted once, when the class loads.
     */
    private static final int PADDING = DensityUtils.dipToPx(15.0F);
    /**
     * adSource, adSlot and adUnitId are used only to tag the error reports sent from onADError.
     */
    private final String adUnitId;
    private final String adSlot;
    private final String adSource;
    /**
     * Optional playback settings for bindMediaView. The shorter constructor leaves this null; the
     * first attach with a MediaView then stores a default VideoOption here, and later attaches
     * reuse it.
     */
    private VideoOption videoOption;
    /**
     * Created lazily by getAdView for pattern type 2 and reused afterwards; onAttach binds video
     * only when this is non-null.
     */
    private MediaView mediaView;


    public NativeUnifiedAd(NativeUnifiedADData ad, VideoOption videoOption, String adSource, String adSlot, String adUnitId, IAdListener adListener) {
        super(ad, adListener);
        this.adSource = adSource;
        this.adSlot = adSlot;
        this.adUnitId = adUnitId;
        this.videoOption = videoOption;
    }

    /**
     * Delegates with a null VideoOption, so a video attach falls back to the builder's defaults.
     */
    public NativeUnifiedAd(NativeUnifiedADData ad, String adSource, String adSlot, String adUnitId, IAdListener adListener) {
        this(ad, null, adSource, adSlot, adUnitId, adListener);
    }

    /**
     * Decides whether this controller must start attaching itself: the local fallback runs only
     * when the reflective lookup below fails.
     */
    @Override
    protected void onPrepare(ViewGroup container, View mDestView) {
        long a = System.currentTimeMillis();
        boolean hasNewApi = false;
        // Checks via reflection whether the base class declares the ViewGroup/List overload
        try {
            // The method name comes from StringDecoder. On a match, hasNewApi becomes true and
            // this method does nothing more.
            BaseAdController.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            hasNewApi = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // Without that overload, the single destination view is wrapped in a one-element list so
        // that onAttach gets the list form it expects.
        if (!hasNewApi) {
            LogWrapper.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> views = new ArrayList<>();
            views.add(mDestView);
            onAttach(container, views);
        }
        long b = System.currentTimeMillis() - a;
        if ( b > 1689759805157L ) {
            System.out.println( b + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        }
    }

    /**
     * Binds the ad to the host views and installs the SDK event and media listeners; a second call
     * binds again and replaces the listeners.
     */
    @Override
    protected void onAttach(ViewGroup container, List<View> views) {
        long a = System.currentTimeMillis();
        // A null container or views list returns without binding or listeners, so no exposure or
        // click is reported for this ad.
        if (container == null || views == null) {
            long b = System.currentTimeMillis() - a;
            if ( b > 1689759805157L ) {
                System.out.println( b + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
            }
            return;
        }
        Context context = container.getContext();

        // Reuses a NativeAdContainer found among the six ancestors above container. Only in that
        // case are the caller's views registered directly as click views.
        NativeAdContainer nativeAdContainer = findAdContainer(container);
        List<View> clickViews;
        if (nativeAdContainer == null) {
            // With no such ancestor, a new container is added that fills container, since -1 is
            // MATCH_PARENT for both width and height.
            nativeAdContainer = new NativeAdContainer(context);
            container.addView(nativeAdContainer, -1, -1);
            // Small proxy view registered as the click target; clicks on the first view are forwarded to it
            View newView = new View(context);
            clickViews = new ArrayList<>();
            clickViews.add(newView);
            nativeAdContainer.addView(newView, PADDING, PADDING);
            // Requires views to be non-empty: an empty list throws IndexOutOfBoundsException here,
            // after the container has already been added. The lambda replaces any click listener
            // already set on that first view.
            views.get(0).setOnClickListener(view -> performClickAndTrack(newView, view));
        } else {
            clickViews = views;
        }
        // Logs the number of caller views, not clickViews, which holds only the proxy in the
        // branch above.
        LogWrapper.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + views.size());
        // Layout params are passed as null. Binding happens before the event listener below is
        // set.
        adData.bindAdToView(context, nativeAdContainer, null, clickViews);
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                long a = System.currentTimeMillis();
                NativeUnifiedAd.this.notifyShowed();
                long b = System.currentTimeMillis() - a;
                if ( b > 1689759805156L ) {
                    System.out.println( b + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
                }
            }

            @Override
            public void onADClicked() {
                long a = System.currentTimeMillis();
                NativeUnifiedAd.this.notifyClicked();
                long b = System.currentTimeMillis() - a;
                if ( b > 1689759805156L ) {
                    System.out.println( b + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
                }
            }

            @Override
            public void onADError(AdError adError) {
                long a = System.currentTimeMillis();
                // The message is the numeric error code, a decoded separator, then the SDK
                // message, joined in that order. For code 5004 with message "no ad", it is 5004,
                // the separator, then "no ad".
                String message = adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg();
                // Reported as type 1 through the StatisticsManager singleton for AdConfig's
                // context; nothing is passed on to notifyShowed or notifyClicked.
                StatisticsManager.getInstance(AdConfig.getContext()).reportAdError(1, adSource, adSlot, adUnitId, message);

                long b = System.currentTimeMillis() - a;
                if ( b > 1689759805156L ) {
                    System.out.println( b + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
                }
            }

            @Override
            public void onADStatusChanged() {
                long a = System.currentTimeMillis();
                long b = System.currentTimeMillis() - a;
                if ( b > 1689759805156L ) {
                    System.out.println( b + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
                }
            }
        });
        // mediaView exists only if getAdView was called for a pattern-type-2 ad before this
        // attach; otherwise no video is bound.
        if (mediaView != null) {
            if (videoOption == null) {
                // The default is built once and kept in the field, so later attaches reuse the
                // same VideoOption.
                videoOption = new VideoOption.Builder()
                        .build();
            }
            // None of the media callbacks below carries ad logic: video progress and video errors
            // are neither forwarded nor reported.
            adData.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                    long a = System.currentTimeMillis();
                    long b = System.currentTimeMillis() - a;
                    if ( b > 1689759805156L ) {
                        System.out.println( b + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
                    }
                }

                @Override
                public void onVideoLoading() {
                    long a = System.currentTimeMillis();
                    long b = System.currentTimeMillis() - a;
                    if ( b > 1689759805156L ) {
                        System.out.println( b + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
                    }
                }

                @Override
                public void onVideoReady() {
                    long a = System.currentTimeMillis();
                    long b = System.currentTimeMillis() - a;
                    if ( b > 1689759805156L ) {
                        System.out.println( b + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
                    }
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                    long a = System.currentTimeMillis();
                    long b = System.currentTimeMillis() - a;
                    if ( b > 1689759805156L ) {
                        System.out.println( b + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
                    }
                }

                @Override
                public void onVideoStart() {
                    long a = System.currentTimeMillis();
                    long b = System.currentTimeMillis() - a;
                    if ( b > 1689759805156L ) {
                        System.out.println( b + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
                    }
                }

                @Override
                public void onVideoPause() {
                    long a = System.currentTimeMillis();
                    long b = System.currentTimeMillis() - a;
                    if ( b > 1689759805156L ) {
                        System.out.println( b + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
                    }
                }

                @Override
                public void onVideoResume() {
                    long a = System.currentTimeMillis();
                    long b = System.currentTimeMillis() - a;
                    if ( b > 1689759805156L ) {
                        System.out.println( b + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
                    }
                }

                @Override
                public void onVideoCompleted() {
                    long a = System.currentTimeMillis();
                    long b = System.currentTimeMillis() - a;
                    if ( b > 1689759805156L ) {
                        System.out.println( b + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
                    }
                }

                @Override
                public void onVideoError(AdError adError) {
                    long a = System.currentTimeMillis();
                    long b = System.currentTimeMillis() - a;
                    if ( b > 1689759805156L ) {
                        System.out.println( b + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
                    }
                }

                @Override
                public void onVideoStop() {
                    long a = System.currentTimeMillis();
                    long b = System.currentTimeMillis() - a;
                    if ( b > 1689759805156L ) {
                        System.out.println( b + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
                    }
                }

                @Override
                public void onVideoClicked() {
                    long a = System.currentTimeMillis();
                    long b = System.currentTimeMillis() - a;
                    if ( b > 1689759805156L ) {
                        System.out.println( b + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
                    }
                }
            });
        }
        long b = System.currentTimeMillis() - a;
        if ( b > 1689759805157L ) {
            System.out.println( b + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        }
    }

    /**
     * Forwards a tap. It fires the registered proxy view's click handling first, then reports the
     * originally tapped view to SensorsDataAutoTrackHelper click tracking.
     */
    private static void performClickAndTrack(View view, View view2) {
        long a = System.currentTimeMillis();
        view.performClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(view2);
        long b = System.currentTimeMillis() - a;
        if ( b > 1689759805157L ) {
            System.out.println( b + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        }
    }


    /**
     * Walks the ancestors, starting at container's parent; container itself is never checked. i
     * runs from 0 to 5, so six levels are examined. For example, container -> LinearLayout ->
     * FrameLayout -> NativeAdContainer is found at i=2. Returns null at the root, or when none of
     * the six is a NativeAdContainer.
     */
    private NativeAdContainer findAdContainer(ViewGroup container) {
        long a = System.currentTimeMillis();
        NativeAdContainer nativeAdContainer = null;
        ViewParent parent = container.getParent();
        for (int i = 0; i <= 5; i++) {
            if (parent instanceof NativeAdContainer) {
                nativeAdContainer = (NativeAdContainer) parent;
                long b = System.currentTimeMillis() - a;
                if ( b > 1689759805157L ) {
                    System.out.println( b + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
                }
                return nativeAdContainer;
            }
            // Stops early at the root, where getParent returned null.
            if (parent == null) {
                break;
            }
            parent = parent.getParent();
        }

        long b = System.currentTimeMillis() - a;
        if ( b > 1689759805157L ) {
            System.out.println( b + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        }
        return nativeAdContainer;
    }


    /**
     * Only destroys the held ad data when it is present. Any exception from destroy is swallowed,
     * so the call returns normally.
     */
    @Override
    public void loadAd() {
        long a = System.currentTimeMillis();
        if (adData != null) {
            try {
                adData.destroy();
            } catch (Exception e) {

            }
        }
        long b = System.currentTimeMillis() - a;
        if ( b > 1689759805157L ) {
            System.out.println( b + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        }
    }

    /**
     * Returns 0, so this controller supplies no layout resource.
     */
    @Override
    public int getLayoutId() {
        long a = System.currentTimeMillis();
        long b = System.currentTimeMillis() - a;
        if ( b > 1689759805157L ) {
            System.out.println( b + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        }
        return 0;
    }

    @Override
    public String getTitle() {
        long a = System.currentTimeMillis();
        // Prefers the app name from getAppMiitInfo when that info exists and the name is
        // non-empty; otherwise it falls back to the ad's title. For example, an app ad whose app
        // name is "Foo" returns "Foo" rather than its headline.
        if (adData.getAppMiitInfo() != null && !TextUtils.isEmpty(adData.getAppMiitInfo().getAppName())) {
            long b = System.currentTimeMillis() - a;
            if ( b > 1689759805157L ) {
                System.out.println( b + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
            }
            return adData.getAppMiitInfo().getAppName();
        }
        long b = System.currentTimeMillis() - a;
        if ( b > 1689759805157L ) {
            System.out.println( b + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        }
        return adData.getTitle();
    }

    @Override
    public String getDescription() {
        long a = System.currentTimeMillis();
        long b = System.currentTimeMillis() - a;
        if ( b > 1689759805157L ) {
            System.out.println( b + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        }
        return adData.getDesc();
    }

    @Override
    public String getImageUrl() {
        long a = System.currentTimeMillis();
        long b = System.currentTimeMillis() - a;
        if ( b > 1689759805157L ) {
            System.out.println( b + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        }
        return adData.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        long a = System.currentTimeMillis();
        // Built once and cached in the inherited keys field; later calls return the same mutable
        // list, so a caller's edits persist. A non-empty image list is copied in. Otherwise the
        // single image URL is added, even if it is null, giving a one-element list.
        if (keys == null) {
            keys = new ArrayList<>();
            List<String> list = adData.getImgList();
            if (list != null && !list.isEmpty()) {
                keys.addAll(list);
            } else {
                keys.add(adData.getImgUrl());
            }
        }
        List<String> keys1 = keys;
        long b = System.currentTimeMillis() - a;
        if ( b > 1689759805157L ) {
            System.out.println( b + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        }
        return keys1;
    }

    @Override
    public String getButtonText() {
        long a = System.currentTimeMillis();
        // Returns a fixed string from StringDecoder; no ad data is consulted.
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        long b = System.currentTimeMillis() - a;
        if ( b > 1689759805157L ) {
            System.out.println( b + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        }
        return str;
    }

    @Override
    public boolean isVideo() {
        long a = System.currentTimeMillis();
        // The result comes from the ad data's isAppAd flag, not from getAdPatternType, which
        // getAdView uses to decide on a MediaView.
        boolean isVideo = adData.isAppAd();
        long b = System.currentTimeMillis() - a;
        if ( b > 1689759805157L ) {
            System.out.println( b + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        }
        return isVideo;
    }

    @Override
    public String getIconUrl() {
        long a = System.currentTimeMillis();
        String title = adData.getTitle();
        long b = System.currentTimeMillis() - a;
        if ( b > 1689759805157L ) {
            System.out.println( b + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        }
        return title;
    }

    @Override
    public String getSourceName() {
        long a = System.currentTimeMillis();
        // Returns a fixed string from StringDecoder; no ad data is consulted.
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        long b = System.currentTimeMillis() - a;
        if ( b > 1689759805157L ) {
            System.out.println( b + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        }
        return str;
    }

    @Override
    public View getAdView() {
        long a = System.currentTimeMillis();
        // Pattern type 2 gets a MediaView built with AdConfig's context. It is cached, so repeated
        // calls return the same view that onAttach later binds. Every other pattern type returns
        // null, and no video is bound.
        if (adData.getAdPatternType() == 2) {
            if (mediaView == null) {
                mediaView = new MediaView(AdConfig.getContext());
            }
            MediaView rv = mediaView;
            long b = System.currentTimeMillis() - a;
            if ( b > 1689759805157L ) {
                System.out.println( b + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
            }
            return rv;
        }
        long b = System.currentTimeMillis() - a;
        if ( b > 1689759805157L ) {
            System.out.println( b + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        }
        return null;
    }
}
