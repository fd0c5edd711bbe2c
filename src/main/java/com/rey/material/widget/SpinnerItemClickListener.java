/*
 * Turns a tap on a popup list row into a spinner selection: the clicked position becomes the
 * spinner's selection, and then the popup's c() is called.
 */
package com.rey.material.widget;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
    public final Spinner.d_2 popup;

    public SpinnerItemClickListener(Spinner.d_2 popup) {
        this.popup = popup;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Spinner.d_2 spinnerPopup = this.popup;
        Spinner spinner = spinnerPopup.this$0;
        spinnerPopup.u.getItemId(i);
        spinner.setSelection(i);
        spinnerPopup.c();
    }
}
