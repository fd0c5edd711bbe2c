/*
 * Extends ControllerProvider with calls that set a drawable or a progress value, optionally
 * animated, plus reset, start and stop.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

public interface DrawableController extends ControllerProvider {
  void setDrawable(Drawable drawable, float alpha, boolean animate);

  void setProgress(float progress, boolean animate);

  void reset();

  void start();

  void stop();
}
