package com.ixdenia.posterdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 81: the distributor's Posters cell lists the shop pictures its retailers uploaded, with their status. */
@RunWith(RobolectricTestRunner.class)
public class PosterActivityTest {

    @Test
    public void distributorSeesItsRetailersUploads() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        String screen = phone.run("click Posters");
        assertEquals(PosterActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("\"Ravi Kumar\"") && screen.contains("\"Pending\""));
    }
}
