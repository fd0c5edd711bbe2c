/*
 * Type token for a list of string-keyed string maps, read by Gson.
 */
package com.ixdenia.chit;

import java.util.ArrayList;
import java.util.HashMap;

import types.TypeToken;

class ChitGroupActivityListType extends TypeToken<ArrayList<HashMap<String, String>>> {
}
