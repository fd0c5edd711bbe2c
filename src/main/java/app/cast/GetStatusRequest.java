/*
 * Builds a GET_STATUS media message and sends it over the session's CastChannel. It registers the
 * pending request under the same request id, so the reply can be matched later. The media session
 * id is added only when the channel already holds a MediaStatus.
 */
package app.cast;

import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.internal.zzaq;

import org.json.JSONException;

import castinternal.CastChannel;
import castinternal.PendingRequest;
import json.JsonObjectWrapper;

public final class GetStatusRequest extends MediaRequest {
    public final CastSession session;

    /**
     * The id from nextRequestId is taken once and used twice: as requestId in the JSON and as the
     * key in statusRequests. The two must stay in step.
     */
    @Override
    public final void execute() throws zzaq {
        CastChannel castChannel = this.session.channel;
        PendingRequest pendingRequest = createPendingRequest();
        JsonObjectWrapper jsonObject = new JsonObjectWrapper();
        long nextRequestId = castChannel.nextRequestId();
        try {
            jsonObject.put("requestId", nextRequestId);
            jsonObject.putValue("GET_STATUS", "type");
            MediaStatus mediaStatus = castChannel.mediaStatus;
            // Before any MediaStatus exists on the channel, mediaSessionId is left out of the
            // message rather than sent.
            if (mediaStatus != null) {
                jsonObject.put("mediaSessionId", mediaStatus.zzb());
            }
        } catch (JSONException unused) {
        }
        castChannel.sendMessage(jsonObject.toString(), nextRequestId);
        castChannel.statusRequests.put(nextRequestId, pendingRequest);
    }

    public GetStatusRequest(CastSession castSession) {
        // Passes false to MediaRequest, as the play, pause and stop requests do; the queue
        // requests pass true.
        super(castSession, false);
        this.session = castSession;
    }
}
