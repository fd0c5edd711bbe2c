/*
 * Holds small static helpers: copying a string extra between intents, saving a value before
 * building an explicit intent, sizing and styling a row layout, and storing a map entry's value as
 * a string. Its f method passes its argument straight to RemoteConfigRegistrar.a.
 */
package app.listeners;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TableRow;

import com.google.firebase.remoteconfig.RemoteConfigRegistrar;
import com.ixdenia.Notiifcation.NotificationPopUp;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vc.e_2;
import vc.t;

public final class NotificationIntentHelper implements e_2 {
   public static Intent copyExtra(Intent extra, String extraKey, Intent extra2, String extraKey2, NotificationPopUp activity) {
      // The extra is read from extra under extraKey and written to extra2 under extraKey2. The
      // method returns the activity's own intent, not extra2.
      extra2.putExtra(extraKey2, extra.getStringExtra(extraKey));
      return activity.getIntent();
   }

   @Override
   public Object f(t classes) {
      return RemoteConfigRegistrar.a(classes);
   }

   public static Intent createSearchIntent(SessionStore session, String s, Context context, Class cls) {
      session.save(s);
      return new Intent(context, cls);
   }
   public static void applyLayoutParams(int width, int height, LinearLayout layout, int backgroundRes) {
      TableRow.LayoutParams params = new TableRow.LayoutParams(width, height);
      layout.setLayoutParams(params);
      layout.setBackgroundResource(backgroundRes);
   }

   public static void putEntryValue(Map.Entry entry, HashMap map, String key) {
      // The value's toString is stored, so a null value throws a NullPointerException.
      map.put(key, entry.getValue().toString());
   }

   public static void putEntry(Map.Entry entry, HashMap map, String key) { putEntryValue(entry, map, key); }
}
