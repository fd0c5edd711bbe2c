/*
 * Subclass of RadioGroup adding nothing beyond the Context constructor.
 */
package org.jetbrains.anko

import android.content.Context
import android.widget.RadioGroup

class _RadioGroup(ctx: Context): RadioGroup(ctx)
