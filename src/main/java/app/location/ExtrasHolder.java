/*
 * Wraps one object that each method casts to its own type: a v6_2 for event logging, a z_2 for
 * results, and a Bundle for listing location providers.
 */
package app.location;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.concurrent.futures.AbstractResolvableFuture;

import app.task.OnResultListener;

import com.google.android.gms.cast.SessionState;
import com.google.android.gms.internal.cast.z_2;
import com.google.android.gms.measurement.internal.a7_2;
import com.google.android.gms.measurement.internal.e2_2;
import com.google.android.gms.measurement.internal.k3_2;
import com.google.android.gms.measurement.internal.s6_2;
import com.google.android.gms.measurement.internal.v6_2;

public final class ExtrasHolder implements OnResultListener, a7_2
{
   /**
    * A holder built around one type fails with ClassCastException in the methods that expect
    * another.
    */
   public final Object bundle;

   /**
    * An empty or null name is not logged. If a host is present, an error is reported instead.
    * Otherwise the name and params, wrapped with this holder, go as a task to the object returned
    * by a().
    */
   public final void a(String name, Bundle params)
   {
      if(TextUtils.isEmpty(name))
      {
         k3_2 host = ((v6_2)this.bundle).l;
         if(host != null)
         {
            e2_2 log = host.i;
            k3_2.k(log);
            log.f.b("_err", "AppId not known when logging event");
         }

      } else
      {
         ((v6_2)this.bundle).a().o(new s6_2(this, name, params));
      }
   }

   /**
    * Stores the result, marks the completer, and tries to finish its pending future. The
    * completer's references are cleared only when that attempt reports success.
    */
   public final void onSuccess(Object result)
   {
      z_2 session = (z_2)this.bundle;
      session.g = (SessionState)result;
      androidx.concurrent.futures.a_2 completer = session.f;
      if(completer != null)
      {
         completer.d = true;
         androidx.concurrent.futures.b_2 pendingFuture = completer.b;
         boolean completed = false;
         if(pendingFuture != null)
         {
            AbstractResolvableFuture future = pendingFuture.b;
            Object resultValue = AbstractResolvableFuture.g;
            if(AbstractResolvableFuture.f.b(future, null, resultValue))
            {
               AbstractResolvableFuture.b(future);
               completed = true;
            } else
            {
               completed = false;
            }
         }

         if(completed)
         {
            completer.a = null;
            completer.b = null;
            completer.c = null;
         }
      }

   }

   public ExtrasHolder(Object bundle)
   {
      this.bundle = bundle;
   }

   /**
    * Prefers the providers array and falls back to the single provider extra, so with only "gps"
    * set it returns ["gps"]. With neither extra it returns null.
    */
   public final String[] getProviders()
   {
      Object value;
      Object copy = value = this.bundle;
      String[] array = ((Bundle)value).getStringArray("com.commonsware.cwac.locpoll.EXTRA_PROVIDERS");
      String string;

      if (array == null)
      {
         string = ((Bundle)copy).getString("com.commonsware.cwac.locpoll.EXTRA_PROVIDER");
         if (string != null)
         {
            array = new String[]{string};
         }
      }

      return array;
   }
}
