package app.ui;

import android.view.View;

import com.google.android.material.bottomsheet.h_2;

/**
 * Closes only the sheet it was given and holds no fragment state.
 */
public final class SheetDismissClickListener implements View.OnClickListener {
    public final h_2 sheet;

    public SheetDismissClickListener(h_2 sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        this.sheet.dismiss();
    }
}
