/*
 * Handles the upload button. It decodes every file in the serialized fileupload list into a
 * bitmap. If the prefs check passes, it merges the bitmaps into one image, saves it, wraps the
 * file for a multipart upload and opens the PAN upload sheet; otherwise it shows a toast asking
 * for both images.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.ixdenia.MyAccounts;

import app.prefs.DashboardHelper;
import files.FileUtils;
import util.PrefsHelper;
import upload.FileBody;

import java.io.File;
import java.util.ArrayList;

public final class DocumentUploadClickListener2 implements View.OnClickListener {
    public final MyAccounts accounts;

    public DocumentUploadClickListener2(MyAccounts myAccounts) {
        this.accounts = myAccounts;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MyAccounts myAccounts = this.accounts;
        // A null or empty list ends the click without any message. The list is loaded again by
        // each loadSerializedList call in the loop.
        if (DashboardHelper.loadSerializedList(myAccounts, "fileupload") != null) {
            if (DashboardHelper.loadSerializedList(myAccounts, "fileupload").size() > 0) {
                for (int i = 0; i < DashboardHelper.loadSerializedList(myAccounts, "fileupload").size(); i++) {
                    if (DashboardHelper.loadSerializedList(myAccounts, "fileupload").get(i) == null) {
                        myAccounts.prefsStore.putString("bmp", "null");
                    } else {
                        // Bitmaps are appended to aadhaarBitmaps without clearing it, so they add
                        // to whatever it already holds. A null entry only records "null" under
                        // bmp.
                        myAccounts.aadhaarBitmaps.add(BitmapFactory.decodeFile(((File) DashboardHelper.loadSerializedList(myAccounts, "fileupload").get(i)).getPath()));
                    }
                }
                ArrayList<Bitmap> arrayList = myAccounts.aadhaarBitmaps;
                if (arrayList != null && arrayList.size() > 0) {
                    if (PrefsHelper.matchesValue(myAccounts.prefsStore, "", "")) {
                        myAccounts.prefsStore.putString("bmp", "");
                        File file = FileUtils.getFile(myAccounts, MyAccounts.saveBitmapToUri(myAccounts, MyAccounts.mergeBitmaps(myAccounts, myAccounts.aadhaarBitmaps)));
                        myAccounts.uploadedFile = new org.apache.http.entity.mime.content.FileBody(file);
                        myAccounts.showPanUploadSheet();
                        return;
                    }
                    myAccounts.prefsStore.putString("bmp", "");
                }
                Toast.makeText(myAccounts, "Please Upload Both Front and Back Images", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
