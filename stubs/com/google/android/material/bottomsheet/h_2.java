package com.google.android.material.bottomsheet;

import android.content.Context;

/** Obfuscated name of com.google.android.material.bottomsheet.BottomSheetDialog. */
public class h_2 extends BottomSheetDialog {
    public h_2(Context context) {
        super(context);
    }

    public h_2(Context context, int theme) {
        super(context, theme);
    }
}
