package app.loans.ui;

import java.util.LinkedHashMap;

/**
 * Type token for deserializing loan list data
 */
class LoansListTypeToken extends vd.a_2<LinkedHashMap<String, Object>> {
    /**
     * Its getType() supplies the row type LoansListCallback converts into.
     */
    public LoansListTypeToken() {
    }
}
