/*
 * Subclass of FrameLayout adding nothing beyond the Context constructor.
 */
package org.jetbrains.anko

import android.content.Context
import android.widget.FrameLayout

class _FrameLayout(ctx: Context): FrameLayout(ctx)
