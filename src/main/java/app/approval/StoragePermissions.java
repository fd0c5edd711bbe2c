package app.approval;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

/**
 * Media permission check of the report pages (API 33 and above): images, video and audio must
 * all be granted.
 */
public final class StoragePermissions {

    public final FragmentActivity activity;

    public StoragePermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public final boolean hasMediaPermissions() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }
}
