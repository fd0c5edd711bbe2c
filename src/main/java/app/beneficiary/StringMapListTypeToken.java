package app.beneficiary;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeToken;

/**
 * Type token for a list of string-to-string maps, kept at runtime.
 */
class StringMapListTypeToken extends TypeToken<ArrayList<HashMap<String, String>>> {}
