package com.ixdenia.Aeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.AEPSActivity;
import com.ixdenia.Phone;

import app.prefs.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 34: the iAEPS service cell keeps the AEPS banks and opens the iAEPS tabs; a tile (mini
 * statement) opens the AEPS form with its transaction type.
 */
@RunWith(RobolectricTestRunner.class)
public class AepsTabActivityTest {

    @Test
    public void miniStatementTileOpensTheAepsForm() throws Exception {
        Phone phone = Phone.retailer();
        String screen = phone.run("click iAEPS");
        assertEquals(AepsTabActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("rl_statement"));
        phone.run("click rl_statement");
        assertEquals(AEPSActivity.class, phone.current().getClass());
        assertEquals("MS", PrefsStore.getText("ttype"));
    }
}
