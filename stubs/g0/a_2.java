package g0;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Obfuscated name of androidx.core.content.ContextCompat. */
public final class a_2 {
    /** checkSelfPermission. */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** getColor. */
    public static int b(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /** getDrawable. */
    public static Drawable d(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }
}
