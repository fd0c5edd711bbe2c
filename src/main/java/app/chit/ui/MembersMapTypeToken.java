/*
 * Type token that supplies HashMap<String, Object> to the Gson conversion in MembersListCallback.
 */
package app.chit.ui;

import java.util.HashMap;

import typeref.TypeReference;

class MembersMapTypeToken extends TypeReference<HashMap<String, Object>> {
    public MembersMapTypeToken() {
    }
}
