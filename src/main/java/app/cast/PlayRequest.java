/*
 * Sends a play command by handing the pending request, the value 1 and a customData that is always
 * null to the channel's sendRequest.
 */
package app.cast;

import com.google.android.gms.cast.internal.zzaq;

import json.JsonObjectWrapper;

public final class PlayRequest extends MediaRequest {
    public final CastSession session;
    public final JsonObjectWrapper customData = null;

    @Override
    public final void execute() throws zzaq {
        // StopRequest makes the same call with -1 in place of 1.
        this.session.channel.sendRequest(createPendingRequest(), 1, this.customData);
    }

    public PlayRequest(CastSession castSession) {
        super(castSession, false);
        this.session = castSession;
    }
}
