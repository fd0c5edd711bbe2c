package graphics;

import android.graphics.drawable.Drawable;

/**
 * A view background that draws its own shadow. AppHelper sets its elevation and, when the
 * overlay follows the view's transformation, hands it the summed elevation of the view's parents
 * (config.parentElevation) and asks it to redraw the shadow (updateElevation).
 */
public abstract class CancelClickListener2 extends Drawable {
    public final Config config = new Config();

    public abstract void setElevation(float elevation);

    public abstract void updateElevation();

    public static class Config {
        public Overlay overlay;
        public float parentElevation;
    }

    public static class Overlay {
        public boolean enabled;
    }
}
