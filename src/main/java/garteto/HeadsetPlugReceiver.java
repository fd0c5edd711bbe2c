/*
 * Tracks audio accessory state from broadcasts: wired headset plugging, Bluetooth SCO audio,
 * headset profile connection changes, and system dialog closes. onReceive branches on the intent
 * action and updates two flags. headsetPlugged starts from the current wired-headset state and
 * hfpConnected starts false. On plug-out it also clears TonePlayer.powerOnDone, and on plug-in it
 * raises the music stream to full volume.
 */
package garteto;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

public final class HeadsetPlugReceiver extends BroadcastReceiver {
  public final AudioManager audioManager;
  public boolean headsetPlugged = false;
  public boolean hfpConnected = false;

  public HeadsetPlugReceiver(AudioManager audioManager) {
    this.headsetPlugged = audioManager.isWiredHeadsetOn();
    this.audioManager = audioManager;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    Log.i(
            "HeadsetPlugReceiver",
            "HeadsetPlugReceiver: " + intent.getAction() + " " + intent.getExtras());
    if (intent.getAction().equals(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)) {
      // SCO state 1 is SCO_AUDIO_STATE_CONNECTED; only that sets hfpConnected, and no SCO state
      // clears it here.
      if (1 == intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1)) {
        if (!this.hfpConnected) {
          this.hfpConnected = true;
        }
        Log.i("HeadsetPlugReceiver", "isHFPConnect = " + this.hfpConnected);
        return;
      }
      return;
    } else if (intent
        .getAction()
        .equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
      boolean hasExtra = intent.hasExtra(BluetoothProfile.EXTRA_STATE);
      // The default of 0 makes a missing extra count as state 0, STATE_DISCONNECTED, so it also
      // clears the flag below.
      int intExtra = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0);
      if (hasExtra && intExtra != 0) {
        // 2 is BluetoothProfile.STATE_CONNECTED. State 0 (disconnected) clears the flag below, and
        // any other state in the extra leaves it unchanged.
        if (2 == intExtra) {
          this.hfpConnected = true;
          return;
        }
        return;
      } else if (intExtra == 0) {
        this.hfpConnected = false;
        Log.i("HeadsetPlugReceiver", "isHFPConnect = " + this.hfpConnected);
        return;
      } else {
        return;
      }
    } else {
      if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
        if (intent.hasExtra("state")) {
          // The plug broadcast's state extra is 0 for unplugged and 1 for plugged; a missing or
          // other value changes nothing.
          if (intent.getIntExtra("state", 0) == 0) {
            this.headsetPlugged = false;
            TonePlayer.powerOnDone = false;
            // getClass has no effect except to throw NullPointerException when PosController.lock
            // is null.
            PosController.lock.getClass();
            Log.i("Controler", "listener ".concat("device_Plugout"));
            return;
          } else if (intent.getIntExtra("state", 0) == 1) {
            this.headsetPlugged = true;
            PosController.lock.getClass();
            Log.i("Controler", "listener ".concat("device_Plugin"));
            AudioManager audioManager = this.audioManager;
            // Stream 3 is STREAM_MUSIC; flags 0 sets the maximum volume without showing the volume
            // UI.
            audioManager.setStreamVolume(3, audioManager.getStreamMaxVolume(3), 0);
            return;
          } else {
            return;
          }
        }
        return;
      } else if (intent.getAction().equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
        String stringExtra = intent.getStringExtra("reason");
        // Only the reason homekey is logged; other reasons and a missing extra are ignored.
        if (stringExtra == null || !stringExtra.equals("homekey")) {
          return;
        }
        Log.i("HeadsetPlugReceiver", "home key press");
        return;
      } else {
        return;
      }
    }
  }
}
