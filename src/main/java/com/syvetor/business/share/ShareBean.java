/*
 * Plain holder: all four fields start null and are stored exactly as set, so decoding the encoded
 * web address is left to whoever reads it.
 */
package com.syvetor.business.share;

/**
 * 分享内容：网页地址（URL 编码）、标题、描述和图标地址，由网页传来的 JSON 解析而来
 */
public class ShareBean {
    private String webUrl;
    private String title;
    private String content;
    private String iconUrl;

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
