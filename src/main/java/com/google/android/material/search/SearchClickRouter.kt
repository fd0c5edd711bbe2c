/*
 * Lets one click listener class serve three unrelated targets, with kind fixing which cast and
 * call run when the view is clicked.
 */
package com.google.android.material.search

import android.view.KeyEvent
import android.view.View
import com.robertlevonyan.views.expandable.Expandable
import `in`.raltevik.payment.sdk.CommonPaymentActivity

/**
 * Routes a click to the handler selected by [kind].
 */
class SearchClickRouter(val target: KeyEvent.Callback, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Kind 0 clears j_4 before calling d(); every kind above 1 falls through to the
            // payment dialog.
            0 -> {
                val searchView = target as SearchView
                searchView.j_4.setText("")
                searchView.d()
            }
            1 -> (target as Expandable).e()
            else -> (target as CommonPaymentActivity).confirmTransactionDialog()
        }
    }
}
