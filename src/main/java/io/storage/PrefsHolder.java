/*
 * Wraps a SharedPreferences instance; the static block only builds two Date objects and discards
 * them.
 */
package io.storage;

import android.content.SharedPreferences;

import java.util.Date;

public final class PrefsHolder {

    public final SharedPreferences sharedPreferences;

    static {
        new Date(-1L);
        new Date(-1L);
    }

    public PrefsHolder(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }
}
