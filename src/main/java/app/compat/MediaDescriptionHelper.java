/*
 * Sets the media ID on a MediaDescription builder.
 */
package app.compat;

import android.media.MediaDescription;

public final class MediaDescriptionHelper {
    public static void applyMediaId(MediaDescription.Builder builder, String mediaId) {
        builder.setMediaId(mediaId);
    }
}
