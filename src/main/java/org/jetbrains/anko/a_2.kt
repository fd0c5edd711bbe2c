package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context

class a_2(ctx: Context) {
    init {
        AlertDialog.Builder(ctx)
    }
}
