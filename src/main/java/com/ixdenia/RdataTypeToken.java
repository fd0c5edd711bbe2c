package com.ixdenia;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Its getType() supplies the ArrayList<HashMap<String, String>> target type for the Gson parse in
 * getRdataList.
 */
class RdataTypeToken extends vd.a_2<ArrayList<HashMap<String, String>>> {
    public RdataTypeToken() {
    }
}
