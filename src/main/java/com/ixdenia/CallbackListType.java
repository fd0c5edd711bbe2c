package com.ixdenia;

import vd.a_2;

import java.util.ArrayList;
import java.util.HashMap;

// Type token for reading a stored list of string maps
class CallbackListType extends a_2<ArrayList<HashMap<String, String>>> {
    /**
     * Passed to Gson by loadPreferenceList to give the element types.
     */
    public CallbackListType() {
    }
}
