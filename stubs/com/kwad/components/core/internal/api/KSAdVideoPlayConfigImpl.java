/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.components, a vendor AAR no registry here serves).
 */
package com.kwad.components.core.internal.api;

/** 自渲染视频的播放设置（替身没有视频，设置不起作用） */
public class KSAdVideoPlayConfigImpl {

    public void setVideoSoundEnable(boolean videoSoundEnable) {
    }
}
