/*
 * Task failure listener that receives the exception and returns without acting on it.
 */
package com.ixdenia.fragment;

import com.google.android.gms.tasks.OnFailureListener;

public final class SignInErrorCallback implements OnFailureListener {
    @Override
    public final void onFailure(Exception e) {
        return;
    }
}
