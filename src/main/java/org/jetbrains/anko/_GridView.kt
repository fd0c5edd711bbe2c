/*
 * Subclass of GridView adding nothing beyond the Context constructor.
 */
package org.jetbrains.anko

import android.content.Context
import android.widget.GridView

class _GridView(ctx: Context): GridView(ctx)
