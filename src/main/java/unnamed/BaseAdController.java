/*
 * Serves as the base class for ad controllers: it holds one ad's data, style and listener, and
 * turns show, click, close and show-failure notices into listener callbacks. Each notify method
 * hands a dispatch step to HandlerUtils.postToMainThread. The dispatch step calls the listener
 * only when one is set. Displaying runs in order: showAd calls onPrepare right away, then after
 * 200 ms bindViews calls attachViews, which runs the onAttach hook at most once per instance.
 * Subclasses supply the layout, loading and content getters, and can override the null-returning
 * defaults.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.style.AdStyle;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is the raw ad payload type, held unchanged in adData; subclasses decide how to read it in the
 * content getters.
 */
public abstract class BaseAdController<T> {
    protected static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    protected T adData;
    protected AdStyle style;
    protected List<String> keys;
    protected IAdListener listener;
    protected Handler handler;
    /**
     * Guards onAttach so it runs only once: attachViews sets it to true and no code here sets it
     * back to false.
     */
    private boolean loading;

    /**
     * The listener goes through setListener, so a null listener is accepted and every dispatch
     * then does nothing.
     */
    public BaseAdController(T adData, IAdListener listener) {
        this.adData = adData;
        setListener(listener);
        // The handler is tied to the main looper, so the delayed bindViews from showAd runs on the
        // main thread whatever thread calls showAd.
        this.handler = new Handler(Looper.getMainLooper());
        this.loading = false;
    }

    public void setStyle(AdStyle style) {
        long currentTimeMillis = System.currentTimeMillis();
        this.style = style;
        // timing trace; the threshold is never reached in practice
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759802294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The notify methods return once the dispatch is handed to HandlerUtils.postToMainThread, and
     * the listener callback happens inside that dispatch step.
     */
    public void notifyShowed() {
        long currentTimeMillis = System.currentTimeMillis();
        HandlerUtils.postToMainThread(this::dispatchShowed, false);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759802294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the listener at dispatch time, not at notify time, so a setListener call between the
     * two decides who receives the callback.
     */
    private void dispatchShowed() {
        long currentTimeMillis = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdShowed();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759802294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void notifyClicked() {
        long currentTimeMillis = System.currentTimeMillis();
        HandlerUtils.postToMainThread(this::dispatchClicked, false);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759802294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchClicked() {
        long currentTimeMillis = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdClicked();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759802294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void notifyClosed() {
        long currentTimeMillis = System.currentTimeMillis();
        HandlerUtils.postToMainThread(this::dispatchClosed, false);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759802294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchClosed() {
        long currentTimeMillis = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdClosed();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759802294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The lambda captures errorInfo so that the same ErrorInfo object reaches the dispatch step.
     */
    public void notifyShowFailed(ErrorInfo errorInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        HandlerUtils.postToMainThread(() -> {
            dispatchShowFailed(errorInfo);
        }, false);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759802294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchShowFailed(ErrorInfo errorInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        if (listener != null) {
            // Listeners that implement IAdListener2 get the ErrorInfo. Plain IAdListener listeners
            // get the no-argument onAdShowFailed, and the error details are dropped.
            if (listener instanceof IAdListener2){
                ((IAdListener2) listener).onAdShowFailed(errorInfo);
            }else {
                listener.onAdShowFailed();
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759802294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * onPrepare runs at once, in the caller's thread. View binding waits 200 ms on the main
     * handler.
     */
    public void showAd(ViewGroup container, View viewRoot) {
        long currentTimeMillis = System.currentTimeMillis();
        onPrepare(container, viewRoot);
        // A direct attachViews call made before this delay ends clears the handler, which cancels
        // this pending bindViews.
        handler.postDelayed(() -> bindViews(viewRoot, container), 200);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759802294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Makes viewRoot the only clickable view and passes the container through to attachViews.
     */
    private void bindViews(View viewRoot, ViewGroup container) {
        long currentTimeMillis = System.currentTimeMillis();
        List<View> clickViews = new ArrayList<>();
        clickViews.add(viewRoot);
        attachViews(container, clickViews);
        LogWrapper.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759802294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Can be called by subclasses or callers with their own click views. If it is called before
     * bindViews fires, this call wins and the delayed one is cancelled.
     */
    public void attachViews(ViewGroup container, List<View> clickViews) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null token removes every pending callback and message on this handler, including the
        // delayed bindViews posted by showAd.
        handler.removeCallbacksAndMessages(null);
        // Only the first call reaches onAttach. For example, bindViews firing after an earlier
        // direct call finds loading already true and only logs a warning.
        if (!loading) {
            loading = true;
            onAttach(container, clickViews);
        } else {
            LogWrapper.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759802294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public abstract int getLayoutId();

    public abstract void loadAd();

    /**
     * Hook that does nothing by default. It runs before the 200 ms delay, so overrides can set up
     * the views before clickViews are attached.
     */
    protected void onPrepare(ViewGroup container, View viewRoot) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759802294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hook that does nothing by default and gets the views to register for clicks. It runs at most
     * once per controller because of the loading guard.
     */
    protected void onAttach(ViewGroup container, List<View> clickViews) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759802294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getImageUrl();

    public abstract List<String> getImageUrls();

    public abstract String getButtonText();

    public abstract boolean isVideo();

    public abstract String getIconUrl();

    public abstract String getSourceName();

    public abstract View getAdView();

    /**
     * Returns null by default. Subclasses whose ads have a subtitle override it, and callers must
     * handle null.
     */
    public String getSubtitle() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759802294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public IAdListener getListener() {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener current = listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759802294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return current;
    }

    /**
     * Replacing the listener affects only dispatches that run afterward, including ones already
     * posted but not yet run.
     */
    public void setListener(IAdListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        this.listener = listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759802294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null by default, as do getAdKey and getAdType. Subclasses override them when the ad
     * has that data.
     */
    public String getAdId() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759802294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getAdKey() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759802294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getAdType() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759802294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Builds the object from the title, description, image URL, image URL list and button text
     * getters, in that order. Keys come from StringDecoder.decode.
     */
    public JSONObject toJson() {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject result = new JSONObject();
        // If a put throws JSONException, the catch swallows it and the remaining puts are skipped,
        // so the caller may get an object with fewer fields. A null getter result removes or omits
        // its key instead of storing a null.
        try {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getTitle());
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDescription());
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getImageUrl());
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getImageUrls());
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getButtonText());
        } catch (JSONException e) {
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759802294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns null by default. Subclasses that render inside a sub-container of root override
     * this.
     */
    protected ViewGroup getContainer(ViewGroup root) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759802294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns the resource id R.id.tag_native_render, for use as a View tag key. Subclasses can
     * override it to use another id.
     */
    protected int getTagId() {
        long currentTimeMillis = System.currentTimeMillis();
        int tagId = R.id.tag_native_render;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759802294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tagId;
    }
}
