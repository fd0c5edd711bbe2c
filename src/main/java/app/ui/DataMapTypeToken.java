/*
 * Type token for one ordered string-to-object map per data row.
 */
package app.ui;

import java.util.LinkedHashMap;

import reflect.TypeToken;

class DataMapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {}
