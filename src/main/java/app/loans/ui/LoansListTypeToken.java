package app.loans.ui;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

/**
 * Type token for deserializing loan list data
 */
class LoansListTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    /**
     * Its getType() supplies the row type LoansListCallback converts into.
     */
    public LoansListTypeToken() {
    }
}
