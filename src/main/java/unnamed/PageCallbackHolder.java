/*
 * Singleton that hands one PageCallback and one pending page, a key plus a BasePage subclass, from
 * a setter to a later reader. Both getters are take-once: they return the stored value and clear
 * it, so a second call returns null until the value is set again. The two fields have no locking
 * or volatile.
 */
package unnamed;

import android.util.Pair;

import com.telmeno.core.base.common.BasePage;

public class PageCallbackHolder {
    private PageCallback callback;

    private Pair<String, Class<? extends BasePage>> pendingPage;

    public void setCallback(PageCallback callback){
        this.callback = callback;
    }

    public PageCallback getCallback(){
        PageCallback tmp = this.callback;
        this.callback = null;
        return tmp;
    }

    /**
     * Replaces any pending page that has not been taken yet.
     */
    public void setPendingPage(String pageKey, Class<? extends BasePage> pageClass) {
        pendingPage = new Pair<>(pageKey, pageClass);
    }

    public Pair<String, Class<? extends BasePage>> getPendingPage() {
        Pair<String, Class<? extends BasePage>> tmp = pendingPage;
        pendingPage = null;
        return tmp;
    }

    /**
     * Volatile, so the double-checked lock in getInstance publishes a fully built instance.
     */
    private volatile static PageCallbackHolder instance = null;

    public static PageCallbackHolder getInstance(){
        if(instance == null){
            synchronized(PageCallbackHolder.class){
                if(instance == null){
                    instance = new PageCallbackHolder();
                }
            }
        }
        return instance;
    }
}
