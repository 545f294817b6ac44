/*
 * Builds reusable view animations and transitions: static factories return view-animation
 * AnimationSets for fading, scaling and sliding, and other methods start property animations
 * directly on a view. Each method builds fresh animation objects per call, except that animateIn
 * reuses the static interpolators held by the class. The returned sets are only configured, so the
 * caller must attach them to a view and start them. createSharedElementBundle produces
 * scene-transition options for launching an activity, and animateHeight drives layout-parameter
 * changes rather than a drawing transform, so it triggers real re-layout on every frame.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class AnimationHelper {

    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    /**
     * Shared by every animateIn call; the overshoot tension of 4 pushes past the end value further
     * than the default tension of 2 before settling.
     */
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4f);

    /**
     * Always throws, so the class is meant to be used only through its static methods; the
     * exception message comes from StringDecoder.
     */
    public AnimationHelper() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Fades a view from transparent to opaque in 100 ms while it grows to full size over 150 ms,
     * so the fade finishes before the scale does.
     */
    public static AnimationSet fadeScaleIn(Context context) {

        long startTime = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        // Pivot 0.5 relative to self is the view's centre, so a 100 px wide view starts 80 px wide
        // with 10 px trimmed from each side.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.8f, 1,
                0.8f, 1,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        // The interpolator is set on the set rather than on each child, so both the fade and the
        // scale are meant to share the bounce curve.
        animationSet.setInterpolator(new BounceInterpolator());

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1689759802727L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }

    /**
     * Grows a view from half size to full size about its centre over 3000 ms with a bounce, and
     * keeps the final state once it ends.
     */
    public static AnimationSet scaleUpFillAfter(Context context) {

        long startTime = System.currentTimeMillis();

        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.5f, 1.0f,
                0.5f, 1.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setDuration(3000);
        // Fill-after keeps the view at full scale when the animation ends instead of snapping
        // back; with fill-before off, the 0.5 starting scale is not applied before the animation
        // begins.
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        animationSet.addAnimation(scaleAnimation);

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1689759802727L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }

    /**
     * Mirror of fadeScaleIn: fades to transparent in 100 ms while shrinking to 80% about the
     * centre over 150 ms, using an overshoot curve with default tension.
     */
    public static AnimationSet fadeScaleOut(Context context) {

        long startTime = System.currentTimeMillis();

        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1, 0.8f,
                1, 0.8f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new OvershootInterpolator());

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1689759802727L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }


    /**
     * Slides a view up into place from one full own height below; a 200 px tall view starts 200 px
     * lower and reaches its layout position after 250 ms.
     */
    public static AnimationSet slideInFromBottom(Context context) {

        long startTime = System.currentTimeMillis();

        AnimationSet animationSet = new AnimationSet(context, null);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(250);
        animationSet.addAnimation(translateAnimation);

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1689759802727L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }

    /**
     * Reverse of slideInFromBottom: moves the view down by its own height over 250 ms; without
     * fill-after the view returns to its layout position after the set ends unless the caller
     * hides it.
     */
    public static AnimationSet slideOutToBottom(Context context) {

        long startTime = System.currentTimeMillis();

        AnimationSet animationSet = new AnimationSet(context, null);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1f);
        translateAnimation.setDuration(250);
        animationSet.addAnimation(translateAnimation);

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1689759802727L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }


    /**
     * Starts the animation immediately: one float property runs from 0 to 360 over 250 ms with
     * acceleration, then two more properties grow from 0.2 to 1 together over 250 ms with the
     * strong overshoot.
     */
    public static void animateIn(TextView v, AnimatorListenerAdapter animatorListenerAdapter) {

        long startTime = System.currentTimeMillis();

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(v, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 360);
        firstAnimator.setDuration(250);
        firstAnimator.setInterpolator(accelerateInterpolator);
        ObjectAnimator popAnimator = ObjectAnimator.ofFloat(v, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1);
        popAnimator.setDuration(250);
        popAnimator.setInterpolator(overshootInterpolator);
        ObjectAnimator pairedPopAnimator = ObjectAnimator.ofFloat(v, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1);
        pairedPopAnimator.setDuration(250);
        pairedPopAnimator.setInterpolator(overshootInterpolator);
        // Only the second pop animator reports to the caller; because both pops start together and
        // last 250 ms, its end callback marks the end of the whole sequence, about 500 ms after
        // start.
        pairedPopAnimator.addListener(animatorListenerAdapter);
        // the two pop animators run together once the first one has finished
        set.play(popAnimator).with(pairedPopAnimator).after(firstAnimator);
        set.start();

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1689759802727L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Wraps an optional shared element into activity options and returns them as a Bundle for
     * starting an activity with a scene transition.
     */
    public static Bundle createSharedElementBundle(Activity activity, View v, String sharedName) {

        long startTime = System.currentTimeMillis();

        List<Pair<View, String>> pairs = new ArrayList<>();
        // With a null view the pair list stays empty and a zero-length array is passed, giving a
        // transition with no shared elements.
        if (v != null) {
            pairs.add(Pair.create(v, sharedName));
        }
        ActivityOptionsCompat options = ActivityOptionsCompat
                .makeSceneTransitionAnimation(activity, pairs.toArray(new Pair[pairs.size()]));
        Bundle bundle = options.toBundle();


        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1689759802727L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bundle;
    }


    /**
     * Animates a view's layout height from its current height to targetHeight over the given
     * duration, notifying the optional listener of lifecycle events.
     */
    public static void animateHeight(final View view, final int targetHeight, long duration, Animator.AnimatorListener animatorListener) {

        long startTime = System.currentTimeMillis();
        // The start height is read once, before the animator runs, so a view that has not been
        // laid out yet starts from 0.
        final int startHeight = view.getHeight();

        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                long startTime = System.currentTimeMillis();

                // The animator counts 1 to 100, so the fraction runs 0.01 to 1.0; with start 100
                // and target 300, a value of 50 gives 100 + 0.5 × 200 = 200, and the first frame
                // is already 102 rather than 100.
                float fraction = ((Integer) animation.getAnimatedValue()) / 100f;
                IntEvaluator evaluator = new IntEvaluator();
                view.getLayoutParams().height = evaluator.evaluate(fraction, startHeight, targetHeight);
                // Changing the layout params alone does not resize the view; requestLayout makes
                // the new height take effect on the next layout pass.
                view.requestLayout();

                long endTime = System.currentTimeMillis();
                long costTime = endTime - startTime;
                if (costTime > 1689759802727L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        if (animatorListener != null) {
            valueAnimator.addListener(animatorListener);
        }
        valueAnimator.setDuration(duration).start();

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1689759802727L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Nudges a view 5 px left and back as a short horizontal shake.
     */
    public static void shake(View view) {

        long startTime = System.currentTimeMillis();

        TranslateAnimation animation = new TranslateAnimation(0, -5, 0, 0);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(100);
        // Three repeats in reverse mode give four 100 ms passes (left, back, left, back), so the
        // view ends at its starting position after about 400 ms.
        animation.setRepeatCount(3);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1689759802727L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
