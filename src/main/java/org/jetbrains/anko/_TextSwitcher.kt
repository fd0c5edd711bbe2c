/*
 * Subclass of TextSwitcher adding nothing beyond the Context constructor.
 */
package org.jetbrains.anko

import android.content.Context
import android.widget.TextSwitcher

class _TextSwitcher(ctx: Context): TextSwitcher(ctx)
