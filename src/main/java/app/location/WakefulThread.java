/*
 * Runs the poll's looper thread and releases the wake lock when the loop ends.
 */
package app.location;

import android.os.HandlerThread;
import android.os.PowerManager;
import android.util.Log;

public class WakefulThread extends HandlerThread
{
   public PowerManager.WakeLock wakeLock = null;

   /**
    * Runs on the new thread before looping and assumes this object is a ProviderPoller. If the
    * request fails, the lock is released and the exception rethrown.
    */
   public final void onLooperPrepared()
   {
      try
      {
         ((LocationPollService.ProviderPoller) (this)).requestUpdates();
      } catch (RuntimeException e)
      {
         Log.e("WakefulThread", "Exception onLooperPrepared()", e);
         releaseWakeLock();
         throw e;
      }
   }

   public WakefulThread(PowerManager.WakeLock wakeLock)
   {
      super("LocationPoller-PollerThread");
      this.wakeLock = wakeLock;
   }

   // Only the subclass provides the real behaviour
   public void releaseWakeLock()
   {
      throw null;
   }

   public final void run()
   {
      try
      {
         super.run();
      } finally
      {
         releaseWakeLock();
      }

   }
}
