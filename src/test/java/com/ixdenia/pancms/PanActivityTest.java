package com.ixdenia.pancms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 93: the PAN card service opens from the grid. */
@RunWith(RobolectricTestRunner.class)
public class PanActivityTest {

    @Test
    public void panOpensThePanScreen() throws Exception {
        Phone phone = Phone.retailer();
        String screen = phone.run("click PAN Card");
        assertEquals(PanActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("applypan"));
    }
}
