package com.ixdenia.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sBook cell opens the gallery with a tab per kind of post and the posts of each tab. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTabActivityTest {

    @Test
    public void sbookShowsTabsAndPosts() throws Exception {
        Phone phone = Phone.retailer();
        String screen = phone.run("click sBook");
        assertEquals(GalleryTabActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("\"Images\"") && screen.contains("\"Videos\""));
        assertTrue(screen, screen.contains("\"New recharge offers\""));
        screen = phone.run("click Videos");
        assertTrue(screen, screen.contains("\"How to use AEPS\"") && screen.contains("playerbutton"));
    }

    @Test
    public void sharingAnImagePostWithoutItsPictureDoesNotCrash() throws Exception {
        // The seed's image post has no picture to download.
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            Phone phone = Phone.retailer();
            phone.run("click sBook");
            phone.run("click sharelayout");
            phone.run("allow");
            phone.run("click sharelayout");
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertNull(String.valueOf(crash[0]), crash[0]);
    }
}
