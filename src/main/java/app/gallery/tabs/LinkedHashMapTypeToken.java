/*
 * Supplies Gson with the LinkedHashMap of String to Object type.
 */
package app.gallery.tabs;

import java.util.LinkedHashMap;

import com.google.gson.reflect.TypeToken;

class LinkedHashMapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {}
