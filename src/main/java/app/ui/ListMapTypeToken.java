package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeToken;

/**
 * Subclassing captures the full generic type, which erasure would otherwise drop, for JSON
 * parsing.
 */
class ListMapTypeToken extends TypeToken<ArrayList<HashMap<String, String>>> {}
