package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Reads a colour for a context, as ContextCompat does. */
public final class ContextColors {

    private ContextColors() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
