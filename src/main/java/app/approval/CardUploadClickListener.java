package app.approval;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.ixdenia.requestapproval.WhitelistApprovalActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Calendar;

import app.prefs.DashboardHelper;
import files.FileUtils;
import prefs.PrefsHelper;
import upload.FileBody;

public final class CardUploadClickListener implements View.OnClickListener {
    public final WhitelistApprovalActivity activity;

    public CardUploadClickListener(WhitelistApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if(DashboardHelper.loadSerializedList(this.activity, "cardupload") != null && DashboardHelper.loadSerializedList(this.activity, "cardupload").size() > 0) {
            int index = 0;
            while(index < DashboardHelper.loadSerializedList(this.activity, "cardupload").size()) {
                if(DashboardHelper.loadSerializedList(this.activity, "cardupload").get(index) == null) {
                    this.activity.sessionStore.putString("bmp", "null");
                }
                else {
                    Bitmap bitmap = BitmapFactory.decodeFile(((File) DashboardHelper.loadSerializedList(this.activity, "cardupload").get(index)).getPath());
                    this.activity.frontImageBitmaps.add(bitmap);
                }

                ++index;
            }

            if(this.activity.frontImageBitmaps != null && this.activity.frontImageBitmaps.size() > 0) {
                if(PrefsHelper.matches(this.activity.sessionStore, "", "")) {
                    this.activity.sessionStore.putString("bmp", "");
                    Bitmap merged = WhitelistApprovalActivity.mergeBitmaps(this.activity, this.activity.frontImageBitmaps);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    merged.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    this.activity.frontImageFile = FileUtils.getFile(this.activity, Uri.parse(MediaStore.Images.Media.insertImage(this.activity.getContentResolver(), merged, "IMG_" + Calendar.getInstance().getTime(), null)));
                    this.activity.uploadedDocument = new FileBody(this.activity.frontImageFile);
                    if(this.activity.frontImageFile != null) {
                        this.activity.logo5View.setVisibility(View.VISIBLE);
                        com.bumptech.glide.Glide.with(this.activity).load(new File(this.activity.frontImageFile, "")).into(this.activity.logo5View);
                    }

                    this.activity.aadhaarSheet.dismiss();
                    return;
                }

                this.activity.sessionStore.putString("bmp", "");
                Toast.makeText(this.activity, "Please Upload Both Front and Back Imagessssssssssssss", Toast.LENGTH_SHORT).show();
                return;
            }

            Toast.makeText(this.activity, "Please Upload Both Front and Back Images", Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
