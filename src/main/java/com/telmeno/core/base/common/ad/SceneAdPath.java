/*
 * Immutable pair of the scene ID and source where an ad was opened. Null inputs become empty
 * strings, so the getters never return null.
 */
package com.telmeno.core.base.common.ad;

/**
 * 广告入口路径：打开广告的场景 ID 与来源
 */
public class SceneAdPath {

    private final String sceneId;
    private final String source;

    public SceneAdPath(String sceneId, String source) {
        this.sceneId = sceneId == null ? "" : sceneId;
        this.source = source == null ? "" : source;
    }

    /** 场景 ID */
    public String getSceneId() {
        return sceneId;
    }

    /** 来源 */
    public String getSource() {
        return source;
    }
}
