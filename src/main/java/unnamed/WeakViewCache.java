/*
 * Holds views by string key through weak references, so the cache never keeps a view alive by
 * itself; get yields null once a view is collected or its key is absent. clear ends the cache for
 * good: it clears each reference, then nulls the map, after which put, get and clear do nothing.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 这里使用一个弱引用按key存储view
 */

public class WeakViewCache {
    private Map<String, WeakReference<? extends View>> views = new HashMap<>();
    public <T extends View> void put(String key, T t) {
        if (views == null)
            return;

        WeakReference<? extends View> view = views.get(key);
        // A new reference is made only when none exists, the old view was collected or a different
        // view is given.
        if (view == null || view.get() == null || view.get() != t) {
            WeakReference<T> weakReference = new WeakReference<>(t);
            views.put(key, weakReference);
        }
    }

    public View get(String key) {
        if (views == null)
            return null;

        WeakReference<? extends View> view = views.get(key);
        return view == null ? null : view.get();
    }

    public void clear() {
        if (views == null || views.isEmpty())
            return;

        for (Map.Entry<String, WeakReference<? extends View>> next : views.entrySet()) {
            WeakReference<? extends View> value = next.getValue();
            if (value != null) {
                value.clear();
            }
        }

        views.clear();
        views = null;
    }
}
