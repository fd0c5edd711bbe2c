package app.animation2;

/**
 * Lifecycle events. Progress values are fractions from InterpolatedAnimator's 0-to-1 animator.
 */
public interface AnimationCallback {
    void onFinish();

    void onProgress(float f);

    void onStart();
}
