package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

import vd.a_2;

/**
 * Its getType() supplies the list-of-string-maps type that getCachedList passes to Gson.
 */
class BeneficiaryListType extends a_2<ArrayList<HashMap<String, String>>> {
    public BeneficiaryListType() {
    }
}
