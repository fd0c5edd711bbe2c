/*
 * Subclass of GridLayout adding nothing beyond the Context constructor.
 */
package org.jetbrains.anko

import android.content.Context
import android.widget.GridLayout

class _GridLayout(ctx: Context): GridLayout(ctx)
