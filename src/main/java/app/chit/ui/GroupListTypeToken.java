/*
 * Supplies the HashMap<String, Object> type used to decode each group entry.
 */
package app.chit.ui;

import app.reflect.TypeToken;

import java.util.HashMap;

class GroupListTypeToken extends TypeToken<HashMap<String, Object>> {
    public GroupListTypeToken() {
    }
}
