/*
 * AdRender implements this: a(BaseAdController) renders, the boolean a, b and c set options, and
 * the other getters return the views so callers can restyle them. The overloads a, b and c differ
 * only by parameter types.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.BaseAdController;

/**
 * 自渲染广告的渲染器：把 BaseAdController 的数据填进一套视图，放进容器并登记交互
 */
public interface g extends AdStyle {

    /** 渲染并展示广告 */
    void a(BaseAdController<?> adController);

    /** 是否显示关闭按钮 */
    void a(boolean showClose);

    /** 是否显示广告标识 */
    void b(boolean showAdTag);

    /** 是否整个视图都可点击（否则只有按钮） */
    void c(boolean clickAll);

    /** 标题 */
    TextView b();

    /** 主图 */
    ImageView c();

    /** 描述 */
    TextView d();

    /** 行动按钮 */
    TextView e();

    /** 关闭按钮 */
    View f();

    /** 图标 */
    ImageView g();

    /** 布局资源 ID；视图由代码构建时为 0 */
    int h();

    /** 广告视图的根 */
    <T extends ViewGroup> T i();

    /** 广告标识 */
    ImageView j();

    /**
     * Context used to build the renderer's views.
     */
    Context k();

    /** 放广告视图的容器 */
    ViewGroup l();

    /** 登记点击的视图 */
    View m();
}
