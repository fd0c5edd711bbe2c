package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context

/**
 * Anko's alert builder for the framework AlertDialog (obfuscated as a_2), left with its
 * constructor only: it makes an AlertDialog.Builder for ctx. Nothing in the app uses it.
 */
class AndroidAlertBuilder(ctx: Context) {
    init {
        AlertDialog.Builder(ctx)
    }
}
