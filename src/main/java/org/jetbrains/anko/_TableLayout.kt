/*
 * Subclass of TableLayout adding nothing beyond the Context constructor.
 */
package org.jetbrains.anko

import android.content.Context
import android.widget.TableLayout

class _TableLayout(ctx: Context): TableLayout(ctx)
