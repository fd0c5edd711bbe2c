package com.lannenex.getepaypgkit.utils;

import com.ixdenia.Common.RestClient;

/**
 * Stand-in for the getepay PG kit's constants (a third-party payment-gateway SDK that can't be
 * had here). RU is the return URL the gateway sends the payer back to; MainPgActivity watches
 * the web view for the "pgPaymentResponse" page.
 */
public final class Common {

    public static final String RU = RestClient.BASE_URL + "/getepayPortal/pg/pgPaymentResponse";

    private Common() {
    }
}
