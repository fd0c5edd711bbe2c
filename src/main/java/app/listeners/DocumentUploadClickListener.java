/*
 * Handles the upload button of MyAccounts. It reads the picked files stored under "fileupload",
 * decodes each one into a bitmap collected in activity.aadhaarBitmaps, merges those bitmaps into
 * one image, saves that image to a URI and turns the URI back into a File. The merged file
 * replaces the entry at the stored "positionvalue" index of the "kycupload" list. The upload sheet
 * is then dismissed and KycFragment's field rows are rebuilt from the "kycvalue" list. When no
 * files are stored, or the merge branch is not taken, a toast is shown instead.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.prefs.DashboardHelper;
import app.ui.KycFragment;

import com.ixdenia.MyAccounts;

import files.FileUtils;

import java.io.File;
import java.util.ArrayList;

import util.PrefsHelper;
import util.StringUtils;

public final class DocumentUploadClickListener implements View.OnClickListener {
    public final MyAccounts accounts;

    public DocumentUploadClickListener(MyAccounts accounts) {
        this.accounts = accounts;
    }

    @Override
    public void onClick(View view) {
        String message;
        MyAccounts activity = accounts;
        // The list is loaded again from DashboardHelper for each check and each loop step; this
        // reference is used only for the null test.
        ArrayList list = DashboardHelper.loadSerializedList(activity, "fileupload");
        int i2 = 0;
        if (list == null || !(DashboardHelper.loadSerializedList(activity, "fileupload").size() > 0)) {
            message = "no file";
        } else {
            for (int i3 = 0; ; i3++) {
                if (i3 >= DashboardHelper.loadSerializedList(activity, "fileupload").size()) {
                    break;
                }
                Object file = DashboardHelper.loadSerializedList(activity, "fileupload").get(i3);
                // A null entry sets the "bmp" preference to "null" and adds no bitmap for that
                // slot.
                if (file == null) {
                    activity.prefsStore.putText("bmp", "null");
                } else {
                    String path = ((File) DashboardHelper.loadSerializedList(activity, "fileupload").get(i3)).getPath();
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    // BitmapFactory.decodeFile returns null for a file it cannot decode, so a null
                    // can be appended. This method never clears aadhaarBitmaps, so bitmaps from
                    // earlier clicks stay in the list.
                    activity.aadhaarBitmaps.add(bitmap);
                }
            }
            ArrayList<Bitmap> bitmaps = activity.aadhaarBitmaps;
            if (bitmaps != null && bitmaps.size() > 0) {
                // The merge and save run only when PrefsHelper.hasValue returns true. Otherwise
                // "bmp" is reset and the front-and-back toast is shown.
                if (PrefsHelper.hasValue(activity.prefsStore, "", "")) {
                    activity.prefsStore.putText("bmp", "");
                    Bitmap mergedBitmap = MyAccounts.mergeBitmaps(activity, activity.aadhaarBitmaps);
                    Uri imageUri = MyAccounts.saveBitmapToUri(activity, mergedBitmap);
                    File mergedFile = FileUtils.getFileFromUri(activity, imageUri);
                    ArrayList kycList = DashboardHelper.loadSerializedList(activity, "kycupload");
                    boolean hasKycUploads = false;
                    if (kycList != null) {
                        hasKycUploads = false;
                        if (DashboardHelper.loadSerializedList(activity, "kycupload").size() > 0) {
                            hasKycUploads = true;
                        }
                    }
                    if (hasKycUploads) {
                        ArrayList kycUploads = DashboardHelper.loadSerializedList(activity, "kycupload");
                        for (int i4 = 0; i4 < kycUploads.size(); i4++) {
                            // Only the slot whose index equals the stored "positionvalue" is
                            // replaced. For example, a positionvalue of 1 with three entries
                            // replaces entry 1 and leaves entries 0 and 2 as they were. The whole
                            // list is then written back.
                            if (PrefsHelper.getInt(activity.prefsStore, "positionvalue") == i4) {
                                kycUploads.set(i4, mergedFile);
                            }
                        }
                        DashboardHelper.saveSerializedList(kycUploads, "kycupload", activity);
                    }
                    activity.uploadSheet.dismiss();
                    // KycFragment's static layout and field lists are emptied and rebuilt with one
                    // addKycField call per "kycvalue" entry, each passed its index and its text.
                    if (DashboardHelper.loadStringList("kycvalue") != null && (StringUtils.getSize(activity.storage, "kycvalue") > 0)) {
                        KycFragment.addButtonLayout.removeAllViews();
                        KycFragment.addButtonLayout.removeAllViewsInLayout();
                        KycFragment.inputFields = new ArrayList<>();
                        KycFragment.inputLayouts = new ArrayList<>();
                        for (i2 = 0; StringUtils.getSize(activity.storage, "kycvalue") > i2; i2++) {
                            String value = ((String) DashboardHelper.loadStringList("kycvalue").get(i2)).toString();
                            KycFragment.addKycField(i2, value);
                        }
                    }
                    // Returning here skips the toast when the upload succeeds.
                    return;
                }
                activity.prefsStore.putText("bmp", "");
            }
            // Reached when the bitmap list is empty or the hasValue check fails.
            message = "Please Upload Both Front and Back Images";
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT)
                .show();
    }

}
