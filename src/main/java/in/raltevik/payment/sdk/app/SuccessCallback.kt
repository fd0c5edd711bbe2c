/*
 * Adapts an OnResultListener success event into a lambda call, passing the result object through
 * unchanged.
 */
package `in`.raltevik.payment.sdk.app

import tasks.OnResultListener

class SuccessCallback(val callback: (Any?) -> Unit, val mode: Int) : OnResultListener {
    override fun onSuccess(o: Any?) {
        when (mode) {
            0 -> {
                callback(o)
            }
            else -> {
                callback(o)
            }
        }

    }

}
