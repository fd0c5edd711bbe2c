package androidx.appcompat.app;

import android.content.Context;
import android.view.View;

/**
 * Obfuscated name of androidx.appcompat.app.AlertDialog; nested a_2 is its Builder, whose field a
 * (the alert params) has q = the custom view, and a() = create().
 */
public class h_2 extends AlertDialog {
    protected h_2(Context context, int theme) {
        super(context, theme);
    }

    public static class a_2 {
        public final Params a = new Params();
        public final Context context;
        public final int theme;

        public a_2(Context context) {
            this(context, 0);
        }

        public a_2(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        /** create(): a dialog showing the custom view q. */
        public h_2 a() {
            h_2 dialog = new h_2(context, theme);
            if (a.q != null) {
                dialog.setView(a.q);
            }
            if (a.positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, a.positiveText, a.positiveListener);
            }
            if (a.negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, a.negativeText, a.negativeListener);
            }
            return dialog;
        }

        /** setPositiveButton(text, listener). */
        public a_2 d(CharSequence text, android.content.DialogInterface.OnClickListener listener) {
            a.positiveText = text;
            a.positiveListener = listener;
            return this;
        }

        /** setNegativeButton(text, listener). */
        public a_2 b(CharSequence text, android.content.DialogInterface.OnClickListener listener) {
            a.negativeText = text;
            a.negativeListener = listener;
            return this;
        }
    }

    /** AlertController.AlertParams: q = the custom view. */
    public static class Params {
        public View q;
        public CharSequence positiveText, negativeText;
        public android.content.DialogInterface.OnClickListener positiveListener, negativeListener;
    }
}
