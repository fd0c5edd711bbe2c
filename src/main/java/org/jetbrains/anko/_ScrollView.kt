/*
 * Subclass of ScrollView adding nothing beyond the Context constructor.
 */
package org.jetbrains.anko

import android.content.Context
import android.widget.ScrollView

class _ScrollView(ctx: Context): ScrollView(ctx)
