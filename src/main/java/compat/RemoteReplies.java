package compat;

import android.app.RemoteInput;
import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;

/** Reads the text a user typed into a notification's inline reply. */
public final class RemoteReplies {

    private RemoteReplies() {
    }

    /** From API 20 the platform reads the reply bundle. */
    public static final class Api20 {
        private Api20() {
        }

        public static Bundle readResults(Intent intent) {
            return RemoteInput.getResultsFromIntent(intent);
        }
    }

    /** Before API 20 the reply travels as the intent's clip data. */
    public static final class Legacy {
        private Legacy() {
        }

        public static ClipData readClipData(Intent intent) {
            return intent.getClipData();
        }
    }
}
