package com.ixdenia.Utils;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The process starts as the manifest's application and tracks its activities. */
@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {

    @Test
    public void startsAsTheApplicationAndFollowsTheCurrentActivity() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppController);
        assertSame(RuntimeEnvironment.getApplication(), AppController.getInstance());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(activity, AppController.currentActivity);
    }
}
