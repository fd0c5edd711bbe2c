package com.ixdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.lib.sps.KycActivity;

import backend.Store;

/** Remitter eKYC from the money-transfer screen, the finger captured through the RD-service app. */
@RunWith(RobolectricTestRunner.class)
public class RemitterKycTest {

    private Phone openKyc(String sender) throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click Money Transfer");
        phone.run("click Remitter eKYC");
        phone.run("click Proceed");
        assertEquals(KycActivity.class, phone.current().getClass());
        phone.run("type et_kyc_mobile " + sender);
        phone.run("type et_aadhaar 234567890123");
        return phone;
    }

    @Test
    public void fingerprintCaptureCompletesTheSendersEkyc() throws Exception {
        String screen = openKyc("9123456780").run("click Capture");
        assertTrue(screen, screen.contains("eKYC completed for Anil Sharma"));
        assertEquals("1", sender("9123456780").get("ekyc"));
    }

    @Test
    public void unregisteredSenderIsRefused() throws Exception {
        String screen = openKyc("9000000002").run("click Capture");
        assertTrue(screen, screen.contains("Sender not registered"));
    }

    private static Map<String, Object> sender(String mobile) {
        for (Map<String, Object> r : Store.tableRows("remitters")) {
            if (mobile.equals(r.get("mobile"))) {
                return r;
            }
        }
        throw new AssertionError("no sender " + mobile);
    }
}
