/*
 * An LruCache limited to 20 entries that maps item ids to MediaQueueItem for a MediaQueue. When an
 * entry is evicted for size, its id is added to the queue's items collection.
 */
package app.cast;

import android.util.LruCache;

import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.common.internal.Preconditions;

public final class QueueItemCache extends LruCache {
    public final MediaQueue queue;

    public QueueItemCache(MediaQueue mediaQueue) {
        super(20);
        this.queue = mediaQueue;
    }

    @Override
    public final void entryRemoved(boolean evicted, Object obj, Object obj2, Object obj3) {
        Integer num = (Integer) obj;
        MediaQueueItem mediaQueueItem = (MediaQueueItem) obj2;
        MediaQueueItem mediaQueueItem2 = (MediaQueueItem) obj3;
        if (evicted) {
            MediaQueue mediaQueue = this.queue;
            // checkNotNull throws if items is null. Removals that are not evictions, such as
            // explicit removal or replacement, record nothing.
            Preconditions.checkNotNull(mediaQueue.items);
            mediaQueue.items.add(num);
        }
    }
}
