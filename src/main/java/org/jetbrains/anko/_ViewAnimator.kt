/*
 * Subclass of ViewAnimator adding nothing beyond the Context constructor.
 */
package org.jetbrains.anko

import android.content.Context
import android.widget.ViewAnimator

class _ViewAnimator(ctx: Context): ViewAnimator(ctx)
