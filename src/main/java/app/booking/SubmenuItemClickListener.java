/*
 * Opens PhotoViewActivity at the tapped image, passing the package activity's imageList as
 * photo_array and the view's tag as the start position.
 */
package app.booking;

import android.content.Intent;
import android.view.View;

import com.ixdenia.Packages.PackageActivity;
import com.ixdenia.Packages.PhotoViewActivity;

import java.util.ArrayList;

public final class SubmenuItemClickListener implements View.OnClickListener {
    public final PackageActivity activity;

    @Override
    public final void onClick(View view) {
        // The tag must be an Integer or unset. An unset tag opens the first photo, and any other
        // type throws ClassCastException.
        Integer pos = (Integer) view.getTag();
        int num = pos == null ? 0 : pos;
        Intent intent = new Intent(this.activity, PhotoViewActivity.class);
        ArrayList galleryContent = new ArrayList();
        intent.putExtra("photo_array", this.activity.imageList);
        intent.putExtra("position", num);
        intent.putExtra("imageBaseURL", "");
        this.activity.startActivity(intent);
    }

    public SubmenuItemClickListener(PackageActivity packageActivity) {
        this.activity = packageActivity;
    }
}
