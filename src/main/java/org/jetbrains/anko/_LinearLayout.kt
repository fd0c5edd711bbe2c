/*
 * Subclass of LinearLayout adding nothing beyond the Context constructor.
 */
package org.jetbrains.anko

import android.content.Context
import android.widget.LinearLayout

class _LinearLayout(ctx: Context): LinearLayout(ctx)
