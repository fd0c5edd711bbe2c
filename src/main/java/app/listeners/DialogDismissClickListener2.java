package app.listeners;

import android.view.View;

import androidx.appcompat.app.h_2;

public final class DialogDismissClickListener2 implements View.OnClickListener {
    public final h_2 dialog;

    public DialogDismissClickListener2(h_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

}
