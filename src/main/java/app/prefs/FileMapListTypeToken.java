/*
 * Subclass that fixes an ArrayList of HashMap<String, File> as a type argument readable at
 * runtime.
 */
package app.prefs;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeToken;

class FileMapListTypeToken extends TypeToken<ArrayList<HashMap<String, File>>> {
    public FileMapListTypeToken() {
    }

}
