/*
 * Adapts one untyped target to three callback interfaces, casting it to the type each callback
 * needs, so a target of the wrong type throws ClassCastException only when that callback fires.
 */
package app.navigation

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.material.search.SearchView

class ListenerBridge(val target: Any) : CustomerItem.Listener, OnApplyWindowInsetsListener, OnResultListener {

    override fun attach(listener: FilterHeaderClickListener.Callback) {
        listener.onFailure(target as ExoPlaybackException)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        SearchView.a(target as SearchView, insets)
        return insets
    }

    /**
     * Passes the result, including null, unchanged to the Transform target.
     */
    override fun onSuccess(result: Any?) {
        (target as Transform).invoke(result)
    }
}
