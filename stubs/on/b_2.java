package on;

import android.app.Activity;
import android.content.Intent;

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
}
