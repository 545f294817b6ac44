/*
 * A full-screen overlay that shows a reward-style dialog filled from an AdDialogBean, with an
 * optional banner ad, a delayed close control and two looping animations. bind() copies each bean
 * field into its view, then starts the banner load and the close rules, and only then makes the
 * overlay visible. attachTo() places the view above the activity's content root and replaces any
 * other instance tagged with this class name. The close flag, the countdown and the banner flags
 * are shared across calls; dismiss() hides the view and resets only the banner flags, the
 * animations and the pending ticks.
 */
package com.syvetor.business.view;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.utils.DebugLog;
import com.syvetor.business.utils.MediaLoader;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;

/**
 * The constructor's context must be an Activity before a banner position is loaded, because
 * loadBannerAd casts it for both the AdWorker and show().
 */
public class AdDialogView extends FrameLayout {
    private final Context context;
    private RelativeLayout dialogLayout;
    private ImageView bgImage;
    private RelativeLayout contentLayout;
    private TextView titleView;
    private TextView subtitleView;
    private TextView btnView;
    private TextView tagView;
    private TextView subBtnView;
    private FrameLayout bannerContainer;
    private ImageView titleLogoView;
    private FrameLayout bgShadow;
    private LinearLayout addBeanLayout;
    private TextView addBeanText;
    private LinearLayout beanAndCashLayout;
    private TextView beanAndCashText;
    private RotateAnimation rotateAnimation;
    private ObjectAnimator pulseAnimator;
    private OnButtonClickListener listener;
    private TextView countdownView;
    private View closeView;
    private AdDialogBean adDialogBean;
    private final int adStyle = 1;
    /**
     * True only once the close control is showing, either from setCloseOption or when the
     * countdown reaches zero; dismissIfClosable checks it.
     */
    private boolean canClose = false;
    /**
     * Together with loadedAdKey, this records which ad position already has a banner shown, so
     * binding the same position again does not reload it.
     */
    private boolean hasLoadedAd = false;
    private String loadedAdKey = "";
    /**
     * Set right after load() is requested and cleared by the failed, showed and show-failed
     * callbacks, and by the loaded callback when its worker is found; while set, every banner load
     * is skipped, even one for another position.
     */
    private boolean loadingAd = false;
    /**
     * One AdWorker per ad position, so later loads of the same position reuse the worker and its
     * listener; this class never removes entries.
     */
    private HashMap<String, AdWorker> adWorkers = new HashMap<>();
    /**
     * Seconds left before the close control appears; set by startCountdown and lowered by the
     * handler.
     */
    private int countdownSeconds = 0;
    // Ticks the close countdown once per second; shows the close view when it reaches zero
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Code 1 is the only message handled; startCountdown posts it, and dismiss and the
            // zero branch remove it.
            if (msg.what == 1) {
                countdownSeconds--;
                // With a delay of 3 the ticks give 2, 1 and 0; at 0 the pending ticks are removed,
                // the countdown is hidden and closing is enabled.
                if (countdownSeconds <= 0) {
                    handler.removeMessages(1);
                    countdownView.setVisibility(GONE);
                    closeView.setVisibility(VISIBLE);
                    canClose = true;
                }
                countdownView.setText(countdownSeconds + StringDecoder.decode(new byte[]{},new byte[]{}));
                // Re-posts only while time remains, so each tick schedules the next one a second
                // later and the chain ends by itself at zero.
                if (countdownSeconds > 0) {
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Hides the close control, shows the full count at once and posts the first tick one second
     * later; the handler takes it from there.
     */
    private void startCountdown(int delaySeconds) {
        countdownSeconds = delaySeconds;
        closeView.setVisibility(GONE);
        countdownView.setVisibility(VISIBLE);
        handler.sendEmptyMessageDelayed(1, 1000);
        countdownView.setText(countdownSeconds + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Receives the label of the tapped button, or a fixed StringDecoder string when the close
     * control is tapped.
     */
    public interface OnButtonClickListener {
        void onButtonClick(String text);
    }

    public AdDialogView(@NonNull Context context) {
        this(context, null);
    }

    public AdDialogView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdDialogView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with this as the parent attaches the layout's children directly to this
        // FrameLayout, so findViewById below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_ad_dialog, this);

        // Must run before setClickListeners, which sets listeners on the bound views and would
        // fail on null fields.
        bindViews();
        setClickListeners();

        // Starts hidden; only bind() makes it visible, through show().
        setVisibility(GONE);
    }

    private void bindViews() {
        bannerContainer = findViewById(R.id.fl_banner_container);
        bgShadow = findViewById(R.id.bg_shadow);
        dialogLayout = findViewById(R.id.layout_dialog);
        bgImage = findViewById(R.id.iv_img_bg);
        contentLayout = findViewById(R.id.rl_content);
        titleView = findViewById(R.id.tv_title);
        subtitleView = findViewById(R.id.tv_subtitle);
        beanAndCashLayout = findViewById(R.id.ll_bean_and_cash);
        beanAndCashText = findViewById(R.id.tv_bean_and_cash);
        btnView = findViewById(R.id.tv_btn);
        tagView = findViewById(R.id.tv_tag);
        subBtnView = findViewById(R.id.tv_subbtn);
        titleLogoView = findViewById(R.id.iv_title_logo);
        countdownView = findViewById(R.id.tv_countdown);
        closeView = findViewById(R.id.view_close);
        addBeanLayout = findViewById(R.id.ll_add_bean);
        addBeanText = findViewById(R.id.tv_add_bean);
    }

    private void setClickListeners() {
        // A click listener on the root makes the overlay clickable, so taps on its background are
        // consumed rather than reaching the views underneath.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Dismisses before notifying the listener, so the overlay is already hidden when the
        // callback runs.
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onButtonClick(StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Reports the button's current label, so the listener tells the two buttons apart by their
        // text.
        btnView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButtonClick(btnView.getText().toString());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        subBtnView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButtonClick(subBtnView.getText().toString());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Clears the shown banner position so the next bind reloads it; canClose, the listener and the
     * cached ad workers are left as they are.
     */
    public void dismiss() {
        hasLoadedAd = false;
        loadedAdKey = "";
        setVisibility(GONE);
        cancelAnimations();
        handler.removeMessages(1);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Returns false only when the overlay is not visible; when it is visible it returns true
     * whether or not it actually closed, and it closes only if canClose is set.
     */
    public boolean dismissIfClosable() {
        if (getVisibility() != VISIBLE) {
            return false;
        }
        if (canClose) {
            dismiss();
        }
        return true;
    }

    /**
     * Cancels only animations that are running; the rotation stays set on bgImage until
     * updateBgAnimation clears it.
     */
    private void cancelAnimations() {
        if (rotateAnimation != null && rotateAnimation.hasStarted()) {
            rotateAnimation.cancel();
        }
        if (pulseAnimator != null && pulseAnimator.isRunning()) {
            pulseAnimator.cancel();
        }
    }

    /**
     * Queues the insert on the content view's message queue instead of adding it now, and adds
     * nothing if the content view is not a ViewGroup.
     */
    public void attachTo(Activity activity) {
        View decorView = activity.findViewById(android.R.id.content);
        String tag = getClass().getName();
        if (decorView instanceof ViewGroup) {
            decorView.post(() -> addToParentWithTag(decorView, tag));
        }
    }

    /**
     * Uses the class name as a tag so the content root holds at most one tagged AdDialogView:
     * attaching the same instance again does nothing, and another instance is removed before this
     * one is added at full size and raised above its siblings.
     */
    private void addToParentWithTag(View rootView, String tag) {
        AdDialogView view = rootView.findViewWithTag(tag);
        if (view != null) {
            if (view == this) {
                return;
            }
            ((ViewGroup) rootView).removeView(view);
        }
        setTag(tag);
        ((ViewGroup) rootView).addView(this, new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT)
        );
        bringToFront();
    }

    /**
     * Public entry to loadBannerAd, so it follows the same skip rules as a load started from bind.
     */
    public void loadBanner(String advPos) {

        loadBannerAd(advPos);
    }

    /**
     * The bean must not be null. Most setters hide their view when the value is empty or not
     * positive, so a bean can leave out any element; setBtnBackground instead keeps the old
     * background. The banner load and the close rules run before show(), so the countdown is
     * already running when the overlay appears.
     */
    public void bind(AdDialogBean adDialogBean, OnButtonClickListener l){
        this.adDialogBean = adDialogBean;
        this.listener = l;
        setTitleLogo(adDialogBean.getTitleLogo());
        updateBgAnimation(adDialogBean.getTitleLogoAnim());
        setTitle(adDialogBean.getTitle());
        setSubTitle(adDialogBean.getSubTitle());
        setAddGold(adDialogBean.getAddGold());
        setCurrentGold(adDialogBean.getCurrentGold(), adDialogBean.getCurrentGoldToMoney());
        setBtnText(adDialogBean.getBtnTopText());
        setBtnBackground(adDialogBean.getBtnTopColor());
        setTagText(adDialogBean.getBtnTopTagText());
        setSubBtnText(adDialogBean.getBtnBottomText());
        loadBannerAd(adDialogBean.getAdPosition());
        setCloseOption(adDialogBean.getCanClose(), adDialogBean.getDelayCloseSecond());
        show();
    }

    private void setTitleLogo(String titleLogo) {
        if (!TextUtils.isEmpty(titleLogo)) {
            MediaLoader.loadImage(context, titleLogoView, titleLogo);
            titleLogoView.setVisibility(VISIBLE);
        } else {
            titleLogoView.setVisibility(GONE);
        }
    }

    /**
     * Only the value 1 turns on the rotating background. Any other value cancels both animations,
     * including the tag pulse, detaches the rotation from bgImage and drops it, so a later start
     * builds a fresh one.
     */
    private void updateBgAnimation(int titleLogoAnim) {
        if (titleLogoAnim != 1) {
            cancelAnimations();
            if (rotateAnimation != null) {
                bgImage.clearAnimation();
                rotateAnimation = null;
            }
            bgImage.setVisibility(View.GONE);
        } else {
            bgImage.setVisibility(VISIBLE);
            startRotation(bgImage);
        }
    }

    private void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
    }

    private void setSubTitle(String subTitle) {
        if (!TextUtils.isEmpty(subTitle)) {
            subtitleView.setText(subTitle);
            subtitleView.setVisibility(VISIBLE);
        } else {
            subtitleView.setVisibility(GONE);
        }
    }

    /**
     * Shows a fixed prefix followed by the amount; zero or a negative amount hides the whole row.
     */
    private void setAddGold(int goldToAdd) {
        if (goldToAdd > 0) {
            addBeanText.setText(StringDecoder.decode(new byte[]{},new byte[]{}) + goldToAdd);
            addBeanLayout.setVisibility(VISIBLE);
        } else {
            addBeanLayout.setVisibility(GONE);
        }

    }

    /**
     * Builds the current gold, a separator, the money value and a suffix, then colors only the
     * money-and-suffix tail with 0xFFFFEF00. The span starts at the full length minus the tail
     * length: for a 12-character string with a 5-character tail it covers indexes 7 to 12.
     */
    private void setCurrentGold(int currentGold, String addMoney) {
        if (currentGold > 0) {
            String amountTextStr = addMoney + StringDecoder.decode(new byte[]{},new byte[]{});
            String bencAndCashTextStr = currentGold + StringDecoder.decode(new byte[]{},new byte[]{}) + amountTextStr;
            SpannableString spannable = new SpannableString(bencAndCashTextStr);
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(0xFFFFEF00);
            spannable.setSpan(colorSpan1, bencAndCashTextStr.length() - amountTextStr.length(), bencAndCashTextStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            beanAndCashText.setText(spannable);
            beanAndCashLayout.setVisibility(VISIBLE);
        } else {
            beanAndCashLayout.setVisibility(GONE);
        }

    }

    private void setBtnText(String btnText) {
        if (!TextUtils.isEmpty(btnText)) {
            btnView.setText(btnText);
            btnView.setVisibility(View.VISIBLE);
        } else {
            btnView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the tag and starts the pulse on it; the pulse animator is built once, for the first
     * view passed to startPulse.
     */
    private void setTagText(String tagText) {
        if (!TextUtils.isEmpty(tagText)) {
            tagView.setText(tagText);
            tagView.setVisibility(View.VISIBLE);
            startPulse(tagView);
        } else {
            tagView.setVisibility(View.GONE);
        }
    }

    /**
     * An empty color keeps the current background. If the string contains the marker, it is split
     * into parts, each part is parsed, and the result is a left-to-right gradient with 21dp
     * corners; otherwise one parsed color fills the button flat. Color.parseColor throws
     * IllegalArgumentException on any part it cannot parse.
     */
    private void setBtnBackground(String colorStr) {
        if (TextUtils.isEmpty(colorStr)) {
            return;
        }
        if (colorStr.contains(StringDecoder.decode(new byte[]{2},new byte[]{}))) {
            String[] colorStrs = colorStr.split(StringDecoder.decode(new byte[]{},new byte[]{}));
            int[] colors = new int[colorStrs.length];
            for (int i = 0; i < colorStrs.length; i++) {
                colors[i] = Color.parseColor(colorStrs[i]);
            }
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            gradientDrawable.setCornerRadius(SizeUtils.dp2px(21));
            btnView.setBackground(gradientDrawable);
        } else {
            int color = android.graphics.Color.parseColor(colorStr);
            btnView.setBackgroundColor(color);
        }
    }

    private void setSubBtnText(String subBtnText) {
        if (!TextUtils.isEmpty(subBtnText)) {
            subBtnView.setText(subBtnText);
            subBtnView.setVisibility(VISIBLE);
        } else {
            subBtnView.setVisibility(GONE);
        }
    }

    /**
     * canClose 1 with a positive delay hides the close control and runs the countdown, which
     * enables closing when it ends; 1 with no delay shows the control at once; any other value
     * keeps it hidden and closing off. For example, (1, 5) shows the control after five ticks.
     */
    private void setCloseOption(int canClose, int delayCloseSecond) {
        this.canClose = canClose == 1;
        if (this.canClose && delayCloseSecond > 0) {
            this.canClose = false;
            startCountdown(delayCloseSecond);
        }
        if (this.canClose) {
            closeView.setVisibility(VISIBLE);
        } else {
            closeView.setVisibility(GONE);
        }
    }


    /**
     * Skips everything when PrefsManager reports enabled, and an empty position hides the banner
     * container.
     */
    private void loadBannerAd(String advPos) {
        if (PrefsManager.getInstance().isEnabled()) {
            return;
        }
        // && binds tighter than ||, so this reads (already shown for this same position) or (any
        // load in flight).
        if (hasLoadedAd && loadedAdKey.equals(advPos) || loadingAd) {
            return;
        }
        if (TextUtils.isEmpty(advPos)) {
            bannerContainer.setVisibility(GONE);
            return;
        }
        bannerContainer.setVisibility(VISIBLE);
        // Removes the old banner and collapses the container to zero height; onAdLoaded sets the
        // same captured LayoutParams back to WRAP_CONTENT once an ad arrives.
        bannerContainer.removeAllViewsInLayout();
        ViewGroup.LayoutParams layoutParams = bannerContainer.getLayoutParams();
        layoutParams.height = 0;
        // A cached worker is loaded again as it is; a new worker and listener are built only for a
        // position seen for the first time.
        AdWorker adWorker = adWorkers.get(advPos);
        if (adWorker == null) {
            IAdListener listener = new IAdListener() {
                @Override
                public void onAdLoaded() {
                    // Looks the worker up again by position, so the ad is shown only while the map
                    // still holds an entry for it.
                    if (adWorkers != null && adWorkers.get(advPos) != null) {
                        adWorkers.get(advPos).show((Activity) context);
                        hasLoadedAd = true;
                        loadedAdKey = advPos;
                        layoutParams.height = LayoutParams.WRAP_CONTENT;
                        loadingAd = false;
                    }
                    DebugLog.error(StringDecoder.decode(new byte[]{},new byte[]{}));
                }

                @Override
                public void onAdFailed(String s) {
                    loadingAd = false;
                    DebugLog.error(StringDecoder.decode(new byte[]{},new byte[]{}) + s);
                }

                @Override
                public void onAdClicked() {
                    DebugLog.error(StringDecoder.decode(new byte[]{},new byte[]{}));
                }

                @Override
                public void onAdShowed() {
                    loadingAd = false;
                    DebugLog.error(StringDecoder.decode(new byte[]{},new byte[]{}));
                }

                @Override
                public void onAdShowFailed() {
                    loadingAd = false;
                    DebugLog.error(StringDecoder.decode(new byte[]{},new byte[]{}));
                }

                @Override
                public void onAdClosed() {
                    DebugLog.error(StringDecoder.decode(new byte[]{},new byte[]{}));
                }

                @Override
                public void onSkippedVideo() {
                    DebugLog.error(StringDecoder.decode(new byte[]{},new byte[]{}));
                }

                @Override
                public void onVideoFinish() {
                    DebugLog.error(StringDecoder.decode(new byte[]{},new byte[]{}));
                }

                @Override
                public void onStimulateSuccess() {
                    DebugLog.error(StringDecoder.decode(new byte[]{},new byte[]{}));
                }

                @Override
                public void onRewardFinish() {
                    DebugLog.error(StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            };
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            // The SDK renders the banner into bannerContainer, whose height was just set to zero.
            adWorkerParams.setBannerContainer(bannerContainer);
            adWorker =
                    new AdWorker((Activity) context, new SceneAdRequest(advPos), adWorkerParams, listener);
            if (adWorkers != null) {
                adWorkers.put(advPos, adWorker);
            }
        }
        adWorker.load();
        // Set after the request, so any load attempted until a callback clears it returns early.
        loadingAd = true;
    }


    /**
     * Built once: a full turn about the view's center every 2000 ms, linear, repeating forever,
     * after a 10 ms start offset. Later calls restart it only if it has not started or has ended.
     */
    private void startRotation(View target) {
        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lin = new LinearInterpolator();
            rotateAnimation.setInterpolator(lin);
            rotateAnimation.setDuration(2000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setStartOffset(10);
            target.setAnimation(rotateAnimation);
        }
        if (!rotateAnimation.hasStarted() || rotateAnimation.hasEnded()) {
            rotateAnimation.start();
        }
    }

    /**
     * Created once and repeated forever after a 100 ms delay; it is started again only when it is
     * not started or not running.
     */
    private void startPulse(View target) {
        if (pulseAnimator == null) {
            pulseAnimator = createPulseAnimator(target);
            pulseAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            pulseAnimator.setStartDelay(100);
        }
        if (!pulseAnimator.isStarted() || !pulseAnimator.isRunning()) {
            pulseAnimator.start();
        }
    }

    /**
     * Each 1000 ms loop keeps the scale at 1 until 30%, grows it linearly to 1.15 by 70%, and
     * returns to 1 at the end; at 50% the scale is 1 + 0.15 × (0.2 / 0.4) = 1.075. The third
     * holder runs rotation from 0 to 0, so the tag is never turned.
     */
    private ObjectAnimator createPulseAnimator(View target) {
        Keyframe k1 = Keyframe.ofFloat(0, 1f);
        Keyframe k2 = Keyframe.ofFloat(.3f, 1f);
        k2.setInterpolator(new LinearInterpolator());
        Keyframe k3 = Keyframe.ofFloat(.7f, 1.15f);
        k3.setInterpolator(new LinearInterpolator());
        Keyframe k4 = Keyframe.ofFloat(1f, 1f);

        Keyframe kScaleX1 = Keyframe.ofFloat(0, 1f);
        Keyframe kScaleX2 = Keyframe.ofFloat(0.3f, 1f);
        kScaleX2.setInterpolator(new LinearInterpolator());
        Keyframe kScaleX3 = Keyframe.ofFloat(0.7f, 1.15f);
        kScaleX3.setInterpolator(new LinearInterpolator());
        Keyframe kScaleX4 = Keyframe.ofFloat(1f, 1f);

        PropertyValuesHolder intentPvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                kScaleX1, kScaleX2, kScaleX3, kScaleX4);
        PropertyValuesHolder intentPvhScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                k1, k2, k3, k4);
        Keyframe kAlpha1 = Keyframe.ofFloat(0, 0f);
        Keyframe kAlpha2 = Keyframe.ofFloat(1f, 0f);
        PropertyValuesHolder intentPvhAlpha = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                kAlpha1,kAlpha2);
        // The pivot is the left edge at 20dp down, so the tag grows rightward and outward from
        // that point rather than from its center.
        target.setPivotX(0);
        target.setPivotY(SizeUtils.dp2px(20f));
        return ObjectAnimator.ofPropertyValuesHolder(target, intentPvhScaleX, intentPvhScaleY, intentPvhAlpha).setDuration(1000);
    }
}
