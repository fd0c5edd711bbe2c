/*
 * Static drawable helpers that adjust to the API level. They layer an indicator centered over a
 * background, tint drawables through DrawableTinter, add the checked state to a state array, set
 * an Outline from a Path, and build a tint color filter for a drawable's current state. The
 * methods share no state and can be called in any order.
 */
package drawable.util;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;

import androidx.appcompat.widget.p_2;
import androidx.appcompat.widget.q_2;

import graphics.DrawableTinter;

import java.util.Arrays;

public final class DrawableUtils {
    // Layers the indicator over the background, scaling it down to fit while keeping its aspect ratio.
    public static Drawable stackDrawables(Drawable bgd, Drawable indicator) {
        // If either drawable is null, the other is returned, which may itself be null. An
        // intrinsic size of -1 means the drawable has none; in that case the indicator takes the
        // background's size.
        int indicatorWidth, indicatorHeight;
        if (bgd == null) {
            return indicator;
        }
        if (indicator == null) {
            return bgd;
        }
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{bgd, indicator});
        if (indicator.getIntrinsicWidth() != -1 && indicator.getIntrinsicHeight() != -1) {
            if (indicator.getIntrinsicWidth() > bgd.getIntrinsicWidth() || indicator.getIntrinsicHeight() > bgd.getIntrinsicHeight()) {
                // For example, a 96x48 indicator over a 48x48 background has ratio 2, which is at
                // least 1. Its width becomes 48 and its height 48/2 = 24.
                float indicatorRatio = (float) indicator.getIntrinsicWidth() / indicator.getIntrinsicHeight();
                float bgdRatio = (float) bgd.getIntrinsicWidth() / bgd.getIntrinsicHeight();
                if (indicatorRatio >= bgdRatio) {
                    indicatorWidth = bgd.getIntrinsicWidth();
                    indicatorHeight = (int) (indicatorWidth / indicatorRatio);
                } else {
                    indicatorHeight = bgd.getIntrinsicHeight();
                    indicatorWidth = (int) (indicatorHeight * indicatorRatio);
                }
            } else {
                indicatorWidth = indicator.getIntrinsicWidth();
                indicatorHeight = indicator.getIntrinsicHeight();
            }
        } else {
            indicatorWidth = bgd.getIntrinsicWidth();
            indicatorHeight = bgd.getIntrinsicHeight();
        }
        // On API 23 and above the computed size goes to p_2.f. Older versions instead center the
        // indicator with equal insets; in the example above they are 0 horizontally and 12
        // vertically.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            p_2.f(layerDrawable, indicatorWidth, indicatorHeight);
            q_2.a(layerDrawable);
        } else {
            int horizontalInset = (bgd.getIntrinsicWidth() - indicatorWidth) / 2;
            int verticalInset = (bgd.getIntrinsicHeight() - indicatorHeight) / 2;
            layerDrawable.setLayerInset(1, horizontalInset, verticalInset, horizontalInset, verticalInset);
        }
        return layerDrawable;
    }

    /**
     * Callers must use the returned drawable, because tinting can wrap it in a different object.
     * Mutating first keeps the tint from reaching other drawables that share the same constant
     * state. The mode is applied only when it is non-null.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList tint, PorterDuff.Mode mode, boolean forceMutate) {
        if (drawable == null) {
            return null;
        }
        if (tint != null) {
            drawable = DrawableTinter.wrap(drawable).mutate();
            DrawableTinter.setTintList(drawable, tint);
            if (mode != null) {
                DrawableTinter.setTintMode(drawable, mode);
            }
        } else if (forceMutate) {
            drawable.mutate();
        }
        return drawable;
    }

    // Puts state_checked into the first free slot, or appends it if there is none.
    public static int[] addCheckedState(int[] states) {
        // Returns the same array if state_checked is already present. A free slot is a 0 entry;
        // the array is cloned before the write, so the caller's array is left unchanged. For
        // example, [A, 0] becomes [A, checked], and [A] grows to [A, checked].
        for (int i = 0; i < states.length; i++) {
            int state = states[i];
            if (state == android.R.attr.state_checked) {
                return states;
            }
            if (state == 0) {
                states = (int[]) states.clone();
                states[i] = android.R.attr.state_checked;
                return states;
            }
        }
        int[] result = Arrays.copyOf(states, states.length + 1);
        result[states.length] = android.R.attr.state_checked;
        return result;
    }

    /**
     * API 30 and above accept any path. API 29 tries the convex setter and silently ignores the
     * exception thrown for a non-convex path. API 21 to 28 set the path only if it is convex.
     * Below API 21, nothing is set.
     */
    public static void setOutlinePath(Outline outline, Path path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            outline.setPath(path);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                outline.setConvexPath(path);
            } catch (IllegalArgumentException unused) {
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && path.isConvex()) {
            outline.setConvexPath(path);
        }
    }

    public static void setTintColor(Drawable drawable, int color) {
        // Color.TRANSPARENT is 0, so a color of 0 clears the tint instead of applying it.
        boolean hasColor = color != Color.TRANSPARENT;
        // Only API 21 exactly uses a SRC_IN color filter in place of tinting.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            if (hasColor) {
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            } else {
                drawable.setColorFilter(null);
            }
        } else if (hasColor) {
            DrawableTinter.setTint(drawable, color);
        } else {
            DrawableTinter.setTintList(drawable, null);
        }
    }

    /**
     * Returns null unless both tint and mode are given. The color is looked up for the drawable's
     * current state, with transparent as the fallback.
     */
    public static PorterDuffColorFilter createTintFilter(Drawable drawable, ColorStateList tint, PorterDuff.Mode tintMode) {
        if (tint == null || tintMode == null) {
            return null;
        }
        return new PorterDuffColorFilter(tint.getColorForState(drawable.getState(), Color.TRANSPARENT), tintMode);
    }
}
