/*
 * Gson TypeToken subclass that captures the generic Collection of String type, which
 * ConfigResponseCallback uses to parse the "updatemessage" array.
 */
package app.listeners;

import java.util.Collection;

import com.google.gson.reflect.TypeToken;

class UpdateTypeToken extends TypeToken<Collection<String>> {
    public UpdateTypeToken() {}
}
