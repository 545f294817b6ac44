/*
 * Immutable ad request: the app's position key plus an entry path, whose scene ID and source it
 * reads through to.
 */
package com.telmeno.core.base.common.ad;

/**
 * 一次广告请求：应用的广告位 ID 与可选的入口路径
 */
public class SceneAdRequest {

    private final String positionKey;
    private final SceneAdPath path;

    /**
     * Builds a request with no path, so the scene ID and source come back as empty strings.
     */
    public SceneAdRequest(String positionKey) {
        this(positionKey, null);
    }

    public SceneAdRequest(String positionKey, SceneAdPath path) {
        this.positionKey = positionKey == null ? "" : positionKey;
        // A null path is replaced by an empty SceneAdPath, so getSceneId and getSource never throw
        // on a missing path.
        this.path = path == null ? new SceneAdPath("", "") : path;
    }

    /** 入口场景 ID */
    public String getSceneId() {
        return path.getSceneId();
    }

    /** 入口来源 */
    public String getSource() {
        return path.getSource();
    }

    /** 广告位 ID（配置与缓存的键，也用于上报事件） */
    public String getPositionKey() {
        return positionKey;
    }
}
