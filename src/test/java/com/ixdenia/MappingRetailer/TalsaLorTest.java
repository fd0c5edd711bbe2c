package com.ixdenia.MappingRetailer;

import static org.junit.Assert.assertEquals;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 69: the inactive-retailers menu opens and leads on to the retailer mapping. */
@RunWith(RobolectricTestRunner.class)
public class TalsaLorTest {

    @Test
    public void inactiveRetailersLeadToTheMapping() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        phone.run("click Inactive Retailers");
        assertEquals(TalsaLor.class, phone.current().getClass());
        phone.run("click retailers");
        assertEquals(MappingRetailer.class, phone.current().getClass());
    }
}
