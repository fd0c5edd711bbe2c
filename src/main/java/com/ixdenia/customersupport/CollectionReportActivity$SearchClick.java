/*
 * Click listener attached to the collection report screen's search button in onCreate.
 */
package com.ixdenia.customersupport;

import android.view.View;

public final class CollectionReportActivity$SearchClick implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
