package app.animation2;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.view.animation.Interpolator;

/**
 * Drives a 0-to-1 ValueAnimator through the given interpolator and forwards its events to
 * callback. The callback does nothing until it is replaced.
 */
@TargetApi(14)
public final class InterpolatedAnimator implements AnimationProgressListener, Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    public AnimationCallback callback = new NoOpAnimationCallback();
    public final ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);

    public InterpolatedAnimator(Interpolator interpolator) {
        this.animator.addListener(this);
        this.animator.addUpdateListener(this);
        this.animator.setInterpolator(interpolator);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        // Android follows a cancel with onAnimationEnd, so a cancelled run reports onFinish twice.
        this.callback.onFinish();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        this.callback.onFinish();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        this.callback.onStart();
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Passes on the animator's current fraction. Repeats produce no extra events.
        this.callback.onProgress(valueAnimator.getAnimatedFraction());
    }
}
