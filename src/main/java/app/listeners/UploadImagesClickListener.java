/*
 * On click, this loads the stored "fileupload" list for MyAccounts and decodes each file into a
 * Bitmap held in aadhaarBitmaps. If bitmaps exist and a PrefsHelper check passes, it merges them,
 * saves the result, wraps the resulting File in a FileBody and shows the PAN upload sheet.
 * Otherwise it shows a toast asking for both images. JsonUtils.loadActivityList is called again
 * for every size check and every element access.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.ixdenia.MyAccounts;
import files.FileUtils;
import helpers.JsonUtils;
import prefs.PrefsHelper;
import upload.FileBody;

import java.io.File;

public final class UploadImagesClickListener implements View.OnClickListener {

    public final MyAccounts accounts;

    public UploadImagesClickListener(MyAccounts accounts) {

        this.accounts = accounts;
    }

    @Override
    public void onClick(View v) {
        MyAccounts myAccounts = this.accounts;

        // When the list is null or empty nothing happens at all, not even the toast.
        if (JsonUtils.loadActivityList(myAccounts, "fileupload") != null
                && JsonUtils.loadActivityList(myAccounts, "fileupload").size() > 0) {

            // iterate over all stored files, convert to Bitmap and collect
            for (int i = 0; i < JsonUtils.loadActivityList(myAccounts, "fileupload").size(); i++) {
                // A null entry is not decoded. Instead the text "null" is stored under "bmp" in
                // prefsStore.
                if (JsonUtils.loadActivityList(myAccounts, "fileupload").get(i) == null) {
                    myAccounts.prefsStore.putString("bmp", "null");
                } else {
                    File profile = (File) JsonUtils
                            .loadActivityList(myAccounts, "fileupload")
                            .get(i);
                    String filePath = profile.getPath();
                    // BitmapFactory.decodeFile returns null for a file it cannot decode, and that
                    // null is still added to the list.
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                    // This listener only appends to aadhaarBitmaps and never clears it.
                    myAccounts.aadhaarBitmaps.add(bitmap);
                }
            }

            if (myAccounts.aadhaarBitmaps != null && myAccounts.aadhaarBitmaps.size() > 0) {

                // Both branches reset "bmp" to an empty string before going on.
                if (PrefsHelper.checkValue(myAccounts.prefsStore, "", "")) {
                    myAccounts.prefsStore.putString("bmp", "");

                    // mergeBitmaps runs first on the list, its result goes to saveBitmapToUri, and
                    // that result goes to FileUtils.getFileFromUri, which gives the File.
                    File proFile = FileUtils.getFileFromUri(myAccounts,
                            MyAccounts.saveBitmapToUri(
                                    myAccounts,
                                    MyAccounts.mergeBitmaps(myAccounts, myAccounts.aadhaarBitmaps)
                            ));

                    FileBody requestBodyProFile = new FileBody(proFile);
                    // The FileBody is stored on the activity before showPanUploadSheet is called,
                    // so it is already set when the sheet opens.
                    myAccounts.uploadedFile = requestBodyProFile;
                    myAccounts.showPanUploadSheet();
                } else {
                    myAccounts.prefsStore.putString("bmp", "");
                    Toast.makeText(
                            myAccounts,
                            "Please Upload Both Front and Back Images",
                            Toast.LENGTH_SHORT
                    ).show();
                }
            } else {
                Toast.makeText(
                        myAccounts,
                        "Please Upload Both Front and Back Images",
                        Toast.LENGTH_SHORT
                ).show();
            }
        }
    }
}
