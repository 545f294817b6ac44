/*
 * Provides one shared, chainable share helper that other screens configure and then fire. Callers
 * set a Context, which must be an Activity because every share path casts it. They also set a
 * payload, as JSON or a ShareBean, plus a ShareType and a source tag, then call share, shareText
 * or shareImage. Each share method resolves the Umeng platform through setPlatform, builds web,
 * text or image content, calls doShare, and then sends an analytics event with the type label and
 * source. All settings live on the single instance and persist between calls until overwritten,
 * and releaseContext drops the held Context.
 */
package com.syvetor.business.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.statistics.PageKeys;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareManager {
    /**
     * Held by the singleton until releaseContext or another setContext; the share methods cast it
     * to Activity, so any other Context type throws ClassCastException there.
     */
    private Context context;
    private String shareJson;
    private String source;
    private ShareBean shareBean;

    public ShareManager setContext(Context context) {
        this.context = context;
        // Each setter returns the single instance, which is this object, so calls can be chained.
        return getInstance();
    }


    private ShareManager() {

    }

    private static ShareManager instance = null;

    /**
     * Created on the first call and reused for every later call, so all callers share one
     * configuration.
     */
    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }


    /**
     * A null or empty string updates shareJson but leaves any earlier shareBean in place, so
     * share() would still use the old bean. Malformed JSON throws from fastjson to the caller.
     */
    public ShareManager setShareJson(String shareJson) {
        this.shareJson = shareJson;
        if (!TextUtils.isEmpty(shareJson)) {
            shareBean = JSON.parseObject(shareJson, ShareBean.class);
        }
        return getInstance();
    }


    /**
     * Does not touch shareJson, so shareText still needs a non-empty shareJson from an earlier
     * setShareJson call.
     */
    public ShareManager setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
        return getInstance();
    }



    /**
     * Defaults to WeChat and keeps the last value across shares until changed.
     */
    private @ShareType int shareType = TYPE_WEIXIN;

    public ShareManager setShareType(@ShareType int shareType) {
        this.shareType = shareType;
        return getInstance();
    }

    public ShareManager setSource(String source){
        this.source = source;
        return getInstance();
    }

    public void share(UMShareListener umShareListener) {
        // Both a Context and a bean are required; otherwise the method only logs and returns.
        if (context == null || shareBean == null) {
            Log.e(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }

        ShareAction shareAction = new ShareAction((Activity) context);
        ShareContent content = new ShareContent();
        shareAction.setShareContent(content);
        ShareBean shareBean = this.shareBean;

        setPlatform(shareAction);

        buildWebContent(content, shareBean);

        // The analytics event below is sent right after doShare returns, whatever the eventual
        // share result reported to the listener.
        UMShareAPI.get(context).doShare((Activity) context, shareAction, umShareListener);

        JSONObject properties = new JSONObject();
        try {
            properties.put(PageKeys.sessionKeyS, getShareTypeName());
            // org.json removes the key when the value is null, so a null source leaves that
            // property out of the event.
            properties.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}), properties);

    }

    /**
     * 仅分享文本内容。
     */
    public void shareText(UMShareListener umShareListener) {
        // Unlike share(), this also needs a non-empty shareJson, even when a bean was set
        // directly.
        if (context == null || shareBean == null || TextUtils.isEmpty(shareJson)) {
            Log.e(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }

        ShareAction shareAction = new ShareAction((Activity) context);
        // Shares only the bean's content string as plain text, with no link, title or thumbnail.
        shareAction.withText(shareBean.getContent());
        setPlatform(shareAction);

        UMShareAPI.get(context).doShare((Activity) context, shareAction, umShareListener);

        JSONObject properties = new JSONObject();
        try {
            properties.put(PageKeys.sessionKeyS, getShareTypeName());
            properties.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}), properties);
    }


    public void shareImage(Bitmap bitmap, Bitmap thumbImage, UMShareListener umShareListener){
        // Only the Context is checked; the bitmaps are passed to UMImage as given.
        if (context == null) {
            Log.e(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }
        ShareAction shareAction = new ShareAction((Activity) context);

        ShareContent content = new ShareContent();
        shareAction.setShareContent(content);

        setPlatform(shareAction);

        buildImageContent(content, bitmap, thumbImage);

        UMShareAPI.get(context).doShare((Activity) context, shareAction, umShareListener);

        JSONObject properties = new JSONObject();
        try {
            properties.put(PageKeys.sessionKeyS, getShareTypeName());
            properties.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SensorsDataAPI.sharedInstance().track(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}), properties);
    }


    public void buildImageContent(ShareContent shareContent, Bitmap bitmap, Bitmap thumb) {
        UMImage umImage = new UMImage(context, bitmap);
        // With no separate thumbnail, the full bitmap is used as its own thumbnail.
        if (thumb != null) {
            umImage.setThumb(new UMImage(context, thumb));
        } else {
            umImage.setThumb(new UMImage(context, bitmap));
        }
        shareContent.mMedia = umImage;
    }

    public void buildWebContent(ShareContent content, ShareBean shareBean) {
        String webUrl = null;
        try {
            // If decoding fails, the error is printed and webUrl stays null, which is then passed
            // to UMWeb.
            webUrl = URLDecoder.decode(shareBean.getWebUrl(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
        }
        UMWeb web = new UMWeb(webUrl);
        web.setTitle(shareBean.getTitle());
        web.setDescription(shareBean.getContent());

        if (!TextUtils.isEmpty(shareBean.getIconUrl())) {
            web.setThumb(new UMImage(context, shareBean.getIconUrl()));
        }
        content.mMedia = web;
    }


    private void setPlatform(ShareAction shareAction){
        // TYPE_NONE or any unlisted value matches no case, so no platform is set. An app that is
        // not installed also leaves the platform unset and shows a toast.
        switch (shareType) {
            case TYPE_WEIXIN:
                if (AppHelper.isWeixinInstalled(context)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils2.show(context, StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                break;
            case TYPE_WEIXIN_CIRCLE:
                if (AppHelper.isWeixinInstalled(context)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils2.show(context, StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                break;
            case TYPE_QZONE:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QZONE)) {
                    shareAction.setPlatform(SHARE_MEDIA.QZONE);
                } else {
                    ToastUtils2.show(context, StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                break;
            case TYPE_QQ:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QQ)) {
                    shareAction.setPlatform(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils2.show(context, StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                break;
            case TYPE_SINA:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.SINA)) {
                    shareAction.setPlatform(SHARE_MEDIA.SINA);
                } else {
                    ToastUtils2.show(context, StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                break;
        }
    }


    private String getShareTypeName(){
        // TYPE_QZONE has no case here, so it gets the same default label as TYPE_NONE and unknown
        // values.
        switch (shareType) {
            case TYPE_WEIXIN:
                return StringDecoder.decode(new byte[]{},new byte[]{});

            case TYPE_WEIXIN_CIRCLE:
                return StringDecoder.decode(new byte[]{},new byte[]{});

            case TYPE_QQ:
                return StringDecoder.decode(new byte[]{},new byte[]{});

            case TYPE_SINA:
                return StringDecoder.decode(new byte[]{},new byte[]{});

            default:
                return StringDecoder.decode(new byte[]{},new byte[]{});
        }
    }



    public void releaseContext(){
        // Until setContext is called again, every share method logs and returns early.
        context = null;
    }

    /**
     * Kept only in source, so it marks int parameters for readers and tools and has no runtime
     * effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType{}
    /**
     * 分享类型 NONE
     */
    public static final int TYPE_NONE= 0;
    /**
     * 分享类型 微信
     */
    public static final int TYPE_WEIXIN= 1;
    /**
     * 分享类型 微信朋友圈
     */
    public static final int TYPE_WEIXIN_CIRCLE= 2;
    /**
     * 分享类型 QQ
     */
    public static final int TYPE_QQ= 3;
    /**
     * 分享类型 QQ空间
     */
    public static final int TYPE_QZONE= 4;
    /**
     * 分享类型 新浪微博
     */
    public static final int TYPE_SINA= 5;
}
