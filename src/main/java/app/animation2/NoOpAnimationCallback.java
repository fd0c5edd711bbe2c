package app.animation2;

/**
 * Default callback, so callers need no null check before any event.
 */
public final class NoOpAnimationCallback implements AnimationCallback {
    @Override // app.animation2.AnimationCallback
    public final void onFinish() {
    }

    @Override // app.animation2.AnimationCallback
    public final void onProgress(float f) {
    }

    @Override // app.animation2.AnimationCallback
    public final void onStart() {
    }
}
