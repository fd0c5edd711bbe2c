/*
 * Gson type token that captures ArrayList<submenulist>, so a JSON array can be parsed into that
 * generic list type.
 */
package app.listeners;

import com.ixdenia.model.submenulist;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

class SubmenuListTypeToken extends TypeToken<ArrayList<submenulist>> {
  SubmenuListTypeToken() {
  }
}
