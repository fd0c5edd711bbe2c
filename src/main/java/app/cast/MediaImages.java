/*
 * Returns the first WebImage of cast media metadata, or null when there is no metadata or it has
 * no images.
 */
package app.cast;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;

public final class MediaImages {
    @Deprecated
    public static WebImage getFirstImage(MediaMetadata metadata) {
        WebImage image = null;
        if (metadata != null && metadata.hasImages())
            image = metadata.getImages().get(0);
        return image;
    }

    public MediaImages() {
        new ImagePickerImpl(this);
    }
}
