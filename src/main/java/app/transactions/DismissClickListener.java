/*
 * Closes the fragment's bottom sheet, reading the field at click time so that the latest sheet is
 * the one dismissed.
 */
package app.transactions;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final BusinessFragment fragment;

    public DismissClickListener(BusinessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.bottomSheet.dismiss();
    }
}
