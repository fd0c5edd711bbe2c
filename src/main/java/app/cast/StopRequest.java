/*
 * Sends a stop command through the channel's sendRequest with the value -1 and a customData that
 * is always null.
 */
package app.cast;

import com.google.android.gms.cast.internal.zzaq;

import json.JsonObjectWrapper;

public final class StopRequest extends MediaRequest {
    public final CastSession session;
    public final JsonObjectWrapper customData = null;

    @Override
    public final void execute() throws zzaq {
        // Same call as in PlayRequest, which passes 1 where this passes -1.
        this.session.channel.sendRequest(createPendingRequest(), -1, this.customData);
    }

    public StopRequest(CastSession castSession) {
        super(castSession, false);
        this.session = castSession;
    }
}
