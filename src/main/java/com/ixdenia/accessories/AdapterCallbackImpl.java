/*
 * Keeps a reference to ActivityCategoryDetails for ProductAdapter.AdapterCallback, and declares no
 * methods of its own.
 */
package com.ixdenia.accessories;

public final class AdapterCallbackImpl implements ProductAdapter.AdapterCallback {
    public final ActivityCategoryDetails activity;

    public AdapterCallbackImpl(ActivityCategoryDetails details) {
        this.activity = details;
    }
}
