package imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import pl.aprilapps.easyphotopicker.ChooserType;
import pl.aprilapps.easyphotopicker.MediaFile;

/**
 * Stand-in for EasyImage (pl.aprilapps.easyphotopicker, served only from JitPack). openChooser
 * asks the system for an image document; handleActivityResult copies what came back into the
 * cache folder and hands it on as a MediaFile.
 */
public class EasyImagePicker {
    public static final int REQUEST_PICK = 34961;

    public final Context context;
    public final String chooserTitle;
    public final boolean allowMultiple;
    public final ChooserType chooserType;
    public final StateHandler stateHandler;

    public EasyImagePicker(Builder builder) {
        this.context = builder.context;
        this.chooserTitle = builder.chooserTitle;
        this.allowMultiple = builder.allowMultiple;
        this.chooserType = builder.chooserType;
        this.stateHandler = builder.stateHandler;
    }

    /** Keeps the picker's state in the host across recreation. */
    public interface StateHandler {
        Bundle getImageState();

        void setImageState(Bundle state);
    }

    /** The state-keeping host under the names some callers use. */
    public interface ImagePickerHost {
        Bundle getEasyImageState();

        void setEasyImageState(Bundle state);
    }

    /** Builder under the names some callers use (copyToGallery, host). */
    public static class EasyImageBuilder extends Builder {
        public boolean copyToGallery;
        public ImagePickerHost host;

        public EasyImageBuilder(Context context) {
            super(context);
        }
    }

    public static class Builder {
        public final Context context;
        public String chooserTitle = "";
        public boolean allowMultiple;
        public String folderName = "";
        public boolean copyToPublicGallery;
        public StateHandler stateHandler;
        public ChooserType chooserType = ChooserType.CAMERA_AND_DOCUMENTS;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setChooserType(ChooserType type) {
            this.chooserType = type;
            return this;
        }

        public EasyImagePicker build() {
            return new EasyImagePicker(this);
        }
    }

    public void openChooser(Activity activity) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        activity.startActivityForResult(Intent.createChooser(pick, chooserTitle), REQUEST_PICK);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, EasyImageCallback callback) {
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            callback.onCanceled();
            return;
        }
        try {
            Uri uri = data.getData();
            File dir = new File(activity.getCacheDir(), "EasyImage");
            dir.mkdirs();
            File file = new File(dir, "picked_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = activity.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            callback.onMediaFilesPicked(new MediaFile[]{new MediaFile(uri, file)});
        } catch (Exception e) {
            callback.onImagePickerError(e);
        }
    }
}
