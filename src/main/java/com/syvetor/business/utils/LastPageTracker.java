/*
 * Reads the entry at index 1 of ActivityUtils' activity list and reports the simple or full name
 * of its class.
 */
package com.syvetor.business.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.List;

/**
 * 上一个页面：页面栈中当前页面之下的那个，名称为类的简名，id 为类的全名；没有时为空串
 */
public class LastPageTracker {

    private static final LastPageTracker INSTANCE = new LastPageTracker();

    public static LastPageTracker getInstance() {
        return INSTANCE;
    }

    public String getLastPageName() {
        Activity activity = getLastPage();
        return activity == null ? "" : activity.getClass().getSimpleName();
    }

    public String getLastPageId() {
        Activity activity = getLastPage();
        return activity == null ? "" : activity.getClass().getName();
    }

    private Activity getLastPage() {
        List<Activity> activities = ActivityUtils.getActivityList();
        // Needs at least two entries; with fewer, both getters return an empty string. Example: if
        // index 1 holds DetailActivity from package p, the name is DetailActivity and the id is
        // p.DetailActivity.
        return activities.size() > 1 ? activities.get(1) : null;
    }
}
