/*
 * Subclass of ImageSwitcher adding nothing beyond the Context constructor.
 */
package org.jetbrains.anko

import android.content.Context
import android.widget.ImageSwitcher

class _ImageSwitcher(ctx: Context): ImageSwitcher(ctx)
