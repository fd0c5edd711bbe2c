package app.approval;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final BankDetailsFragment fragment;

    public DialogDismissClickListener(BankDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.popupWindow.dismiss();
    }
}
