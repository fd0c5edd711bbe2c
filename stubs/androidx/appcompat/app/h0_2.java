package androidx.appcompat.app;

import android.content.Context;

/** Obfuscated name of androidx.appcompat.app.AppCompatDialog. */
public class h0_2 extends AppCompatDialog {
    public h0_2(Context context) {
        super(context);
    }
}
