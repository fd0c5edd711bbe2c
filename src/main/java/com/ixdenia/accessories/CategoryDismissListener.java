/*
 * Closes the adapter's popup when the bound view is tapped.
 */
package com.ixdenia.accessories;

import android.view.View;

public final class CategoryDismissListener implements View.OnClickListener {
    public final ProductAdapter adapter;

    public CategoryDismissListener(ProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View layout) {
        this.adapter.popup.dismiss();
    }
}
