package com.ixdenia.Aeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/**
 * Cash withdrawal needs the merchant's daily authentication; the AEPS status screen
 * takes the day's access fee, and the merchant verification waits for a fingerprint scanner.
 */
@RunWith(RobolectricTestRunner.class)
public class AepsStatusActivityTest {

    private Phone chooseWithdrawal() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click AEPS");
        phone.run("click aeps_txn_type");
        String screen = phone.run("pick select_dialog_listview 1");
        assertTrue(screen, screen.contains("Merchant authentication required"));
        return phone;
    }

    @Test
    public void dailyAccessFeeIsPaidOnceFromTheStatusScreen() throws Exception {
        Phone phone = chooseWithdrawal();
        BigDecimal before = new BigDecimal(Store.accountValue("9876543210", "balance"));
        String screen = phone.run("click btn_status");
        assertEquals(AepsStatusActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("Pay Rs.5.00"));
        screen = phone.run("click btn_pay");
        assertTrue(screen, screen.contains("Daily access fee paid"));
        assertEquals(before.subtract(new BigDecimal("5.00")),
                new BigDecimal(Store.accountValue("9876543210", "balance")));
        Map<String, Object> txn = Store.txnsOfMobile("9876543210").get(0);
        assertEquals("AEPS", txn.get("service_type"));
        screen = phone.run("click playbutton");
        assertTrue(screen, !screen.contains("Pay Rs.5.00"));
    }

    @Test
    public void withdrawalGoesToTheMerchantVerification() throws Exception {
        Phone phone = chooseWithdrawal();
        phone.run("back");
        phone.run("click aeps_bank");
        phone.run("pick bank_list 0");
        phone.run("click aeps_scanner");
        phone.run("pick select_dialog_listview 0");
        phone.run("type aeps_aadhaar 999941057058");
        phone.run("type aeps_mobile 9345678901");
        phone.run("type aeps_amount 500");
        String screen = phone.run("click Proceed");
        assertEquals(MerchantVerificationTxnActiivty.class, phone.current().getClass());
        assertTrue(screen, screen.contains("merchant's fingerprint once a day"));
    }
}
