/*
 * Subclass of AppWidgetHostView adding nothing beyond the Context constructor.
 */
package org.jetbrains.anko

import android.appwidget.AppWidgetHostView
import android.content.Context

class _AppWidgetHostView(ctx: Context) : AppWidgetHostView(ctx) {
}
