/*
 * Sends a QUEUE_GET_ITEMS message that names specific queue item ids, and registers the pending
 * request in itemsRequests under its request id. QueueFetchTask creates it with the ids drained
 * from the MediaQueue's pendingOps deque.
 */
package app.cast;

import com.google.android.gms.cast.internal.zzaq;

import org.json.JSONException;

import castinternal.CastChannel;
import castinternal.PendingRequest;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

public final class QueueGetItemsRequest extends MediaRequest {
    /**
     * The constructor stores the caller's array as is, and execute reads it only when it runs.
     */
    public final int[] itemIds;
    public final CastSession session;

    @Override
    public final void execute() throws zzaq {
        CastChannel castChannel = this.session.channel;
        PendingRequest pendingRequest = createPendingRequest();
        int[] iArr = this.itemIds;
        JsonObjectWrapper jsonObject = new JsonObjectWrapper();
        long nextRequestId = castChannel.nextRequestId();
        try {
            jsonObject.put("requestId", nextRequestId);
            jsonObject.putValue("QUEUE_GET_ITEMS", "type");
            jsonObject.put("mediaSessionId", castChannel.getMediaSessionId());
            JsonArrayWrapper jsonArray = new JsonArrayWrapper();
            // The ids keep their array order in the JSON array; for example, {7, 3} becomes [7,3].
            // An empty array sends an empty itemIds list.
            for (int i : iArr) {
                jsonArray.add(i);
            }
            jsonObject.putValue(jsonArray, "itemIds");
        } catch (JSONException unused) {
        }
        castChannel.sendMessage(jsonObject.toString(), nextRequestId);
        castChannel.itemsRequests.put(nextRequestId, pendingRequest);
    }

    public QueueGetItemsRequest(CastSession castSession, int[] iArr) {
        super(castSession, true);
        this.session = castSession;
        this.itemIds = iArr;
    }
}
