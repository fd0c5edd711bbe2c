/*
 * Subclass fixing ArrayList<HashMap<String, String>> as TypeToken's type argument, readable at
 * runtime through its superclass.
 */
package com.ixdenia;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeToken;

class StringMapListTypeToken extends TypeToken<ArrayList<HashMap<String, String>>> {
    public StringMapListTypeToken() {}
}
