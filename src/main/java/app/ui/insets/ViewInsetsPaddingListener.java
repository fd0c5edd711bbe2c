package app.ui.insets;

import android.view.View;

import androidx.core.view.h2_2;

import com.google.android.material.internal.z_2;
import androidx.core.view.ViewCompat;

public final class ViewInsetsPaddingListener
  implements z_2.b_2
{
  /**
   * Insets are added on top of the given padding and then applied. The insets are returned
   * unchanged so they can be handled further.
   */
  @Override
  public final h2_2 a(View paramView, h2_2 insets, z_2.c_2 padding)
  {
    padding.d += insets.a();
    // start and end swap sides in right-to-left layouts
    boolean rtl = ViewCompat.getLayoutDirection(paramView) == 1;
    int leftInset = insets.b();
    int rightInset = insets.c();
    padding.a += rtl ? rightInset : leftInset;
    padding.c += rtl ? leftInset : rightInset;
    ViewCompat.setPaddingRelative(paramView, padding.a, padding.b, padding.c, padding.d);
    return insets;
  }
}
