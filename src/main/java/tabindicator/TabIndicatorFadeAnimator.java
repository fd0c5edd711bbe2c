/*
 * Tab indicator transition that puts the indicator at the start tab's horizontal bounds before the
 * halfway point and at the end tab's from then on. Its alpha is interpolated separately over each
 * half.
 */
package tabindicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import animation.Interpolation;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.a_2;

public final class TabIndicatorFadeAnimator extends a_2 {

  @Override
  public final void b(TabLayout tabLayout, View startView, View endView, float progressFraction, Drawable indicator) {
    RectF bounds = a(tabLayout, progressFraction < 0.5F ? startView : endView);
    float alpha = progressFraction < 0.5F ? Interpolation.lerpInRange(1.0F, 0.0F, 0.0F, 0.5F, progressFraction) : Interpolation.lerpInRange(0.0F, 1.0F, 0.5F, 1.0F, progressFraction);
    // Only left and right move; top and bottom keep the drawable's current values.
    indicator.setBounds((int)bounds.left, indicator.getBounds().top, (int)bounds.right, indicator.getBounds().bottom);
    indicator.setAlpha((int)(alpha * 255.0F));
  }

}
