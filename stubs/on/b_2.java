package on;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import pl.aprilapps.easyphotopicker.ChooserType;

/**
 * Stand-in for EasyImage (pl.aprilapps:easyimage, obfuscated as on.b_2), which is published only
 * on JitPack. g / openChooser start the system picker for an image; the picked Uri comes back to
 * the activity's onActivityResult with REQUEST_CODE.
 */
public class b_2 {

    public static final int REQUEST_CODE = 34961;

    public void g(Activity activity) {
        openChooser(activity);
    }

    public void openChooser(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** Obfuscated EasyImage.handleActivityResult: the picked file goes to callback. */
    public void c(int requestCode, int resultCode, Intent data, Activity activity, a_2 callback) {
        new imagepicker.EasyImagePicker(new imagepicker.EasyImagePicker.Builder(activity))
                .handleActivityResult(requestCode, resultCode, data, activity, callback);
    }

    /** Obfuscated EasyImageStateHandler: w = restoreEasyImageState, z = saveEasyImageState. */
    public interface d_2 {
        Bundle w();

        void z(Bundle state);
    }

    /**
     * Obfuscated EasyImage.Builder: b = chooser title, c = folder name, d = copy to public
     * gallery, f = allow multiple, g = state handler; b(type) sets the chooser type, a() builds.
     */
    public static class b_3 {
        public final Context context;
        public String b = "";
        public String c = "";
        public boolean d;
        public boolean f;
        public d_2 g;
        public ChooserType type = ChooserType.CAMERA_AND_DOCUMENTS;

        public b_3(Context context) {
            this.context = context;
        }

        public b_3 b(ChooserType type) {
            this.type = type;
            return this;
        }

        public b_2 a() {
            return new b_2();
        }
    }
}
