/*
 * Static helpers for view animations. The create*Set methods return AnimationSet objects that are
 * not started, for the caller to apply. playFlipAnimation, animateHeight and shake start their
 * animations at once on the given view. makeTransitionBundle packs an optional shared element into
 * activity options. playFlipAnimation reuses two interpolators held in static fields.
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
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * A tension of 4 overshoots further past the end value than the default tension of 2.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

    /**
     * Every attempt to create an instance throws, so the class is used only through its static
     * methods.
     */
    public AnimationHelper() {
        throw new UnsupportedOperationException(
            StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Fades in from transparent and grows from 80% to full size about the centre. The fade ends at
     * 100 ms and the scale at 150 ms, so the set lasts 150 ms.
     */
    public static AnimationSet createEnterSet(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new BounceInterpolator());
        return animationSet;
    }

    /**
     * Grows from half size to full about the centre over 3 seconds with a bounce. Fill-after keeps
     * the view at full size once it ends.
     */
    public static AnimationSet createZoomOutSet(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(3000L);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        animationSet.addAnimation(scaleAnimation);
        return animationSet;
    }

    /**
     * Mirror of the enter set: fades out and shrinks to 80% about the centre, finishing after 150
     * ms.
     */
    public static AnimationSet createExitSet(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new OvershootInterpolator());
        return animationSet;
    }

    /**
     * Y values are fractions of the view's own height. The view starts one full height below its
     * place (1), rises to it (0) in 250 ms, and X stays at 0.
     */
    public static AnimationSet createSlideUpSet(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        TranslateAnimation translateAnimation = new TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 0,
            TranslateAnimation.RELATIVE_TO_SELF, 0,
            TranslateAnimation.RELATIVE_TO_SELF, 1,
            TranslateAnimation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(250);
        animationSet.addAnimation(translateAnimation);
        return animationSet;
    }

    /**
     * Reverse of slide-up: moves from its place to one own height below. No fill-after is set, so
     * the offset is dropped when it ends.
     */
    public static AnimationSet createSlideDownSet(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        TranslateAnimation translateAnimation = new TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 0,
            TranslateAnimation.RELATIVE_TO_SELF, 0,
            TranslateAnimation.RELATIVE_TO_SELF, 0,
            TranslateAnimation.RELATIVE_TO_SELF, 1);
        translateAnimation.setDuration(250);
        animationSet.addAnimation(translateAnimation);
        return animationSet;
    }

    /**
     * rotationAnimator runs from 0 to 360 with acceleration. The two scale animators then run
     * together from 0.2 to 1.0 with overshoot, so the sequence takes 500 ms. The adapter sits only
     * on the Y animator, whose end is the end of the whole sequence.
     */
    public static void playFlipAnimation(TextView textView, AnimatorListenerAdapter adapter) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(textView,
            StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 360);
        rotationAnimator.setDuration(250);
        rotationAnimator.setInterpolator(accelerateInterpolator);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(textView,
            StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1.0f);
        scaleXAnimator.setDuration(250);
        scaleXAnimator.setInterpolator(overshootInterpolator);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(textView,
            StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1.0f);
        scaleYAnimator.setDuration(250);
        scaleYAnimator.setInterpolator(overshootInterpolator);
        scaleYAnimator.addListener(adapter);
        animatorSet.play(scaleXAnimator).with(scaleYAnimator).after(rotationAnimator);
        animatorSet.start();
    }

    /**
     * A null view gives an empty pair array, so the bundle holds a scene transition with no shared
     * element.
     */
    public static Bundle makeTransitionBundle(Activity activity, View view, String transitionName) {
        List<Pair<View, String>> pairs = new ArrayList<>();
        if (view != null) {
            pairs.add(Pair.create(view, transitionName));
        }
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
            pairs.toArray(new Pair[pairs.size()])).toBundle();
    }

    public static void animateHeight(final View view, final int targetHeight, long duration,
        Animator.AnimatorListener listener) {
        // The start height is read once, at call time. The view must already have layout params.
        final int startHeight = view.getHeight();
        // Animates a count from 1 to 100, and each frame turns the count into a fraction. For
        // example, startHeight 200, targetHeight 400 and count 50 give fraction 0.5 and height
        // 300. The first frame uses 0.01, not 0.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float fraction = ((Integer) valueAnimator.getAnimatedValue()).intValue() / 100.0f;
                IntEvaluator evaluator = new IntEvaluator();
                view.getLayoutParams().height = evaluator.evaluate(fraction, startHeight,
                    targetHeight);
                // Setting the layout param alone does not re-measure the view; requestLayout
                // applies the new height.
                view.requestLayout();
            }
        });
        if (listener != null) {
            valueAnimator.addListener(listener);
        }
        valueAnimator.setDuration(duration).start();
    }

    /**
     * Moves 5 px left and back. The animation repeats 3 times in reverse, giving four 100 ms
     * passes, so it ends at the start position.
     */
    public static void shake(View view) {
        TranslateAnimation animation = new TranslateAnimation(0, -5f, 0, 0);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(100);
        animation.setRepeatCount(3);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }
}
