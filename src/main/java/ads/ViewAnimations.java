/*
 * Runs property animations on views: press feedback, scale pulses, rotation, margin-based moves
 * and translation slides. The looping effects keep their AnimatorSet or ObjectAnimator in static
 * fields so a later stop call can cancel them. Each effect keeps only its most recent animator, so
 * starting one again before stopping replaces the reference and the stop call cancels only the
 * newest. moveTo shares the static currentX and currentY between two value animators, and one-shot
 * animations report completion through AnimationEndListener.
 */
package ads;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 实现view的各种动画
 */
public abstract class ViewAnimations {
    //移动动画中View的x坐标
    private static int currentX;
    //移动动画中View的y坐标
    private static int currentY;

    //轮播效果
    private static AnimatorSet loopSet;
    //呼吸效果
    private static AnimatorSet pulseSet;
    //匀速转圈
    private static ObjectAnimator rotateAnimator;

    /**
     * 播放弹跳点击动画
     */
    public static void playClickBounce(View view, AnimationEndListener listener) {
        // The view first jumps to 93% scale and grows back to full size over 150 ms, which reads
        // as a press bounce.
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(view, "scaleX", 0.93f, 1.0f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(view, "scaleY", 0.93f, 1.0f);

        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.playTogether(scaleDownX, scaleDownY);
        scaleDown.setDuration(150);
        scaleDown.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener must be non-null; it runs when the set finishes, and Android also
                // calls onAnimationEnd after a cancel.
                listener.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        scaleDown.start();
    }

    /**
     * 停止呼吸效果
     */
    public static void stopBreathing() {
        // The null check lets this run before any breathing effect was started; only the set
        // created by the latest startBreathing is canceled.
        if (pulseSet != null) {
            pulseSet.cancel();
        }
    }

    /**
     * 开始轮播效果
     */
    public static void startLoop(View view) {
        // Overwrites the previous reference without canceling it, so stopLoop can no longer reach
        // an earlier set.
        loopSet = new AnimatorSet();

        ValueAnimator scaleDownX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.93f, 1.0f);
        ValueAnimator scaleDownY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.93f, 1.0f);
        // Repeat is set on each child because an AnimatorSet has no repeat count of its own. The
        // set's 1000 ms duration is applied to each child, so one shrink-and-return cycle takes
        // one second.
        scaleDownX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleDownY.setRepeatCount(ObjectAnimator.INFINITE);

