/*
 * Fragment base class that posts work to the main thread and lets subclasses claim the back press.
 */
package com.syvetor.business.fragment;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

/**
 * Fragment 基类：主线程投递任务，返回键默认不拦截
 */
public abstract class LayoutBaseFragment extends Fragment {

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected void postRunnable(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * @return true 表示已处理返回键
     */
    public boolean onBackPressed() {
        return false;
    }
}
