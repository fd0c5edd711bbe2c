/*
 * On click, opens BusinessInfoFragment's shop type picker with the fragment's own shopTypes list,
 * read at click time rather than at construction.
 */
package app.ui;

import android.view.View;

public final class ExpandClickListener implements View.OnClickListener {
    public final BusinessInfoFragment fragment;

   public ExpandClickListener(BusinessInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BusinessInfoFragment context = this.fragment;
        context.showShopTypePicker(context.shopTypes);
    }
}
