package app.ui;

import android.view.View;

import com.google.android.material.bottomsheet.h_2;

/**
 * Click handler that dismisses the bottom sheet given at construction.
 */
public final class DismissBottomSheetClickListener implements View.OnClickListener {

    public final h_2 dialog;

    public DismissBottomSheetClickListener(h_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
