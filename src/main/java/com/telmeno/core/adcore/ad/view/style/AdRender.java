/*
 * Builds the whole view tree once in the constructor, then a(BaseAdController) fills it from one
 * ad, adds it to the container and hands the click view to the ad through showAd. When the ad
 * supplies its own view, that view replaces the main image inside the media frame. The click view
 * is picked at render time, so c(boolean) must be called before a(BaseAdController) to affect
 * showAd, while the visibility toggles work at any time.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import unnamed.BaseAdController;

/**
 * 默认的自渲染样式（代码构建）：上行广告标识、标题、关闭按钮；中间主图或平台给的媒体视图；下行图标、描述、行动按钮。
 * 数据的取法依各平台适配器的约定：getImageUrl() 是图标，getImageUrls() 是主图，getLayoutId() 是广告标识图。
 * 点击关闭按钮时移除广告视图并回调关闭。广告视图的根带 tag "ad_render_click"，关闭按钮带 "ad_render_close"。
 */
public class AdRender implements g {

    protected final Context context;
    protected final ViewGroup container;
    protected final LinearLayout root;
    protected final ImageView adTag;
    protected final TextView title;
    protected final TextView close;
    protected final FrameLayout media;
    protected final ImageView image;
    protected final ImageView icon;
    protected final TextView description;
    protected final TextView button;
    /**
     * True by default, so the whole root is the click view unless c(false) limits it to the action
     * button.
     */
    private boolean clickAll = true;

    public AdRender(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setTag("ad_render_click");

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        adTag = new ImageView(context);
        title = new TextView(context);
        close = new TextView(context);
        close.setText("\u00d7");
        close.setTag("ad_render_close");
        // This padding, the button's padding and the 96 icon size are raw pixels, not dp, so their
        // visible size changes with screen density.
        close.setPadding(16, 0, 16, 0);
        top.addView(adTag, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 makes the title take all leftover space, pushing the close button
        // to the right end.
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        top.addView(close);

        media = new FrameLayout(context);
        image = new ImageView(context);
        image.setAdjustViewBounds(true);
        media.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        icon = new ImageView(context);
        description = new TextView(context);
        button = new TextView(context);
        button.setPadding(16, 8, 16, 8);
        bottom.addView(icon, new LinearLayout.LayoutParams(96, 96));
        bottom.addView(description, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bottom.addView(button);

        root.addView(top);
        root.addView(media, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bottom);
    }

    @Override
    public void a(BaseAdController<?> ad) {
        title.setText(ad.getTitle());
        description.setText(ad.getDescription());
        button.setText(ad.getButtonText());
        if (ad.getLayoutId() != 0) {
            adTag.setImageResource(ad.getLayoutId());
        }
        View adView = ad.getAdView();
        if (adView != null) {
            // A view that already has a parent cannot be added elsewhere (addView throws
            // IllegalStateException), so the platform view is detached first.
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            image.setVisibility(View.GONE);
            media.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            List<String> images = ad.getImageUrls();
            // Only the first URL is used; a null or empty list passes null, which loadImage skips,
            // leaving the main image blank.
            loadImage(image, images != null && !images.isEmpty() ? images.get(0) : null);
        }
        loadImage(icon, ad.getImageUrl());
        // 包装过的渲染器（如放进平台要求的广告容器）把 root 放在一层容器里，放进 container 的是这一层
        View top = root.getParent() instanceof View ? (View) root.getParent() : root;
        // The view is removed before notifyClosed, so when the close callback runs the ad is
        // already out of the container.
        close.setOnClickListener(v -> {
            container.removeView(top);
            ad.notifyClosed();
        });
        // Expects one call per instance: a second call would add views that already have a parent,
        // which Android rejects.
        container.addView(top, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ad.showAd(container, clickAll ? root : button);
    }

    private void loadImage(ImageView view, String url) {
        // Null or empty URLs are skipped, so the view keeps whatever image it had; Glide loads
        // asynchronously and ties the request to the context's lifecycle.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).into(view);
        }
    }

    @Override
    public void a(boolean showClose) {
        close.setVisibility(showClose ? View.VISIBLE : View.GONE);
    }

    @Override
    public void b(boolean showAdTag) {
        adTag.setVisibility(showAdTag ? View.VISIBLE : View.GONE);
    }

    @Override
    public void c(boolean clickAll) {
        this.clickAll = clickAll;
    }

    @Override
    public TextView b() {
        return title;
    }

    @Override
    public ImageView c() {
        return image;
    }

    @Override
    public TextView d() {
        return description;
    }

    @Override
    public TextView e() {
        return button;
    }

    @Override
    public View f() {
        return close;
    }

    @Override
    public ImageView g() {
        return icon;
    }

    @Override
    public int h() {
        return 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewGroup> T i() {
        // Unchecked cast: root is a LinearLayout, so asking for any other ViewGroup type fails
        // with ClassCastException at the caller's assignment.
        return (T) root;
    }

    @Override
    public ImageView j() {
        return adTag;
    }

    @Override
    public Context k() {
        return context;
    }

    @Override
    public ViewGroup l() {
        return container;
    }

    @Override
    public View m() {
        // Reads clickAll now, so after a later c(boolean) it may differ from the view given to
        // showAd at render time.
        return clickAll ? root : button;
    }
}
