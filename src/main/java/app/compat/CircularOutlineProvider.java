/*
 * Gives the CircularImageView passed to the constructor a circular outline, using its i field as
 * both width and height. The View argument of getOutline is ignored, and a null outline is
 * skipped.
 */
package app.compat;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.mikhaellopez.circularimageview.CircularImageView;

public final class CircularOutlineProvider extends ViewOutlineProvider {
    public final CircularImageView view;

    public CircularOutlineProvider(CircularImageView view) {
        super();
        this.view = view;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        if (outline != null) {
            int size = this.view.i;
            OutlineShapeHelper.setOvalOutline(outline, size, size);
        }
    }
}
