/*
 * Gson type token that parses one "data2" row into an ordered LinkedHashMap.
 */
package app.investment.handlers;

import java.util.LinkedHashMap;

import com.google.gson.reflect.TypeToken;

class TableRowTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    public TableRowTypeToken() {
    }
}
