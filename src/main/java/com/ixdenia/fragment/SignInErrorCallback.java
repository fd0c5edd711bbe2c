package com.ixdenia.fragment;

/**
 * Any exception passed to f is dropped, neither logged nor rethrown.
 */
public final class SignInErrorCallback implements mb.e_2 {
    @Override
    public final void f(Exception e) {
        return;
    }
}
