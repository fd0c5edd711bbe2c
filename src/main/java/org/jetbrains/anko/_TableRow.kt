/*
 * Subclass of TableRow adding nothing beyond the Context constructor.
 */
package org.jetbrains.anko

import android.content.Context
import android.widget.TableRow

class _TableRow(ctx: Context): TableRow(ctx)
