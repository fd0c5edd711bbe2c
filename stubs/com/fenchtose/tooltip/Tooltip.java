package com.fenchtose.tooltip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for com.fenchtose:tooltip's Tooltip (obfuscated: a_2 = Builder, b_2 = Tip), which no
 * Maven registry serves. It adds the content view to the root view and removes it again; it draws
 * no tip and runs no animation.
 */
public class Tooltip {

    public final a_2 builder;

    public Tooltip(a_2 builder) {
        this.builder = builder;
    }

    /** dismiss() under its library name. */
    public void dismiss() {
        b(true);
    }

    /** dismiss(animate): takes the content view off the root. */
    public void b(boolean animate) {
        if (builder.b != null && builder.c != null) {
            builder.b.removeView(builder.c);
        }
    }

    /** Builder: b = root, c = content, d = anchor, e = position, g = tip, l = animation. */
    public static class a_2 {
        public final Context context;
        public ViewGroup b;
        public View c;
        public View d;
        public int e;
        public boolean f;
        public b_2 g;
        public Object l;
        public boolean m;
        public boolean n;

        public a_2(Context context) {
            this.context = context;
        }

        /** build(): shows the content in the root at once. */
        public Tooltip a() {
            if (b != null && c != null && c.getParent() == null) {
                b.addView(c);
            }
            return new Tooltip(this);
        }
    }

    /** Tip(width, height, color). */
    public static class b_2 {
        public final int width;
        public final int height;
        public final int color;

        public b_2(int width, int height, int color) {
            this.width = width;
            this.height = height;
            this.color = color;
        }
    }
}
