/*
 * Subclass of RelativeLayout adding nothing beyond the Context constructor.
 */
package org.jetbrains.anko

import android.content.Context
import android.widget.RelativeLayout

class _RelativeLayout(ctx: Context): RelativeLayout(ctx)
