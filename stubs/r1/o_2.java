// Obfuscated name of androidx.transition.TransitionManager (served library): hands on to it.
package r1;

import android.view.ViewGroup;

import androidx.transition.TransitionManager;

public final class o_2 {
    private o_2() {
    }

    public static void a(ViewGroup sceneRoot, b_2 transition) {
        TransitionManager.beginDelayedTransition(sceneRoot, transition);
    }
}
