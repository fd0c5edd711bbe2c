/*
 * Bridges OkHttp's asynchronous callback to an ApiListener, launching each outcome on the main
 * dispatcher before calling the listener. A transport error reaches onFailure with null. A non-2xx
 * response reaches onFailure with the response itself. A successful response reaches onSuccess
 * with its body text and the response.
 */
package api2

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import logging.Logger

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ApiCallback(val listener: ApiListener) : Callback {

    /**
     * Transport errors are logged and reach the listener as a failure without a response.
     */
    override fun onFailure(call: Call, e: IOException) {
        Logger.debug(TAG, "${e.localizedMessage}onFailure ")
        CoroutineScope(Job() + Dispatchers.Main).launch {
            listener.onFailure(null)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful) {
            // The body is read here, on OkHttp's callback thread, so the main-thread listener gets
            // loaded text; a response without a body yields null.
            val data = response.body?.string()
            CoroutineScope(Job() + Dispatchers.Main).launch {
                listener.onSuccess(data, response)
            }
        } else {
            CoroutineScope(Job() + Dispatchers.Main).launch {
                listener.onFailure(response)
            }
        }
    }

    companion object {
        private const val TAG = "OkHttpAPIManager"
    }
}
