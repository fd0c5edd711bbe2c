package com.ixdenia.matm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 38: the Micro ATM cell opens the mATM form; route, transaction type and device are chosen from the MATM_TYPES rows. */
@RunWith(RobolectricTestRunner.class)
public class MatmActivityTest {

    @Test
    public void withdrawalOfAMerchantNotOnboardedAsksForOnboarding() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Micro ATM");
        assertEquals(MatmActivity.class, phone.current().getClass());
        phone.run("click serverselection");
        String screen = phone.run("pick select_dialog_listview 0");
        assertTrue(screen, screen.contains("serverselection Edittext_ipay [MATM]"));
        assertTrue(screen, screen.contains("Complete MATM onboarding to continue"));
        phone.run("click btn_later");
        screen = phone.run("click inputselection");
        assertTrue(screen, screen.contains("\"Balance Enquiry\"") && screen.contains("\"Cash Withdrawal\""));
        screen = phone.run("pick select_dialog_listview 1");
        assertTrue(screen, screen.contains("input_amount"));
        phone.run("click bank_branch_name");
        screen = phone.run("pick select_dialog_listview 0");
        assertTrue(screen, screen.contains("[mPOS MP63]"));
        phone.run("type mobile_noaeps 9345678901");
        phone.run("type et_amount 500");
        int txns = backend.Store.txnsOfMobile("9876543210").size();
        phone.run("click btn_proceed");
        phone.run("allow");
        screen = phone.run("click btn_proceed");
        assertTrue(screen, screen.contains("Complete MATM onboarding to continue") && screen.contains("btn_update"));
        phone.run("click btn_later");
        assertEquals(MatmActivity.class, phone.current().getClass());
        assertEquals(txns, backend.Store.txnsOfMobile("9876543210").size());
    }

    @Test
    public void proceedWithoutADeviceStaysOnTheForm() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Micro ATM");
        phone.run("click serverselection");
        phone.run("pick select_dialog_listview 0");
        phone.run("click btn_later");
        phone.run("click inputselection");
        phone.run("pick select_dialog_listview 0");
        String screen = phone.run("click btn_proceed");
        assertTrue(screen, screen.contains("-- toast \"Select Device\""));
        assertTrue(screen, !screen.contains("btn_update"));
        assertEquals(MatmActivity.class, phone.current().getClass());
    }
}
