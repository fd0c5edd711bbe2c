package com.ixdenia.hotelpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Hotel booking opens the partner page; a hotel commission request is stored and then listed. */
@RunWith(RobolectricTestRunner.class)
public class HotelReportActivityTest {

    @Test
    public void hotelBookingOpensThePartnerPage() throws Exception {
        Phone phone = Phone.retailer();
        String screen = phone.run("click Hotel Booking");
        assertEquals(HotelCustomActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("webView WebView"));
    }

    @Test
    public void commissionRequestIsStoredAndListed() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Hotel Commission");
        assertEquals(HotelReportActivity.class, phone.current().getClass());
        phone.run("click OK");
        int before = backend.Store.rows("hotel_commissions");
        phone.run("click fab");
        phone.run("type marginnameadd HB7001");
        phone.run("type marginnnotesadd 350");
        phone.run("type service_type 2026-12-16");
        String screen = phone.run("click btn_confirm");
        assertTrue(screen, screen.contains("Commission request sent"));
        assertEquals(before + 1, backend.Store.rows("hotel_commissions"));
        screen = phone.run("click btDialogOk");
        assertTrue(screen, screen.contains("HB7001"));
    }

    @Test
    public void requestWithoutBookingIdSendsNothing() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Hotel Commission");
        phone.run("click OK");
        int before = backend.Store.rows("hotel_commissions");
        phone.run("click fab");
        phone.run("type marginnnotesadd 350");
        String screen = phone.run("click btn_confirm");
        assertTrue(screen, screen.contains("Enter Booking ID"));
        assertEquals(before, backend.Store.rows("hotel_commissions"));
    }
}
