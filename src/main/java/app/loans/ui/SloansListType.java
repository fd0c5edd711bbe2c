package app.loans.ui;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Supplies the list-of-string-maps type Gson needs for cached tables.
 */
class SloansListType extends vd.a_2<ArrayList<HashMap<String, String>>> {
    public SloansListType() {}
}
