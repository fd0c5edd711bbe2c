/*
 * Forwards each animation frame to target, with kind choosing whether the fraction or an Int value
 * is delivered.
 */
package com.google.android.material.search

import android.animation.ValueAnimator
import android.view.View
import com.google.android.material.internal.e_2
import `in`.raltevik.payment.sdk.updateWidth

/**
 * Routes an animation update to the handler selected by [kind].
 */
class SearchAnimatorRouter(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Kind 0 needs an e_2 target; other kinds need a View and Int animated values, else the
        // casts throw.
        when (kind) {
            0 -> (target as e_2).a(animator.animatedFraction)
            else -> (target as View).updateWidth((animator.animatedValue as Int))
        }
    }
}
