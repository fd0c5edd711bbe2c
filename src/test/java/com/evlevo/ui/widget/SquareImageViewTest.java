package com.evlevo.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The picture's height follows its width times the ratio, also when the ratio changes after layout. */
@RunWith(RobolectricTestRunner.class)
public class SquareImageViewTest {

    @Test
    public void newRatioGivesALaidOutViewItsNewHeight() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SquareImageView view = new SquareImageView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(300, view.getHeight());
        view.setXyRatio(0.75F);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(225, view.getHeight());
    }
}
