/*
 * Playback position listener whose marker and periodic callbacks both do nothing when AudioTrack
 * calls them.
 */
package garteto;

import android.media.AudioTrack;

public final class NoopPlaybackListener implements AudioTrack.OnPlaybackPositionUpdateListener {
  @Override
  public final void onMarkerReached(AudioTrack audioTrack) {}

  @Override
  public final void onPeriodicNotification(AudioTrack audioTrack) {}
}
