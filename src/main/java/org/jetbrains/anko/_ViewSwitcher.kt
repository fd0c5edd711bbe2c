/*
 * Subclass of ViewSwitcher adding nothing beyond the Context constructor.
 */
package org.jetbrains.anko

import android.content.Context
import android.widget.ViewSwitcher

class _ViewSwitcher(ctx: Context): ViewSwitcher(ctx)
