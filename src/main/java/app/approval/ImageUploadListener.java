package app.approval;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import util.PrefsHelper;

import app.prefs.DashboardHelper;

import com.ixdenia.requestapproval.RequestApprovalActivity;

import files.FileUtils;
import upload.FileBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Calendar;

public final class ImageUploadListener implements View.OnClickListener {
    public final RequestApprovalActivity activity;

    public ImageUploadListener(RequestApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RequestApprovalActivity approvalActivity = this.activity;
        approvalActivity.utils.getClass();
        if (DashboardHelper.loadSerializedList(approvalActivity, "fileupload") != null) {
            approvalActivity.utils.getClass();
            if (DashboardHelper.loadSerializedList(approvalActivity, "fileupload").size() > 0) {
                for (int i = 0; i < DashboardHelper.loadSerializedList(approvalActivity, "fileupload").size(); i++) {
                    approvalActivity.utils.getClass();
                    if (DashboardHelper.loadSerializedList(approvalActivity, "fileupload").get(i) == null) {
                        approvalActivity.prefs.put("bmp", "null");
                    } else {
                        approvalActivity.utils.getClass();
                        Bitmap bitmap = BitmapFactory.decodeFile(((File) DashboardHelper.loadSerializedList(approvalActivity, "fileupload").get(i)).getPath());
                        approvalActivity.bitmaps.add(bitmap);
                    }
                }
                if (approvalActivity.bitmaps != null && approvalActivity.bitmaps.size() > 0) {
                    if (PrefsHelper.hasValue(approvalActivity.prefs, "", "")) {
                        approvalActivity.prefs.put("bmp", "");
                        Bitmap mergeBitmaps = RequestApprovalActivity.mergeBitmaps(approvalActivity, approvalActivity.bitmaps);
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        mergeBitmaps.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                        approvalActivity.cameraFile = FileUtils.getFileFromUri(approvalActivity, Uri.parse(MediaStore.Images.Media.insertImage(approvalActivity.getContentResolver(), mergeBitmaps, "IMG_" + Calendar.getInstance().getTime(), null)));
                        approvalActivity.apiRequest = new FileBody(approvalActivity.cameraFile);
                        approvalActivity.showAadhaarDialog(approvalActivity);
                        approvalActivity.aadhaarDialog.dismiss();
                        return;
                    }
                    approvalActivity.prefs.put("bmp", "");
                }
                Toast.makeText(approvalActivity, "Please Upload Both Front and Back Images", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
