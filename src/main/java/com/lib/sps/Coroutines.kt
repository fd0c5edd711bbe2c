/*
 * Starts work on the main or IO dispatcher in a new scope per call; the returned Job is the only
 * handle to cancel it.
 */
package com.lib.sps

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object Coroutines {

    fun main(work: suspend (() -> Unit)) : Job {
        return CoroutineScope(Dispatchers.Main).launch {
            work()
        }
    }


    fun io(work: suspend (() -> Unit)) : Job {
        return CoroutineScope(Dispatchers.IO).launch {
            work()
        }
    }

}
