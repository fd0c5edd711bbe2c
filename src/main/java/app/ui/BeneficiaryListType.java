/*
 * Subclassing TypeToken keeps the generic list-of-string-maps type at runtime, so Gson can rebuild
 * it from JSON.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class BeneficiaryListType extends TypeToken<ArrayList<HashMap<String, String>>> {
    public BeneficiaryListType() {
    }
}
