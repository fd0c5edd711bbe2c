/*
 * Subclass of HorizontalScrollView adding nothing beyond the Context constructor.
 */
package org.jetbrains.anko

import android.content.Context
import android.widget.HorizontalScrollView

class _HorizontalScrollView(ctx: Context): HorizontalScrollView(ctx)
