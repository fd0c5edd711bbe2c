package app.listeners;

import reflect.TypeToken;

import java.util.HashMap;

/**
 * TypeToken for parsing list rows into HashMap<String,Object>.
 */
class AddMemberTypeToken extends TypeToken<HashMap<String, Object>> {

    public AddMemberTypeToken() {
    }
}
