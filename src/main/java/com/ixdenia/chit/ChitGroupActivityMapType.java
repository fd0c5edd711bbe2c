/*
 * Type token for a string-to-object map, used to decode each broadcast chat row.
 */
package com.ixdenia.chit;

import java.util.HashMap;

import types.TypeToken;

class ChitGroupActivityMapType extends TypeToken<HashMap<String,Object>> {
}
