/*
 * Asks the receiver for the current queue's item ids with a QUEUE_GET_ITEM_IDS message. It
 * registers the pending request in itemIdsRequests under the message's request id. Like the other
 * queue requests, it passes true to MediaRequest.
 */
package app.cast;

import com.google.android.gms.cast.internal.zzaq;

import org.json.JSONException;

import castinternal.CastChannel;
import castinternal.PendingRequest;
import json.JsonObjectWrapper;

public final class QueueGetItemIdsRequest extends MediaRequest {
    public final CastSession session;

    @Override
    public final void execute() throws zzaq {
        CastChannel castChannel = this.session.channel;
        PendingRequest pendingRequest = createPendingRequest();
        JsonObjectWrapper jsonObject = new JsonObjectWrapper();
        long nextRequestId = castChannel.nextRequestId();
        try {
            jsonObject.put("requestId", nextRequestId);
            jsonObject.putValue("QUEUE_GET_ITEM_IDS", "type");
            jsonObject.put("mediaSessionId", castChannel.getMediaSessionId());
        } catch (JSONException unused) {
        }
        castChannel.sendMessage(jsonObject.toString(), nextRequestId);
        // The key is the same id written as requestId, and that shared id is what links the reply
        // to this pending request.
        castChannel.itemIdsRequests.put(nextRequestId, pendingRequest);
    }

    public QueueGetItemIdsRequest(CastSession castSession) {
        super(castSession, true);
        this.session = castSession;
    }
}
