package app.animation2;

/**
 * The listener type InterpolatedAnimator is declared as; it names no members of its own.
 */
public interface AnimationProgressListener {
}
