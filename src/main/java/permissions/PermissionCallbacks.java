package permissions;

/**
 * Handler of a run-time permission request made through Permissions.a (the permissions
 * library's handler under the name the app uses): onGranted once every permission is held,
 * onOpenSettings when the user has to grant them by hand in the system settings.
 */
public abstract class PermissionCallbacks {

    public abstract void onGranted();

    public void onOpenSettings() {
    }
}
