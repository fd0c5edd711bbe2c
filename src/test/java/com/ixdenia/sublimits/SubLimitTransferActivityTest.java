package com.ixdenia.sublimits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.Store;

import com.ixdenia.Phone;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The distributor hands part of the credit limit to a member. */
@RunWith(RobolectricTestRunner.class)
public class SubLimitTransferActivityTest {

    private static BigDecimal limit(String mobile) {
        return new BigDecimal(Store.accountValue(mobile, "credit_limit"));
    }

    private String transfer(Phone phone, String amount) throws Exception {
        phone.run("click Sub Limit Transfer");
        assertEquals(SubLimitTransferActivity.class, phone.current().getClass());
        phone.run("click selectRole");
        phone.run("pick recycleView 0");
        phone.run("type namelayout " + amount);
        return phone.run("click btnforsublimit");
    }

    @Test
    public void aTopupMovesLimitFromTheDistributorToTheMember() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        BigDecimal dist = limit("9876500001"), ret = limit("9876543210");
        String screen = transfer(phone, "100");
        assertTrue(screen, screen.contains("Limit of Rs.100.00 transferred"));
        assertEquals(dist.subtract(new BigDecimal("100")), limit("9876500001"));
        assertEquals(ret.add(new BigDecimal("100")), limit("9876543210"));
    }

    @Test
    public void moreThanTheDistributorsLimitIsRefused() throws Exception {
        Phone phone = Phone.login("9876500001", "dist@123", "5678");
        BigDecimal dist = limit("9876500001");
        String screen = transfer(phone, "99999999");
        assertTrue(screen, screen.contains("Limit not available"));
        assertEquals(dist, limit("9876500001"));
    }
}