        loopSet.setDuration(1000);
        loopSet.play(scaleDownX).with(scaleDownY);
        loopSet.start();
    }

    /**
     * 停止匀速转圈
     */
    public static void stopRotate() {
        // Cancels only while running, so calling it with no rotation started or after a cancel
        // does nothing.
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
    }

    /**
     * 停止轮播效果
     */
    public static void stopLoop() {
        if (loopSet != null) {
            loopSet.cancel();
        }
    }

    /**
     * 开始匀速转圈
     */
    public static void startRotate(View view) {
        // Each turn goes from 0 to 360 degrees in 720 ms and repeats until stopRotate cancels it.
        rotateAnimator = ObjectAnimator.ofFloat(view, "rotation", 0, 360f);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setDuration(720);
        rotateAnimator.start();
    }

    private static void setCurrentX(ValueAnimator animation) {
        // Only records the x value; the margins are written by the y animator's listener, which
        // reads this field.
        currentX = (int) animation.getAnimatedValue();
    }

    private static void updateMargins(View view, ValueAnimator animation) {
        // Both margins are written together on each y update using the latest x, so the view's
        // layout params must be FrameLayout.LayoutParams or the cast throws ClassCastException.
        currentY = (int) animation.getAnimatedValue();

        FrameLayout.LayoutParams
                layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = currentY;
        layoutParams.leftMargin = currentX;

        // Setting the params again requests a new layout pass with the updated margins.
        view.setLayoutParams(layoutParams);
    }

    /**
     * 播放移动动画
     */
    public static void moveTo(View view, int startX, int startY, int endX, int endY,
                              AnimationEndListener callback) {
        // Seeding both fields before start makes the first y update use startX if it runs before
        // the first x update.
        currentX = startX;
        currentY = startY;
        AnimatorSet set = new AnimatorSet();

        // 一个动画移动X
        ValueAnimator xAnimator = ValueAnimator.ofInt(startX, endX);
        xAnimator.addUpdateListener(animation -> setCurrentX(animation));

        // 一个动画移动Y
        ValueAnimator yAnimator = ValueAnimator.ofInt(startY, endY);
        yAnimator.addUpdateListener(animation -> updateMargins(view, animation));

        // 把两个动画一起播放
        set.playTogether(xAnimator, yAnimator);
        // Both int animators run together for 500 ms, so x and y move from start to end margins in
        // step.
        set.setDuration(500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                callback.onAnimationEnd();
            }
        });
        set.start();
    }

    /**
     * 开始呼吸效果
     */
    public static void startBreathing(View view) {
        pulseSet = new AnimatorSet();
        // Same structure as startLoop but growing to 120% and back each second.
        ValueAnimator scaleUpX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.2f, 1.0f);
        ValueAnimator scaleUpY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.2f, 1.0f);

        scaleUpX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleUpY.setRepeatCount(ObjectAnimator.INFINITE);

        pulseSet.setDuration(1000);
        pulseSet.play(scaleUpX).with(scaleUpY);
        pulseSet.start();
    }

    /**
     * 重置视图缩放比例
     */
    public static void resetScale(View view) {
        AnimatorSet set = new AnimatorSet();
        // Single-value ofFloat animates from the current scale to 1.0, so this undoes a shrink or
        // an interrupted pulse over 200 ms.
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1.0f),
                ObjectAnimator.ofFloat(view, "scaleY", 1.0f));
        set.setDuration(200);
        set.start();
    }

    /**
     * 缩小视图
     */
    public static void shrink(View view) {
        AnimatorSet set = new AnimatorSet();
        // Scales to 90% from wherever the view currently is; resetScale restores it.
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 0.9f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.9f));
        set.setDuration(200);
        set.start();
    }

    /**
     * 缩小视图，结束后回调
     */
    public static void shrinkWithCallback(View view, AnimationEndListener listener) {
        // Same as shrink, plus the listener when the 200 ms set ends.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 0.9f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.9f));
        set.setDuration(200);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    /**
     * 上移动画
     */
    public static void slideUp(View v, int distance, AnimationEndListener callback) {
        AnimatorSet set = new AnimatorSet();
        // Targets are absolute: translationY animates from its current value to -distance, so
        // repeated calls do not accumulate, and scale returns to 1.0 alongside. Negative
        // translationY moves the view up on screen.
        set.playTogether(ObjectAnimator.ofFloat(v, "scaleX", 1.0f),
                ObjectAnimator.ofFloat(v, "scaleY", 1.0f),
                ObjectAnimator.ofFloat(v, "translationY", -distance));
        set.setDuration(500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                callback.onAnimationEnd();
            }
        });
        set.start();
    }

    /**
     * 右上移动动画
     */
    public static void slideUpRight(View v, int distance, AnimationEndListener callback) {
        AnimatorSet set = new AnimatorSet();
        // Moves diagonally by the same distance on both axes: +distance in x (right) and -distance
        // in y (up).
        set.playTogether(ObjectAnimator.ofFloat(v, "scaleX", 1.0f),
                ObjectAnimator.ofFloat(v, "scaleY", 1.0f),
                ObjectAnimator.ofFloat(v, "translationX", distance),
                ObjectAnimator.ofFloat(v, "translationY", -distance));
        set.setDuration(500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                callback.onAnimationEnd();
            }
        });
        set.start();
    }

    /**
     * 右移移动动画
     */
    public static void slideRight(View v, int distance, AnimationEndListener callback) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(v, "scaleX", 1.0f),
                ObjectAnimator.ofFloat(v, "scaleY", 1.0f),
                ObjectAnimator.ofFloat(v, "translationX", distance));
        set.setDuration(500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                callback.onAnimationEnd();
            }
        });
        set.start();
    }

    /**
     * 右下移动动画
     */
    public static void slideDownRight(View v, int distance, AnimationEndListener callback) {
        AnimatorSet set = new AnimatorSet();
        // Positive values on both axes move the view right and down.
        set.playTogether(ObjectAnimator.ofFloat(v, "scaleX", 1.0f),
                ObjectAnimator.ofFloat(v, "scaleY", 1.0f),
                ObjectAnimator.ofFloat(v, "translationX", distance),
                ObjectAnimator.ofFloat(v, "translationY", distance));
        set.setDuration(500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                callback.onAnimationEnd();
            }
        });
        set.start();
    }

    /**
     * 左上移动动画
     */
    public static void slideUpLeft(View v, int distance, AnimationEndListener callback) {
        AnimatorSet set = new AnimatorSet();
        // Both axes negative: left and up.
        set.playTogether(ObjectAnimator.ofFloat(v, "scaleX", 1.0f),
                ObjectAnimator.ofFloat(v, "scaleY", 1.0f),
                ObjectAnimator.ofFloat(v, "translationX", -distance),
                ObjectAnimator.ofFloat(v, "translationY", -distance));
        set.setDuration(500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                callback.onAnimationEnd();
            }
        });
        set.start();
    }

    /**
     * 左移移动动画
     */
    public static void slideLeft(View v, int distance, AnimationEndListener callback) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(v, "scaleX", 1.0f),
                ObjectAnimator.ofFloat(v, "scaleY", 1.0f),
                ObjectAnimator.ofFloat(v, "translationX", -distance));
        set.setDuration(500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                callback.onAnimationEnd();
            }
        });
        set.start();
    }

    /**
     * 左下移动动画
     */
    public static void slideDownLeft(View v, int distance, AnimationEndListener callback) {
        AnimatorSet set = new AnimatorSet();
        // Negative x and positive y: left and down.
        set.playTogether(ObjectAnimator.ofFloat(v, "scaleX", 1.0f),
                ObjectAnimator.ofFloat(v, "scaleY", 1.0f),
                ObjectAnimator.ofFloat(v, "translationX", -distance),
                ObjectAnimator.ofFloat(v, "translationY", distance));
        set.setDuration(500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                callback.onAnimationEnd();
            }
        });
        set.start();
    }

    /**
     * 下移移动动画
     */
    public static void slideDown(View v, int distance, AnimationEndListener callback) {
        AnimatorSet set = new AnimatorSet();
        // Like slideUp with a positive target, ending distance pixels below the untranslated
        // position.
        set.playTogether(ObjectAnimator.ofFloat(v, "scaleX", 1.0f),
                ObjectAnimator.ofFloat(v, "scaleY", 1.0f),
                ObjectAnimator.ofFloat(v, "translationY", distance));
        set.setDuration(500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                callback.onAnimationEnd();
            }
        });
        set.start();
    }

    /**
     * Used by playClickBounce, shrinkWithCallback, moveTo and the slides.
     */
    public interface AnimationEndListener {

        void onAnimationEnd();
    }

}
