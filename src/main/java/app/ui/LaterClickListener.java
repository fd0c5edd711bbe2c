package app.ui;

import android.view.View;

/**
 * Later button of BusinessInfoFragment's courier address sheet: closes the sheet and keeps the
 * address as it was.
 */
public final class LaterClickListener implements View.OnClickListener {
    public final BusinessInfoFragment fragment;

    public LaterClickListener(BusinessInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.bottomSheet.dismiss();
    }
}
