package com.google.android.gms.internal.firebase_auth_api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Stand-in for an R8-renamed firebase-auth internal: turns the text of a REST reply of the auth
 * backend into the reply class (a String reply is the text itself). Gson fills the class here.
 */
public final class th_2 {
    private th_2() {
    }

    public static Object a(String text, Class type) throws zzvg {
        if (type == String.class) {
            return text;
        }
        try {
            return new Gson().fromJson(text, type);
        } catch (JsonParseException e) {
            throw new zzvg("Unable to parse the reply as " + type.getSimpleName(), e);
        }
    }
}
