/*
 * Provides a title bar that overlays the top of a screen, starts fully transparent and fades in as
 * the host reports scroll offsets. applyConfig reads a JSONObject to decide whether the bar is
 * shown, its title, colors, background image and icon style. applyStyle and onScrollChanged then
 * drive the host's status bar text mode through ActionBarListener. setTitleAndListener must run
 * before applyConfig for styles 1 or 2, and before scrolling when scroll tracking is on, because
 * those paths call the listener directly.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.base.utils.DensityUtils;
import com.syvetor.business.R;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * 覆盖在顶部的标题栏
 */
public class CommonCoveredActionBar extends FrameLayout {

    private ImageView backButton;
    //滚动百分比
    private float scrollRatio;
    //标题栏完全显示所需的滚动距离
    private int scrollThreshold;
    /**
     * Status bar height plus the bar's dimension, in pixels; subtracted from the configured
     * threshold and used as the background image height.
     */
    private int barHeight;
    /**
     * When true, updateStatusBarMode switches the status bar mode as the scroll ratio crosses 0.6;
     * set only by applyStyle.
     */
    private boolean trackScroll;
    /**
     * Status bar mode chosen by applyStyle: the initial mode is the opposite of this flag, and it
     * takes this flag's value once the bar is mostly opaque.
     */
    private boolean lightBackground;
    private ActionBarListener listener;
    private RelativeLayout contentLayout;
    private ImageView backgroundImage;
    private TextView titleView;
    private LinearLayout menuContainer;
    private View statusBarView;

    public CommonCoveredActionBar(Context context) {
        this(context, null);
    }

