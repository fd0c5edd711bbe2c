/*
 * Keeps a local mirror of a cast session's media queue: item ids, an id-to-index map, cached items
 * and queued operations. The constructor registers a status listener on the session, reads the
 * position from the media status and calls load. load requests the item ids asynchronously and
 * hands the result to QueueItemIdsCallback. reset clears all local state, cancels both pending
 * results and notifies listeners, and each notify method walks the synchronized listener set while
 * holding its lock.
 */
package app.cast;

import android.os.Looper;
import android.util.SparseIntArray;

import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import logging.Logger;

public final class MediaQueue {
  /**
   * Result of the in-flight item-id request, where non-null makes load return early.
   */
  public BasePendingResult pendingLoad;
  public final CastSession client;
  /**
   * A second pending result that both reset and load cancel and null out.
   */
  public BasePendingResult pendingRequest;
  public final ArrayList items;
  /**
   * Maps each item id to its index in itemIds and is rebuilt whole by rebuildIndex.
   */
  public final SparseIntArray idToIndexMap;
  public final ArrayDeque pendingOps;
  public final Set listeners = Collections.synchronizedSet(new HashSet());

  public final QueueFetchTask updateTask;
  /**
   * Comes from the media status; zero makes load return without requesting anything.
   */
  public long position;
  public final com.google.android.gms.internal.cast.c0_2 handler;

  public QueueItemCache itemCache;
  public List itemIds;
  public final Logger logger = new Logger("MediaQueue");

  public static void notifyListeners(MediaQueue queue) {
    synchronized (queue.listeners) {
      for (Callback callback : (Set<Callback>) queue.listeners) {
        callback.getClass();
      }
    }
  }

  /**
   * Notifies first, then clears ids, map, cache and items, removes the scheduled fetch task, drops
   * queued ops, cancels pending results and notifies twice more.
   */
  public final void reset() {
    notifyItemsInserted();
    itemIds.clear();
    idToIndexMap.clear();
    itemCache.evictAll();
    items.clear();
    handler.removeCallbacks(updateTask);
    pendingOps.clear();
    if (pendingLoad != null) {
      pendingLoad.c();
      pendingLoad = null;
    }
    if (pendingRequest != null) {
      pendingRequest.c();
      pendingRequest = null;
    }
    notifyQueueChanged();
    notifyItemsChanged();
  }

  public final void load() {
    Preconditions.checkMainThread("Must be called from the main thread.");
    if (position == 0) {
      return;
    }
    // An in-flight load is left to finish rather than restarted.
    if (pendingLoad != null) {
      return;
    }
    if (pendingLoad != null) {
      pendingLoad.c();
      pendingLoad = null;
    }
    if (pendingRequest != null) {
      pendingRequest.c();
      pendingRequest = null;
    }
    CastSession client = this.client;
    client.getClass();
    Preconditions.checkMainThread("Must be called from the main thread.");
    BasePendingResult result;
    // With no media session an error result is used, and it still gets the callback attached
    // below.
    if (!client.hasMediaSession()) result = CastSession.createErrorResult();
    else {
      QueueGetItemIdsRequest request = new QueueGetItemIdsRequest(client);
      result = request;
      CastSession.execute(request);
    }
    // Stored so a repeat load returns early and reset can cancel it.
    this.pendingLoad = result;
    result.i(new QueueItemIdsCallback(this));
  }

  public final void notifyItemsChanged() {
    synchronized (listeners) {
      for (Callback callback : (Set<Callback>) listeners) {
        callback.getClass();
      }
    }
  }

  public final void notifyQueueChanged() {
    synchronized (listeners) {
      for (Callback callback : (Set<Callback>) listeners) {
        callback.getClass();
      }
    }
  }

  public final void notifyItemsInserted() {
    synchronized (listeners) {
      for (Callback callback : (Set<Callback>) listeners) {
        callback.getClass();
      }
    }
  }

  public abstract static class Callback {}

  /**
   * Rebuilds from scratch, so ids [7, 3] map to 7→0 and 3→1, and a duplicate id keeps its last
   * index.
   */
  public static void rebuildIndex(MediaQueue queue) {
    queue.idToIndexMap.clear();
    for (int i = 0; i < queue.itemIds.size(); i++) {
      int id = (int) queue.itemIds.get(i);
      queue.idToIndexMap.put(id, i);
    }
  }

  public MediaQueue(CastSession client) {
    this.client = client;
    Math.max(20, 1);
    itemIds = new ArrayList();
    idToIndexMap = new SparseIntArray();
    items = new ArrayList();
    // 20 is only the initial capacity, and the deque grows past it.
    pendingOps = new ArrayDeque(20);
    handler = new com.google.android.gms.internal.cast.c0_2(Looper.getMainLooper());
    updateTask = new QueueFetchTask(this);
    StatusListener statusListener = new StatusListener(this);
    client.getClass();
    Preconditions.checkMainThread("Must be called from the main thread.");
    // The listener is added directly to the session's list after the main-thread check above.
    client.listeners.add(statusListener);
    itemCache = new QueueItemCache(this);
    MediaStatus status = client.getMediaStatus();
    // Position is zero when there is no status or zzd() returns true.
    position = status != null && !status.zzd() ? status.zzb() : 0;
    this.load();
  }
}
