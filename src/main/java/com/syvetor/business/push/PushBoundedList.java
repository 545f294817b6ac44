/*
 * Ids are kept in arrival order, newest last. With maxSize 3, adding a, b, c, d leaves b, c, d and
 * getLatest returns d. With maxSize 0, every add is dropped at once.
 */
package com.syvetor.business.push;

import java.util.LinkedList;

/**
 * 到达的推送 id（EventBus 事件，网页订阅）：只留最近的 maxSize 条，加入超出时丢掉最早的
 */
public class PushBoundedList {

    private final int maxSize;
    private final LinkedList<String> pushIds = new LinkedList<>();

    public PushBoundedList(int maxSize) {
        this.maxSize = maxSize;
    }

    public void add(String pushId) {
        pushIds.addLast(pushId);
        if (pushIds.size() > maxSize) {
            pushIds.removeFirst();
        }
    }

    /** 最近到达的推送 id，没有时为 null */
    public String getLatest() {
        return pushIds.peekLast();
    }
}
