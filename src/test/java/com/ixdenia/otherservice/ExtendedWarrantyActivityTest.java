package com.ixdenia.otherservice;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The coming-soon screens, which nothing in the app opens, run when started by intent; the toolbar closes them. */
@RunWith(RobolectricTestRunner.class)
public class ExtendedWarrantyActivityTest {

    @Test
    public void comingSoonScreensShowTheirTitleAndClose() throws Exception {
        Phone phone = new Phone();
        for (Class<?> screen : new Class<?>[] {ExtendedWarrantyActivity.class, JioPhoneActiivyt.class}) {
            Activity a = phone.launch(new Intent(RuntimeEnvironment.getApplication(), screen));
            String shown = phone.run("screen");
            assertTrue(shown, shown.contains(screen == JioPhoneActiivyt.class ? "\"Jio\"" : "\"Extended Warranty\""));
            phone.run("click toolbar1");
            assertTrue(a.isFinishing());
        }
    }
}
