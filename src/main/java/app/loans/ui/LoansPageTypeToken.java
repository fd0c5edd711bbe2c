package app.loans.ui;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

/**
 * Type token for deserializing loan page data
 */
class LoansPageTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    /**
     * Its getType() supplies the row type LoansPageCallback converts into.
     */
    public LoansPageTypeToken() {
    }
}
