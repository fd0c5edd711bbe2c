/*
 * Subclass of Gallery adding nothing beyond the Context constructor.
 */
package org.jetbrains.anko

import android.content.Context
import android.widget.Gallery

class _Gallery(ctx: Context): Gallery(ctx)
