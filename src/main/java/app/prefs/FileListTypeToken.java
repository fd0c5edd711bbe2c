/*
 * Subclass that fixes ArrayList<File> as a type argument kept at runtime.
 */
package app.prefs;

import java.io.File;
import java.util.ArrayList;

import reflect.TypeToken;

class FileListTypeToken extends TypeToken<ArrayList<File>> {
    public FileListTypeToken() {
    }

}
