package com.ixdenia;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

// Type token for reading a stored list of string maps
class CallbackListType extends TypeToken<ArrayList<HashMap<String, String>>> {
    /**
     * Passed to Gson by loadPreferenceList to give the element types.
     */
    public CallbackListType() {
    }
}
