package app.loans.ui;

import java.util.ArrayList;
import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

/**
 * Supplies the list-of-string-maps type Gson needs for cached tables.
 */
class SloansListType extends TypeToken<ArrayList<HashMap<String, String>>> {
    public SloansListType() {}
}
