package app.crop;

import app.api.RefreshCallback;

/**
 * Refresh handler with no effect, passed to the success dialog where nothing should follow its OK.
 */
public final class DialogCallback implements RefreshCallback {
    /** Marker a segment slot holds once its list is closed (kotlinx.coroutines CLOSED symbol). */
    public static final kotlinx.coroutines.internal.r_2 CLOSED = new kotlinx.coroutines.internal.r_2("CLOSED");

    /** The message of the FingPay SDK's last failed request, for its dialog. */
    public static String message;

    @Override
    public final void onRefresh() {
    }

    /** Permissions CropFragment needs before it opens the image picker. */
    public static final String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE"};

    /** PERMISSION_GRANTED (0) when the permission is held (PermissionChecker.checkSelfPermission). */
    public static int checkPermission(android.content.Context context, String permission) {
        return androidx.core.content.PermissionChecker.checkSelfPermission(context, permission);
    }

    /**
     * ASCII lower-casing of a name, the form the named tables are keyed by.
     */
    public static String normalize(String name) {
        char[] chars = name.toCharArray();
        boolean changed = false;
        for (int i = 0; i != chars.length; i++) {
            char c = chars[i];
            if ('A' <= c && 'Z' >= c) {
                chars[i] = (char) ((c - 'A') + 'a');
                changed = true;
            }
        }
        return changed ? new String(chars) : name;
    }

    /**
     * DUKPT encryption (mode 1) or decryption (mode 0) of data by the card terminal under the key
     * group groupIndex. Stand-in for the terminal command: no terminal is attached here, so
     * output and ksn stay as given and -1 is returned.
     */
    public static int processDukptData(int groupIndex, byte[] iv, byte[] data, int length, int mode, byte[] output, byte[] ksn) {
        return -1;
    }

    /**
     * RuPay application selection on the card terminal (RUPAY_SelectApp). Stand-in: no terminal
     * is attached here, so it answers -1.
     */
    public static int selectRupayApp(int transactionCount, apdu.ApduSource ppseReply) {
        return -1;
    }
}
