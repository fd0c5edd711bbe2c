/*
 * Moves the tab indicator between two tabs, keeping its top and bottom, by easing its left and
 * right edges with different curves. The edge on the side of travel uses sine easing and the other
 * uses one minus cosine, so the indicator stretches toward the new tab and the trailing edge then
 * catches up.
 */
package tabindicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import animation.Interpolation;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.a_2;

public final class TabIndicatorStretchAnimator extends a_2 {

  @Override
  public final void b(TabLayout tabLayout, View startView, View endView, float fraction, Drawable indicator) {
    RectF startBounds = a(tabLayout, startView);
    RectF endBounds = a(tabLayout, endView);
    float leftFraction;
    float rightFraction;
    // the leading edge moves faster than the trailing edge
    if (startBounds.left < endBounds.left) {
      double value = (double)fraction;
      Double.isNaN(value);
      Double.isNaN(value);
      // At fraction 0.5 the trailing left edge is at 1 - cos(π/4) ≈ 0.293 and the leading right
      // edge at sin(π/4) ≈ 0.707; both reach 1 at fraction 1.
      leftFraction = ((float)(1.0D - Math.cos(3.141592653589793D * value / 2.0D)));
      Double.isNaN(value);
      rightFraction = ((float)Math.sin(3.141592653589793D * value / 2.0D));
    } else {
      double value = (double)fraction;
      Double.isNaN(value);
      Double.isNaN(value);
      leftFraction = ((float)Math.sin(3.141592653589793D * value / 2.0D));
      Double.isNaN(value);
      rightFraction = ((float)(1.0D - Math.cos(3.141592653589793D * value / 2.0D)));
    }

    // Edges are cast to int before interpolating.
    int left = Interpolation.lerp((int)startBounds.left, leftFraction, (int)endBounds.left);
    int top = indicator.getBounds().top;
    int right = Interpolation.lerp((int)startBounds.right, rightFraction, (int)endBounds.right);
    indicator.setBounds(left, top, right, indicator.getBounds().bottom);
  }

}
