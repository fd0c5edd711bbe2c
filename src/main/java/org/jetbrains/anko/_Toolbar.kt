/*
 * Subclass of android.widget.Toolbar adding nothing beyond the Context constructor.
 */
package org.jetbrains.anko

import android.content.Context
import android.widget.Toolbar

class _Toolbar(ctx: Context): Toolbar(ctx)
