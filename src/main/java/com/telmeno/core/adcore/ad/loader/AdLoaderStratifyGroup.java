/*
 * Runs ad loaders one at a time as a waterfall: start() moves to the first layer, each layer gets
 * a main-thread timeout, and a failure from the current layer moves to the next layer one frame
 * later. Every path shares the current index, the finished flag and the pending timeout runnable.
 * Success, cancel or running out of layers sets finished once, and every report after that is
 * ignored. Errors gather skipped configs and per-layer reasons for onAllFailed. On success,
 * bidding layers that priced but did not win get a loss notice, and the winner gets the highest of
 * them as its second price.
 */
package com.telmeno.core.adcore.ad.loader;

import java.util.ArrayList;
import java.util.List;

import unnamed.HandlerUtils;

/**
 * 瀑布流：按顺序一次请求一个加载器，某层失败或超时就转向下一层，直到有一层加载成功或全部失败
 */
public class AdLoaderStratifyGroup {

    /** 每层的加载时限 */
    public static final long LOAD_TIMEOUT_MS = 10000;

    public interface Callback {
        /** 全部失败，reason 汇总了各层的失败原因 */
        void onAllFailed(String reason);
    }

    private final List<AdLoader> loaders = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();
    private final Callback callback;
    /**
     * -1 means not started; advance() increments before indexing, so the first layer is index 0
     * and isCurrent is false for every loader until start().
     */
    private int current = -1;
    private boolean finished;
    private Runnable timeout;

    public AdLoaderStratifyGroup(Callback callback) {
        this.callback = callback;
    }

    /** 加入一层 */
    public void add(AdLoader loader) {
        loader.attach(this);
        loaders.add(loader);
    }

    /** 一个配置项没能建成加载器，直接记为失败的一层 */
    public void addSkipped(String reason) {
        // A skipped config adds only a reason and no layer, so it shows up in the onAllFailed
        // message but never moves the index.
        errors.add(reason);
    }

    public void start() {
        advance();
    }

    /** 当前层加载成功，瀑布流结束；比价：出过价而没成的竞价层收到竞败，成功的一层以其中最高者为次价收到竞胜 */
    public void onLoaderLoaded(AdLoader loader) {
        if (!finished && isCurrent(loader)) {
            finished = true;
            cancelTimeout();
            AdLoader second = null;
            for (AdLoader other : loaders) {
                // Layers that are not bidding or have eCPM 0 (including ones never loaded) are
                // left out. Example: C wins, bidding A at 3.0 and B at 5.0 both get a loss, and
                // second ends as B because 5.0 > 3.0.
                if (other != loader && other.isBiddingMode() && other.getEcpm() > 0) {
                    other.biddingECPMLoss(loader);
                    second = second == null || other.getEcpm() > second.getEcpm() ? other : second;
                }
            }
            // second is null when no other bidding layer has a positive price.
            loader.biddingECPMWin(second);
        }
    }

    public boolean isCurrent(AdLoader loader) {
        return current >= 0 && current < loaders.size() && loaders.get(current) == loader;
    }

    public boolean isFinished() {
        return finished;
    }

    public void cancel() {
        finished = true;
        cancelTimeout();
    }

    void onLoaderFailed(AdLoader loader) {
        // A report from a layer already passed, such as a late failure after its timeout moved on,
        // is dropped here.
        if (finished || !isCurrent(loader)) {
            return;
        }
        cancelTimeout();
        // 调用方常在 loadNext() 之后才 loadFailStat(..)，下一帧再取失败原因并前进
        HandlerUtils.postToMainThread(() -> {
            // Checked again because success or cancel may run before this posted task does.
            if (finished || !isCurrent(loader)) {
                return;
            }
            errors.add(describe(loader) + ": " + loader.getLastError());
            advance();
        });
    }

    private void advance() {
        current++;
        if (current >= loaders.size()) {
            finished = true;
            // With no layers and no skipped configs the fallback text is used; otherwise reasons
            // are joined in order, e.g. "x; y".
            callback.onAllFailed(errors.isEmpty() ? "no ad source configured" : String.join("; ", errors));
            return;
        }
        AdLoader loader = loaders.get(current);
        // The timeout flags the loader and records its reason before calling loadNext, so the
        // failure path can tell a timed-out layer apart.
        timeout = () -> {
            loader.isTimeOut = true;
            loader.loadFailStat("load timed out after " + LOAD_TIMEOUT_MS + " ms");
            loader.loadNext();
        };
        // Posted before load() so that a loader failing synchronously inside load() already has a
        // timeout for onLoaderFailed to cancel.
        HandlerUtils.postToMainThreadDelayed(timeout, LOAD_TIMEOUT_MS);
        loader.load();
    }

    private void cancelTimeout() {
        if (timeout != null) {
            HandlerUtils.removeMainCallbacks(timeout);
            timeout = null;
        }
    }

    private static String describe(AdLoader loader) {
        return loader.getSource().getSourceType() + "/" + loader.getPositionId();
    }
}
