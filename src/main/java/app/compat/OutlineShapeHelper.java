/*
 * Static one-call helpers for outlines, drawable tint, audio volume, writing media metadata to a
 * parcel, playback error text and a network capability check.
 */
package app.compat;

import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ShapeDrawable;
import android.media.AudioTrack;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.net.NetworkCapabilities;
import android.os.Parcel;

public final class OutlineShapeHelper {
    public static void setOvalOutline(Outline outline, int width, int height) {
        // The oval fills the box from the origin, so equal width and height, as
        // CircularOutlineProvider passes, give a circle.
        outline.setOval(0, 0, width, height);
    }

    public static void setWhiteTint(ShapeDrawable drawable) {
        drawable.setTint(Color.WHITE);
    }

    /**
     * The same gain is applied to every output channel of the track.
     */
    public static void setTrackVolume(AudioTrack audioTrack, float gain) {
        audioTrack.setVolume(gain);
    }

    public static void writeMetadata(MediaMetadata metadata, Parcel parcel) {
        // Flag 0 writes the metadata with no special parcelable flags.
        metadata.writeToParcel(parcel, 0);
    }

    public static void readVolumeControl(MediaController.PlaybackInfo playbackInfo) {
        playbackInfo.getVolumeControl();
    }

    public static void setErrorText(PlaybackState.Builder builder, CharSequence errorMessage) {
        builder.setErrorMessage(errorMessage);
    }

    public static boolean isCapabilityEnabled(NetworkCapabilities networkCapabilities) {
        return networkCapabilities.hasCapability(16);
    }
}
