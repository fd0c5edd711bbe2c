/*
 * A CoordinatorLayout behavior with only a constructor, which reads two dimension resources and
 * keeps no state, so it overrides none of the default callbacks.
 */
package com.ixdenia.Views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ixdenia.R;

public class Imagebehaviour extends CoordinatorLayout.Behavior {
    public Imagebehaviour(Context context, AttributeSet attrs) {
        super();
        // dimensions are read but not kept
        Resources resources = context.getResources();
        resources.getDimension(R.dimen.image_width);
        resources.getDimension(R.dimen.activity_horizontal_margin);
    }
}
