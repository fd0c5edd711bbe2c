package app.listeners;

import java.util.Collection;

import vd.a_2;

/**
 * ConfigResponseCallback uses this class's getType() result to parse the update messages.
 */
class UpdateTypeToken extends a_2<Collection<String>> {
    public UpdateTypeToken() {}
}
