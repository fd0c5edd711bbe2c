/*
 * Logs the message of the Throwable passed in, at debug level under tag "exception".
 */
package com.ixdenia.requestapproval;

import android.util.Log;

import actions.ActionCall1;

public final class ErrorLogCallback implements ActionCall1 {
            @Override
            public final void call(Object obj) {
                Log.d("exception",""+((Throwable)obj).getMessage());
            }

}
