/*
 * Static helpers that forward single calls: they read a codec exception's diagnostic text,
 * register a checked-to-unchecked drawable transition and set a playback state's action bitmask.
 */
package app.compat;

import android.graphics.drawable.AnimatedStateListDrawable;
import android.media.MediaCodec.CodecException;
import android.media.session.PlaybackState;

import com.ixdenia.R;

import drawable.TransitionDrawable;

public final class CodecStateHelper {
    public static String diagnosticInfo(CodecException exception) {
        return exception.getDiagnosticInfo();
    }

    public static void addCheckedTransition(AnimatedStateListDrawable drawable, TransitionDrawable transition) {
        // false makes the transition one-way, so the reverse change is not animated by it.
        drawable.addTransition(R.id.checked, R.id.unchecked, transition, false);
    }

    public static void applyActions(PlaybackState.Builder builder, long actions) {
        builder.setActions(actions);
    }
}
