/*
 * Opens BusinessInfoFragment's shop type picker with the fragment's shopTypes list, read at click
 * time, when the view is clicked.
 */
package app.ui;

import android.view.View;

public final class FieldClickListener3 implements View.OnClickListener {
    public final BusinessInfoFragment fragment;

    public FieldClickListener3(BusinessInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BusinessInfoFragment frag = this.fragment;
        frag.showShopTypePicker(frag.shopTypes);
    }
}
