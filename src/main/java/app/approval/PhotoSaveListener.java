package app.approval;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class PhotoSaveListener implements View.OnClickListener {
    public final BankDetailsFragment dialogFragment;

    public PhotoSaveListener(BankDetailsFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!BankDetailsFragment.hasStoragePermission(this.dialogFragment)) {
                this.dialogFragment.getActivity().requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 102);
                return;
            }
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
            Bitmap bmp = BankDetailsFragment.downloadBitmap(this.dialogFragment.fileUrl);
            try {
                this.dialogFragment.downloadDir = new File(Environment.getExternalStorageDirectory() + "/StarECBook");
                if (!this.dialogFragment.downloadDir.exists()) {
                    this.dialogFragment.downloadDir.mkdirs();
                }
                this.dialogFragment.downloadPath = this.dialogFragment.downloadDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
                FileOutputStream fileOutputStream = new FileOutputStream(this.dialogFragment.downloadPath);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Toast.makeText(this.dialogFragment.getActivity(), "Photo Saved in Device", Toast.LENGTH_SHORT).show();
            return;
        }
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        Bitmap bmp2 = BankDetailsFragment.downloadBitmap(this.dialogFragment.fileUrl);
        try {
            this.dialogFragment.downloadDir = new File(Environment.getExternalStorageDirectory() + "/StarECBook");
            if (!this.dialogFragment.downloadDir.exists()) {
                this.dialogFragment.downloadDir.mkdirs();
            }
            this.dialogFragment.downloadPath = this.dialogFragment.downloadDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
            FileOutputStream fileOutputStream2 = new FileOutputStream(this.dialogFragment.downloadPath);
            bmp2.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream2);
            fileOutputStream2.flush();
            fileOutputStream2.close();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        this.dialogFragment.getClass();
        throw null;
    }
}
