package app.ui;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final SupportFragment fragment;


    public CancelClickListener(SupportFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only dismisses the support fragment's popup window; nothing is saved.
     */
    @Override
    public final void onClick(View view) {
       fragment.popupWindow.dismiss();
    }
}
