package j;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/** Obfuscated name of androidx.appcompat.content.res.AppCompatResources. */
public final class a_2 {
    /** getDrawable. */
    public static Drawable a(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
