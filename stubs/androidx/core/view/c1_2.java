package androidx.core.view;

import android.view.View;

/**
 * Obfuscated name of androidx.core.view.ViewCompat: i(view) = getElevation, k(view) =
 * getLayoutDirection.
 */
public final class c1_2 {
    private c1_2() {
    }

    public static float i(View view) {
        return ViewCompat.getElevation(view);
    }

    public static int k(View view) {
        return ViewCompat.getLayoutDirection(view);
    }
}
