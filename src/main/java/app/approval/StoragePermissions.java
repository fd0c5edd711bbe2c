package app.approval;

import androidx.fragment.app.FragmentActivity;

import app.prefs.DashboardHelper;

/**
 * The report pages' name for DashboardHelper's permission checks (hasMediaPermissions: images,
 * video and audio must all be granted).
 */
public final class StoragePermissions extends DashboardHelper {

    public StoragePermissions(FragmentActivity activity) {
        super(activity);
    }
}
