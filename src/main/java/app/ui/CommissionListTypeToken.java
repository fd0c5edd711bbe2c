/*
 * Carries the full list-of-string-maps type so Gson can decode cached rows.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

class CommissionListTypeToken extends TypeToken<ArrayList<HashMap<String,String>>> {
    public CommissionListTypeToken() {}
}
