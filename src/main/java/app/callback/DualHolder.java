/*
 * Packs two objects into one callback whose kind, fixed by the constructor, decides how each
 * method casts and uses them. Kind 0 behaves as a value pair. Kind 1 forwards cast request results
 * to a pending request. Kind 2 stores an auth result and refreshes a context. Kind 3 tells token
 * listeners about a changed token.
 */
package app.callback;

import app.cast.CastSession;
import app.cast.SessionStore;
import app.instanceid.TaskResult;
import app.request.CastChannel;
import app.request.CustomerParamsTypeToken;
import app.request.PendingRequest;
import app.task.AuthResultCallback;
import app.task.OnResultListener;
import app.token.FirebaseTokenTask;
import app.util.ContextUtils;

import android.content.Context;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DualHolder implements PendingRequest, OnResultListener
{
   // Selects what the shared methods do; kind 0 behaves as a pair
   public final int   kind;
   public       Object first;
   public       Object second;

   public DualHolder()
   {
      this.kind = 0;
   }

   /**
    * Runs for every kind and does nothing while first is null. On status 2001 it logs the
    * channel's local sequence number and tells every session listener that the queue is out of
    * sync, then passes the unchanged status on.
    */
   public final void onComplete(int status, long requestId, CustomerParamsTypeToken data)
   {
      if(this.first != null)
      {
         if(status == 2001)
         {
            CastChannel channel = (CastChannel)this.second;
            channel.logger.log("Possibility of local queue out of sync with receiver queue. Refetching sequence number. Current Local Sequence Number = %d", channel.sequenceNumber);

            CastSession.Listener listener;
            // Iterates a snapshot of the copy-on-write list, so listeners added or removed during
            // the loop don't affect this pass.
            for(Iterator iterator = ((CopyOnWriteArrayList<CastSession.Listener>)((SessionStore)((CastChannel)this.second).store).session.listeners).iterator(); iterator.hasNext(); listener.onQueueOutOfSync())
            {
               listener = (CastSession.Listener)iterator.next();
            }

            status = 2001;
         }

         ((PendingRequest)this.first).onComplete(status, requestId, data);
      }
   }

   /**
    * Only kind 0 compares by value. A pair matches when its a and b each equal first and second,
    * either by identity or by the pair's own equals. Other kinds fall back to identity.
    */
   public final boolean equals(Object other)
   {
      switch(this.kind)
      {
      case 0:
         boolean isPair = other instanceof androidx.core.util.c_2;
         boolean result = false;
         if(isPair)
         {
            androidx.core.util.c_2 pair = (androidx.core.util.c_2)other;
            Object otherFirst = pair.a;
            Object ownFirst = this.first;
            boolean firstMatches = false;
            if(otherFirst == ownFirst)
            {
               firstMatches = true;
            } else if(otherFirst != null)
            {
               boolean firstEqual = otherFirst.equals(ownFirst);
               firstMatches = false;
               if(firstEqual)
               {
                  firstMatches = true;
               }
            }

            if(firstMatches)
            {
               Object otherSecond = pair.b;
               Object ownSecond = this.second;
               result = false;
               if(otherSecond == ownSecond)
               {
                  result = true;
               } else if(otherSecond != null)
               {
                  boolean secondEqual = otherSecond.equals(ownSecond);
                  result = false;
                  if(secondEqual)
                  {
                     result = true;
                  }
               }
            }
         }

         return result;
      default:
         return super.equals(other);
      }
   }

   /**
    * Null fields hash as 0 and the two hashes are XORed, so hashes 6 and 3 give 5. Swapping first
    * and second leaves the hash unchanged.
    */
   public final int hashCode()
   {
      switch(this.kind)
      {
      case 0:
         Object firstValue = this.first;
         int firstHash = 0;
         if(firstValue == null)
         {
            firstHash = 0;
         } else
         {
            firstHash = firstValue.hashCode();
         }

         Object secondValue = this.second;
         int secondHash = 0;
         if(secondValue != null)
         {
            secondHash = secondValue.hashCode();
         }

         return firstHash ^ secondHash;
      default:
         return super.hashCode();
      }
   }

   public final void onSuccess(Object value)
   {
      switch(this.kind)
      {
      case 2:
         AuthResult authResult = (AuthResult)value;
         ((AuthResultCallback)this.first).setResult(authResult);
         ContextUtils.refresh((Context)this.second);
         return;
      default:
         FirebaseInstanceId firebaseInstanceId = (FirebaseInstanceId)this.first;
         com.google.firebase.iid.a_2.a_3 storedEntry = (com.google.firebase.iid.a_2.a_3)this.second;
         TaskResult taskResult = (TaskResult)value;
         String token = taskResult.getToken();
         // Listeners hear of the token only when nothing was stored or the stored token differs.
         // Stored "a" with fetched "b" notifies each listener once, and fetched "a" notifies none.
         if(storedEntry == null || !token.equals(storedEntry.a))
         {
            Iterator iterator = ((ArrayList<FirebaseTokenTask.TokenListener>)firebaseInstanceId.h).iterator();

            while(iterator.hasNext())
            {
               ((FirebaseTokenTask.TokenListener)iterator.next()).onTokenChanged(token);
            }
         }

      }
   }

   /**
    * Kind 0 prints both fields, so first "x" and second 1 give Pair{x 1}.
    */
   public final String toString()
   {
      switch(this.kind)
      {
      case 0:
         return "Pair{" + this.first + " " + this.second + "}";
      default:
         return super.toString();
      }
   }

   public DualHolder(FirebaseInstanceId firebaseInstanceId,
                     com.google.firebase.iid.a_2.a_3 storedEntry)
   {
      this.kind = 3;
      this.first = firebaseInstanceId;
      this.second = storedEntry;
   }

   /**
    * The pending request goes into first and the channel into second, which are the slots
    * onComplete reads.
    */
   public DualHolder(CastChannel castChannel, PendingRequest pendingRequest)
   {
      this.kind = 1;
      this.second = castChannel;
      this.first = pendingRequest;
   }

   /**
    * Forwards the time to the pending request in first whatever the kind, and ignores the call
    * when first is null.
    */
   public final void onTimeUpdate(long time)
   {
      PendingRequest pendingRequest = (PendingRequest) this.first;
      if(pendingRequest != null)
      {
         pendingRequest.onTimeUpdate(time);
      }
   }
}
