/*
 * Type token for Gson parsing of saved lists of string maps.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeToken;

class CallbackListTypeToken extends TypeToken<ArrayList<HashMap<String, String>>> {}