    public CommonCoveredActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation must come before initViews, since initViews looks up the inflated children by id.
     */
    public CommonCoveredActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.business_common_covered_actionbar_layout, this);
        initViews();
    }

    private void initViews() {
        contentLayout = findViewById(R.id.rl_content);
        backgroundImage = findViewById(R.id.iv_bg);
        statusBarView = findViewById(R.id.view_status_bar);
        titleView = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.iv_back);
        menuContainer = findViewById(R.id.ll_menu_container);

        DeviceInfo.applyStatusBarHeight(AppHelper.getApplication(), statusBarView);

        // Hidden until onScrollChanged raises the alpha.
        setAlpha(0.0f);

        // Fallback of 200 raw pixels, kept unless applyConfig computes a larger positive value.
        scrollThreshold = 200;
        barHeight = DeviceInfo.getStatusBarHeight(getContext()) + getResources().getDimensionPixelSize(R.dimen.business_common_actionbar_height);
    }

    public LinearLayout getMenuContainer() {
        return menuContainer;
    }

    /**
     * 设置标题栏标题
     *
     * @param title
     */
    private void setTitle(String title) {
        // A null or empty title leaves the previous text in place.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * 设置标题颜色
     *
     * @param color
     */
    private void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setBackClickListener(OnClickListener clickListener) {
        if (backButton != null) {
            backButton.setOnClickListener(clickListener);
        }
    }

    /**
     * 显示返回按钮
     */
    public void showBackButton() {
        ViewVisibilityHelper.showView(backButton);
    }

    /**
     * 隐藏返回按钮
     */
    private void hideBackButton() {
        ViewVisibilityHelper.hideView(backButton);
    }

    /**
     * 设置背景颜色
     *
     * @param color
     */
    private void setBarBackgroundColor(int color) {
        contentLayout.setBackgroundColor(color);
    }

    /**
     * 设置标题栏背景图片
     *
     * @param url
     */
    private void loadBackgroundImage(String url) {
        // Sized to barHeight before loading, so the image spans both the status bar area and the
        // bar.
        backgroundImage.getLayoutParams().height = barHeight;

        Glide.with(getContext()).load(url).into(backgroundImage);

        backgroundImage.setVisibility(View.VISIBLE);
    }

    /**
     * The listener stored here is used by applyConfig, applyStyle and updateStatusBarMode.
     */
    public void setTitleAndListener(String title, ActionBarListener actionBarListener) {
        setTitle(title);
        this.listener = actionBarListener;
    }

    public void applyConfig(JSONObject jsonObject) {
        int style = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String title = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A titleColor of 0 means keep the color set by applyStyle. The backgroundColor default of
        // -1 is the int form of opaque white. An iconStyle of 1 falls through to applyStyle's
        // default branch.
        int titleColor = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        int backgroundColor = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        String backgroundImage = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int iconStyle = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);

        // The configured distance is in dp and is converted to pixels, then the bar height is
        // removed. Example: 300 dp at density 3 gives 900 px; with a barHeight of 200 the
        // threshold becomes 700. The default of 0 gives a negative result, so the previous
        // threshold stays. Because of this rule the threshold is always positive.
        int scrollThreshold = DensityUtils.dpToPx(jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0));
        if (scrollThreshold - barHeight > 0) {
            this.scrollThreshold = scrollThreshold - barHeight;
        }

        // Style 2 hides the bar and asks for a transparent status bar, 1 shows the bar and applies
        // the icon style, and any other value hides the bar without calling the listener.
        switch (style) {
            case 2://不显示标题栏
                listener.setStatusBarColor(Color.TRANSPARENT);
                setVisibility(View.GONE);
                break;
            case 1://显示标题栏和图标
                listener.setBackButtonVisibility(View.GONE);
                setVisibility(View.VISIBLE);
                applyStyle(iconStyle);
                break;
            default:
                setVisibility(View.GONE);
                break;
        }

        // Title and colors are applied even when the bar is hidden. A non-zero titleColor
        // overrides the color applyStyle just set.
        setTitle(title);
        if (titleColor != 0) {
            setTitleColor(titleColor);
        }
        // A non-empty image URL takes priority over the background color.
        if (TextUtils.isEmpty(backgroundImage)) {
            setBarBackgroundColor(backgroundColor);
        } else {
            loadBackgroundImage(backgroundImage);
        }

    }

    /**
     * Maps iconStyle to three flags and sets the initial status bar mode to the opposite of
     * lightBackground. Example: style 3 sets lightBackground and trackScroll, so
     * setLightStatusBar(false) is sent now and true is sent once the scroll ratio passes 0.6.
     */
    private void applyStyle(int iconStyle) {
        boolean whiteIcon = false;
        switch (iconStyle) {
            case 4://白色背景+黑色图标
                lightBackground = true;
                trackScroll = false;
                break;
            case 3://透明背景+白色图标
                lightBackground = true;
                trackScroll = true;
                whiteIcon = true;
                break;
            case 2://白色背景+白色图标
                lightBackground = false;
                trackScroll = false;
                whiteIcon = true;
                break;
            default://透明背景+黑色图标
                lightBackground = false;
                trackScroll = true;
                break;
        }
        listener.setLightStatusBar(!lightBackground);
        setTitleColor(whiteIcon ? Color.WHITE : getResources().getColor(R.color.color_222222));
        // The back icon is swapped only while the button is visible, so a hidden button keeps its
        // old image.
        if (backButton.getVisibility() == View.VISIBLE) {
            backButton.setImageResource(whiteIcon ? R.drawable.business_common_action_bar_back : R.drawable.business_common_back_icon);
        }
    }

    public void onScrollChanged(int y) {
        // Example: y of 100 with a threshold of 200 gives alpha 0.5. Offsets past the threshold
        // give ratios above 1. The threshold is never zero, so the division is defined.
        scrollRatio = y / (float) scrollThreshold;
        setAlpha(scrollRatio);
        updateStatusBarMode(scrollRatio);
    }

    /**
     * Has no effect unless trackScroll is set. Above 0.6 the mode equals lightBackground; at or
     * below 0.6 (0.6 itself included) it is the opposite, matching the mode applyStyle set at the
     * start.
     */
    private void updateStatusBarMode(float scrollRatio) {
        if (trackScroll) {
            if (lightBackground) {
                if (scrollRatio > 0.6f) {
                    listener.setLightStatusBar(true);
                } else {
                    listener.setLightStatusBar(false);
                }
            } else {
                if (scrollRatio > 0.6f) {
                    listener.setLightStatusBar(false);
                } else {
                    listener.setLightStatusBar(true);
                }
            }
        }
    }

    /**
     * 按当前滚动比例重新设置状态栏模式
     */
    public void refreshState() {
        // Uses the ratio from the last onScrollChanged call, or 0 before any scroll.
        updateStatusBarMode(scrollRatio);
    }

    /**
     * Implemented by the host screen; the bar calls it from applyConfig, applyStyle and
     * updateStatusBarMode.
     */
    public interface ActionBarListener {
        void setBackButtonVisibility(int visibility);

        void setLightStatusBar(boolean isLight);

        void setStatusBarColor(int color);
    }

}
