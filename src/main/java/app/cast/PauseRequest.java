/*
 * Sends a PAUSE media command for the current media session over the session's CastChannel. It
 * records the pending request in pauseRequests under the message's request id, so the reply can
 * complete it. customData is final and initialised to null, so the optional customData field is
 * never added.
 */
package app.cast;

import com.google.android.gms.cast.internal.zzaq;

import org.json.JSONException;

import castinternal.CastChannel;
import castinternal.PendingRequest;
import json.JsonObjectWrapper;

public final class PauseRequest extends MediaRequest {
    public final JsonObjectWrapper customData = null;
    public final CastSession session;

    @Override
    public final void execute() throws zzaq {
        CastChannel castChannel = this.session.channel;
        PendingRequest pendingRequest = createPendingRequest();
        JsonObjectWrapper jsonObject = new JsonObjectWrapper();
        long nextRequestId = castChannel.nextRequestId();
        try {
            jsonObject.put("requestId", nextRequestId);
            jsonObject.putValue("PAUSE", "type");
            // Unlike GET_STATUS, the session id is always included here, taken from
            // getMediaSessionId on the channel.
            jsonObject.put("mediaSessionId", castChannel.getMediaSessionId());
            JsonObjectWrapper jsonObjectWrapper = this.customData;
            if (jsonObjectWrapper != null) {
                jsonObject.putValue(jsonObjectWrapper, "customData");
            }
        } catch (JSONException unused) {
        }
        // A JSONException thrown while building is ignored, so the message is still sent with
        // whatever fields were added before it.
        castChannel.sendMessage(jsonObject.toString(), nextRequestId);
        castChannel.pauseRequests.put(nextRequestId, pendingRequest);
    }

    public PauseRequest(CastSession castSession) {
        super(castSession, false);
        this.session = castSession;
    }
}
