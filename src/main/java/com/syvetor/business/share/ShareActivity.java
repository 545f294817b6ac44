/*
 * Shows a share sheet whose share payload arrives as a JSON string in the launching Intent.
 * onCreate injects that string through ARouter, and initView parses it into a ShareBean, closing
 * the screen if it is null or unparsable. Each platform row leads to onClick, which picks a Umeng
 * platform if its app is installed, fills a web-link ShareContent from the bean via loadContent,
 * and starts the share. Umeng reports the outcome to umAuthListener, which toasts a label from
 * getShareName. onActivityResult and onDestroy pass activity results to UMShareAPI and release it.
 */
package com.syvetor.business.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.R;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URLDecoder;

public class ShareActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Default used when the Intent carries no share extra; the generated injector replaces it only
     * when the extras contain the key.
     */
    String sharecontent = StringDecoder.decode(new byte[]{},new byte[]{});
    private ShareBean mShareBean;
    private View bgLayout;
    private View shareLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, because initView parses sharecontent and would otherwise see
        // only the default.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.account_activity_share);
        initView();
    }

    private void initView() {
        bgLayout = findViewById(R.id.shareBgLayout);
        // Tapping the dimmed background closes the sheet without sharing.
        bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        shareLayout = findViewById(R.id.shareLayout);
        // A null payload or any parse failure calls finish(), but initView keeps going and still
        // wires the buttons; mShareBean stays null, so onClick only records the click.
        try {
            if (sharecontent != null) {
                mShareBean = JSON.parseObject(sharecontent, ShareBean.class);
            } else {
                finish();
            }
        } catch (Exception e) {
            finish();
        }
        findViewById(R.id.wechatLayout).setOnClickListener(this);
        findViewById(R.id.wechatcircleLayout).setOnClickListener(this);
        findViewById(R.id.qqLayout).setOnClickListener(this);
        findViewById(R.id.qqzoneLayout).setOnClickListener(this);
        findViewById(R.id.sinaLayout).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        ShareAction shareAction = new ShareAction(this);
        ShareContent content = new ShareContent();
        // Without a parsed bean nothing is shared and only the click is tracked.
        if (mShareBean != null) {
            if (id == R.id.wechatLayout) {//微信
                // When the app is missing, only a toast is shown and no platform is set; the rest
                // of the method still builds the content and calls doShare.
                if (AppHelper.isWeixinInstalled(this)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils2.show(this, StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            } else if (id == R.id.wechatcircleLayout) {//朋友圈
                if (AppHelper.isWeixinInstalled(this)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils2.show(this, StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            } else if (id == R.id.qqLayout) {
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    shareAction.setPlatform(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils2.show(this, StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            } else if (id == R.id.qqzoneLayout) {
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QZONE)) {
                    shareAction.setPlatform(SHARE_MEDIA.QZONE);
                } else {
                    ToastUtils2.show(this, StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            } else if (id == R.id.sinaLayout) {
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
                    shareAction.setPlatform(SHARE_MEDIA.SINA);
                } else {
                    ToastUtils2.show(this, StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
            // loadContent fills mMedia on this same ShareContent object, and a URL-decoding
            // failure leaves mMedia unset.
            shareAction.setShareContent(content);
            loadContent(content);
            try {
                // Exceptions from the share SDK are printed rather than thrown, so a failed share
                // does not crash the click handler.
                UMShareAPI.get(this).doShare(this, shareAction, umAuthListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } else {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every activity result to UMShareAPI, so the share SDK sees replies that come back
        // to this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * URL-decodes the bean's web URL with the charset string from StringDecoder; for example
     * "a%20b" becomes "a b". A null URL or an unsupported charset throws, is printed, and returns
     * early with content left unchanged.
     */
    private void loadContent(ShareContent content) {
        ShareBean shareBean = mShareBean;
        String webUrl;
        try {
            webUrl = URLDecoder.decode(shareBean.getWebUrl(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        UMWeb web = new UMWeb(webUrl);
        web.setDescription(shareBean.getContent());
        web.setTitle(shareBean.getTitle());
        // A thumbnail is attached only when the icon URL is neither null nor empty.
        if (!TextUtils.isEmpty(shareBean.getIconUrl())) {
            web.setThumb(new UMImage(getApplicationContext(), shareBean.getIconUrl()));
        }
        content.mMedia = web;
    }


    /**
     * onStart does nothing. onResult, onError and onCancel each toast the platform label from
     * getShareName followed by a fixed suffix per outcome.
     */
    private UMShareListener umAuthListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils2.makeText(ShareActivity.this, getShareName(share_media) + StringDecoder.decode(new byte[]{},new byte[]{}), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils2.makeText(ShareActivity.this, getShareName(share_media) + StringDecoder.decode(new byte[]{},new byte[]{}), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils2.makeText(ShareActivity.this, getShareName(share_media) + StringDecoder.decode(new byte[]{},new byte[]{}), Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Maps the five platforms this screen offers to fixed labels; any other platform falls back to
     * the enum's toString().
     */
    private String getShareName(SHARE_MEDIA share_media) {
        if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return StringDecoder.decode(new byte[]{},new byte[]{});
        } else if (share_media == SHARE_MEDIA.WEIXIN) {
            return StringDecoder.decode(new byte[]{},new byte[]{});
        } else if (share_media == SHARE_MEDIA.SINA) {
            return StringDecoder.decode(new byte[]{},new byte[]{});
        } else if (share_media == SHARE_MEDIA.QZONE) {
            return StringDecoder.decode(new byte[]{},new byte[]{});
        } else if (share_media == SHARE_MEDIA.QQ) {
            return StringDecoder.decode(new byte[]{},new byte[]{});
        } else {
            return share_media.toString();
        }

    }

    @Override
    protected boolean isNeedTranslateBar() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI handle for this activity when it is destroyed.
        UMShareAPI.get(this).release();
    }
}
