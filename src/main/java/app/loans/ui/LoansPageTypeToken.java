package app.loans.ui;

import java.util.LinkedHashMap;

/**
 * Type token for deserializing loan page data
 */
class LoansPageTypeToken extends vd.a_2<LinkedHashMap<String, Object>> {
    /**
     * Its getType() supplies the row type LoansPageCallback converts into.
     */
    public LoansPageTypeToken() {
    }
}
