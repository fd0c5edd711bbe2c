/*
 * Click handler that closes the BottomSheetDialog given to the constructor.
 */
package app.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissBottomSheetClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public DismissBottomSheetClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
