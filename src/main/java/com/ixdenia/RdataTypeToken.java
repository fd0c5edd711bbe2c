/*
 * Captures the generic type, a list of string maps, so Gson can parse the stored "rdata" JSON in
 * getRdataList.
 */
package com.ixdenia;

import java.util.ArrayList;
import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

class RdataTypeToken extends TypeToken<ArrayList<HashMap<String, String>>> {
    public RdataTypeToken() {
    }
}
