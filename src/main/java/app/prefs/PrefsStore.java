/*
 * Wraps one private SharedPreferences file: instance methods write a value and commit it at once
 * through the editor made in the constructor, and static methods read through the static prefs
 * field. Each construction resets that static field for the whole process, so static reads throw
 * NullPointerException before the first PrefsStore exists and afterwards read the latest one's
 * file. The many alias methods only forward to these reads and writes.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStore {
  /**
   * Shared by all instances and static readers; reassigned by every constructor call.
   */
  public static SharedPreferences prefs;
  public final SharedPreferences.Editor editor;

  public final void putFlag(String key, boolean value) {
    this.editor.putBoolean(key, value);
    // commit writes synchronously, so each put blocks until the value is stored.
    this.editor.commit();
  }

  public final void putCounter(int value) {
    this.editor.putInt("counter", value);
    this.editor.commit();
  }

  public static final int getCounter() {
    // A missing counter reads as 0; missing text reads as the empty string and a missing flag as
    // false.
    return prefs.getInt("counter", 0);
  }

  public final void putText(String key, String value) {
    this.editor.putString(key, value);
    this.editor.commit();
  }

  public static final String getText(String key) {
    return prefs.getString(key, "");
  }

  public static final boolean getFlag(String key) {
    return prefs.getBoolean(key, false);
  }

  // The same reads and writes under the other names that callers use.
  public final void put(String key, String value) { putText(key, value); }
  public final void putString(String key, String value) { putText(key, value); }
  public final void putValue(String key, String value) { putText(key, value); }
  public final void saveText(String key, String value) { putText(key, value); }
  public final void saveValue(String key, String value) { putText(key, value); }
  public final void setStringValue(String key, String value) { putText(key, value); }
  public final void setValue(String key, String value) { putText(key, value); }
  public final void putBoolean(String key, boolean value) { putFlag(key, value); }
  /**
   * clear, like reset, only stores value as the counter; no key is removed.
   */
  public final void clear(int value) { putCounter(value); }
  public final void reset(int value) { putCounter(value); }
  public static final String get(String key) { return getText(key); }
  public static final String getString(String key) { return getText(key); }
  public static final String getString(String key, String fallback) { return prefs.getString(key, fallback); }
  public static final String getStringValue(String key) { return getText(key); }
  public static final String getValue(String key) { return getText(key); }
  public static final String isText(String key) { return getText(key); }
  public static final String getParameterValueString(String key) { return getText(key); }

  public PrefsStore(Context context) {
    prefs = context.getSharedPreferences("instantpay", 0);
    this.editor = prefs.edit();
  }

}
