/*
 * Click listener with an empty body; the review screen's submit button uses it.
 */
package com.ixdenia.accessories;

import android.view.View;

public final class NoOpReviewClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }
}
