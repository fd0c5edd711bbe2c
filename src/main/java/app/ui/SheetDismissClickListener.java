package app.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Closes only the sheet it was given and holds no fragment state.
 */
public final class SheetDismissClickListener implements View.OnClickListener {
    public final BottomSheetDialog sheet;

    public SheetDismissClickListener(BottomSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        this.sheet.dismiss();
    }
}
