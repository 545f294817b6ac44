/*
 * Loads remote images and Lottie animations into views, choosing a path from the URL ending or the
 * response content type. Plain images go through Glide, with a data-only disk cache for one suffix
 * and an optional size override or error image. Animation URLs go to LottieAnimationView, which
 * loops them forever once loaded. The callback variant tries Lottie when a Lottie URL is given and
 * otherwise a Glide default image, mapping both outcomes onto LoadCallback's two methods. Separate
 * helpers preload a composition, load one synchronously, or fetch one over HttpURLConnection and
 * pick zip or URL loading by content type.
 */
package com.syvetor.business.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipInputStream;

import unnamed.MainThreadPoster;

/**
 * 图片加载器，统一封装 Glide/Lottie 的常用用法。
 */
public class MediaLoader {

    /**
     * Suffixes are matched against the lowercased URL, so only their lowercase forms can ever
     * match.
     */
    private static final String dataCacheSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String animationSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String otherAnimationSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Passing 0 for both sizes skips the override, so Glide sizes the image itself.
     */
    public static void loadImage(Context context, ImageView imageView, String imgUrl) {
        loadImageSized(context,imageView,imgUrl,0,0);
    }

    /**
     * 加载网络图片
     */
    public static void loadImageSized(Context context, ImageView imageView, String imgUrl, int width, int height) {
        // An empty or null URL, or a null view, returns without starting any request.
        if (TextUtils.isEmpty(imgUrl) || imageView == null) {
            return;
        }
        // URLs ending in this suffix keep only the fetched source bytes in the disk cache
        // (DiskCacheStrategy.DATA) instead of Glide's default strategy.
        if (imgUrl.toLowerCase().endsWith(dataCacheSuffix)) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA);
            // The override applies only when both sizes are positive; for example, 300x0 leaves
            // the image at Glide's own size.
            if (width > 0 && height > 0) {
                options = options.override(width, height);
            }
            Glide.with(context)
                    .load(imgUrl)
                    .apply(options)
                    .into(imageView);
        } else {
            RequestOptions options = new RequestOptions();
            if (width > 0 && height > 0) {
                options = options.override(width, height);
            }
            Glide.with(context)
                    .load(imgUrl)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * 加载图片，并自定义加载失败及地址为空时所要显示的图片 ID
     */
    public static void loadImageWithPlaceholder(Context context, ImageView imageView, String imgUrl, int drawableResID) {
        if (TextUtils.isEmpty(imgUrl) || imageView == null) {
            return;
        }
        if (imgUrl.toLowerCase().endsWith(dataCacheSuffix)) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA);
            Glide.with(context)
                    .load(imgUrl)
                    .apply(options)
                    .into(imageView);
        } else {
            // Only this branch sets drawableResID. Glide shows it as the error image when loading
            // fails and as the fallback when the model is null.
            RequestOptions options = new RequestOptions()
                    .error(drawableResID)
                    .fallback(drawableResID);
            Glide.with(context)
                    .load(imgUrl)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * 加载 lottie 动画或图片。
     */
    public static void loadAnimation(final Context context, LottieAnimationView lottieAnimationView, String imgUrl) {
        if (TextUtils.isEmpty(imgUrl) || lottieAnimationView == null) {
            return;
        }
        // Both animation suffixes take the same path: Lottie fetches the URL itself, repeats
        // forever and starts at once. Any other URL is loaded by Glide as a still image, since
        // LottieAnimationView is an ImageView.
        if (imgUrl.toLowerCase().endsWith(animationSuffix)) {
            lottieAnimationView.setAnimationFromUrl(imgUrl);
            lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
            lottieAnimationView.playAnimation();
        } else if (imgUrl.toLowerCase().endsWith(otherAnimationSuffix)) {
            lottieAnimationView.setAnimationFromUrl(imgUrl);
            lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
            lottieAnimationView.playAnimation();
        } else {
            loadImage(context, lottieAnimationView, imgUrl);
        }
    }

    /**
     * 加载 lottie，不处理失败回调。
     *
     * @param lottieAnimationView LottieAnimationView
     * @param netUrl              lottie 地址
     */
    public static void loadLottie(LottieAnimationView lottieAnimationView, String netUrl) {
        loadLottieWithListeners(lottieAnimationView, netUrl, null, null);
    }

    /**
     * 加载 lottie，netUrl 为空时加载 defaultUrl 做默认图片。
     *
     * @param lottieAnimationView LottieAnimationView
     * @param netUrl              lottie 地址
     * @param defaultUrl          默认图片
     */
    public static void loadLottieWithFallback(LottieAnimationView lottieAnimationView, String netUrl, String defaultUrl) {
        loadLottieWithCallback(lottieAnimationView, netUrl, defaultUrl, null);
    }

    /**
     * 加载 lottie，带 lottie/默认图片两个回调。
     *
     * @param lottieAnimationView LottieAnimationView
     * @param netUrl              lottie 地址
     * @param defaultUrl          默认图片
     * @param loadCallback        回调
     */
    public static void loadLottieWithCallback(LottieAnimationView lottieAnimationView, String netUrl, String defaultUrl, final LoadCallback loadCallback) {
        // A non-empty netUrl goes to Lottie, with listeners adapted to LoadCallback. If the view
        // is null there, loadLottieWithListeners returns early and no callback fires.
        if (!TextUtils.isEmpty(netUrl)) {
            loadLottieWithListeners(lottieAnimationView, netUrl, composition -> {
                        notifySuccess(loadCallback, composition);
                    }, throwable -> {
                        notifyFailure(loadCallback, throwable);
                    }
            );
        } else {
            // Both handlers return false, so Glide still puts the result or error image into the
            // view after the callback runs.
            RequestListener<Drawable> drawableRequestListener = new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (loadCallback != null) {
                        loadCallback.onFailure();
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (loadCallback != null) {
                        loadCallback.onSuccess();
                    }
                    return false;
                }
            };
            // This branch needs a non-null view, because its context is read for Glide. IMMEDIATE
            // is Glide's highest priority, placing this request ahead of lower-priority ones.
            Glide.with(lottieAnimationView.getContext())
                    .load(defaultUrl)
                    .priority(Priority.IMMEDIATE)
                    .listener(drawableRequestListener)
                    .into(lottieAnimationView);
        }
    }

    /**
     * The composition is ignored; only a non-null callback is told of success.
     */
    private static void notifySuccess(final LoadCallback loadCallback, LottieComposition composition) {
        if (loadCallback != null) {
            loadCallback.onSuccess();
        }
    }

    /**
     * The throwable is dropped; a non-null callback gets onFailure without the cause.
     */
    private static void notifyFailure(final LoadCallback loadCallback, Throwable throwable) {
        if (loadCallback != null) {
            loadCallback.onFailure();
        }
    }

    /**
     * 加载 lottie，业务层监听加载状态。
     *
     * @param lottieAnimationView LottieAnimationView
     * @param netUrl              lottie 地址
     * @param listener            LottieOnCompositionLoadedListener
     * @param failureListener     LottieListener
     */
    public static void loadLottieWithListeners(LottieAnimationView lottieAnimationView, String netUrl, LottieOnCompositionLoadedListener listener, LottieListener<Throwable> failureListener) {
        if (TextUtils.isEmpty(netUrl) || lottieAnimationView == null) {
            return;
        }
        // The URL is set before listeners are attached. The failure listener is set, so it
        // replaces any earlier one on this view, while composition listeners are added and so
        // build up across repeated calls.
        lottieAnimationView.setAnimationFromUrl(netUrl);
        if (failureListener != null) {
            lottieAnimationView.setFailureListener(failureListener);
        }
        if (listener != null) {
            lottieAnimationView.addLottieOnCompositionLoadedListener(listener);
        }
        // Infinite repeat is set even when neither listener is given, so every Lottie loaded here
        // loops until stopped.
        lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
        lottieAnimationView.playAnimation();
    }

    public static void preloadLottie(String lottiJsonOrZipFileUrl) {
        // Starts Lottie's asynchronous fetch and drops the returned task, so no caller sees the
        // result or any failure.
        LottieCompositionFactory.fromUrl(AppHelper.getApplication(), lottiJsonOrZipFileUrl);
    }

    public static void showLottieSync(LottieAnimationView lottieAnimationView, String lottiJsonOrZipFileUrl) {
        try {
            // fromUrlSync runs the fetch on the calling thread and returns once it ends. Any
            // exception thrown here is caught and only printed, and no callback is reported.
            LottieComposition composition = (LottieComposition) LottieCompositionFactory.fromUrlSync(AppHelper.getApplication(), lottiJsonOrZipFileUrl)
                    .getValue();
            lottieAnimationView.setComposition(composition);
            lottieAnimationView.playAnimation();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void loadLottieFromNetwork(final LottieAnimationView lottieAnimationView, final String netUrl) {
        // All of the work, network included, runs inside the Runnable handed to MainThreadPoster.
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                try {
                    final URL url = new URL(netUrl);
                    final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    conn.connect();
                    // A non-null error stream ends the work before the response code is read.
                    if (conn.getErrorStream() != null) {
                        return;
                    }
                    // Only a 200 response continues. The content type then picks between unzipping
                    // the body here and handing the URL back to Lottie.
                    if (conn.getResponseCode() == 200) {
                        final String contentType = conn.getContentType();
                        if (contentType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            final InputStream inputStream = conn.getInputStream();
                            final ZipInputStream stream = new ZipInputStream(inputStream);
                            // The streams and connection stay open until the composition arrives,
                            // and are closed inside onResult after the view starts playing.
                            LottieCompositionFactory.fromZipStream(stream, null)
                                    .addListener(new LottieListener<LottieComposition>() {
                                        @Override
                                        public void onResult(LottieComposition composition) {
                                            lottieAnimationView.setComposition(composition);
                                            lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
                                            lottieAnimationView.playAnimation();
                                            try {
                                                stream.close();
                                                inputStream.close();
                                                conn.disconnect();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                        } else if (contentType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // This branch does not use the open stream: Lottie fetches the URL
                            // again itself, and the connection is closed right after.
                            lottieAnimationView.setAnimationFromUrl(netUrl);
                            lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
                            lottieAnimationView.playAnimation();
                            conn.disconnect();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
