/*
 * Forwards each animation frame either to a ProgressDrawable's progress or, for any other kind, to
 * a View's height taken from the animator's Int value.
 */
package com.google.android.material.search

import android.animation.ValueAnimator
import android.view.View
import drawable.ProgressDrawable
import `in`.raltevik.payment.sdk.updateHeight

/**
 * Routes an animation update to the handler selected by [kind].
 */
class SearchHeightAnimatorListener(val target: Any, val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val progressDrawable = target as ProgressDrawable
                // Progress gets the interpolated fraction, normally 0 to 1, not animatedValue, so
                // the animator's own value range is ignored for kind 0.
                val animatedFraction = animator.animatedFraction
                // Redraw only when the progress actually changes
                if (progressDrawable.progress != animatedFraction) {
                    progressDrawable.progress = animatedFraction
                    progressDrawable.invalidateSelf()
                }
            }
            else -> (target as View).updateHeight((animator.animatedValue as Int))
        }
    }
}
