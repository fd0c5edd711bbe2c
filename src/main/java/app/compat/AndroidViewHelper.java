/*
 * Static wrappers that each forward one call to a platform audio, animation, outline or drawable
 * object, fixing one or more arguments. writeAudio fixes the write mode, animateObjectAlongPath
 * fixes a null converter, and the drawable helpers fix state ids or place bounds at the origin.
 */
package app.compat;

import android.animation.ObjectAnimator;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.drawable.AnimatedStateListDrawable;
import android.graphics.drawable.VectorDrawable;
import android.media.AudioTrack;
import android.media.session.MediaController;
import android.util.Property;

import com.ixdenia.R;

import drawable.TransitionDrawable;

import java.nio.ByteBuffer;

public final class AndroidViewHelper {
    public static int writeAudio(AudioTrack track, ByteBuffer buffer, int sizeInBytes) {
        // Because the write is non-blocking, the return is the number of bytes accepted, which can
        // be less than sizeInBytes, or a negative error code.
        return track.write(buffer, sizeInBytes, AudioTrack.WRITE_NON_BLOCKING);
    }

    public static ObjectAnimator animateObjectAlongPath(Object target, Property property, Path path) {
        // With a null TypeConverter the property has to take PointF values, which the animator
        // reads from points along the path.
        return ObjectAnimator.ofObject(target, property, null, path);
    }

    public static void makeTransparent(Outline outline) {
        outline.setAlpha(0f);
    }

    public static void addIndeterminateTransition(AnimatedStateListDrawable drawable, TransitionDrawable transition) {
        // Registers the indeterminate-to-unchecked transition, and false marks it as not
        // reversible.
        drawable.addTransition(R.id.indeterminate, R.id.unchecked, transition, false);
    }

    public static void setDrawableBounds(VectorDrawable drawable, int width, int height) {
        drawable.setBounds(0, 0, width, height);
    }

    public static void readPlaybackType(MediaController.PlaybackInfo playbackInfo) {
        playbackInfo.getPlaybackType();
    }
}
