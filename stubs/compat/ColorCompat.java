package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** The callers' name for androidx.core.content.ContextCompat's colour lookup; hands on to it. */
public final class ColorCompat {

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
