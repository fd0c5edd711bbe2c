/*
 * On click, reloads the list stored under the key "imageupload" through the fragment's helper and
 * takes the entry at the position fixed when the listener was built.
 */
package app.ui;

import android.view.View;

import com.ixdenia.fragment.SignInfragment;

import java.io.File;

public final class ImageUploadClickListener
    implements android.view.View.OnClickListener
{

    public final SignInfragment fragment;
    public final int position;

    @Override
    public final void onClick(View view)
    {
        SignInfragment signinfragment = fragment;
        // The entry is cast to File, so a different type stored at this position fails with a
        // ClassCastException.
        File file = (File)signinfragment.helper.loadSerializedList(signinfragment, "imageupload").get(position);
        new File(file, "");
    }

    public ImageUploadClickListener(SignInfragment signinfragment, int i)
    {
        fragment = signinfragment;
        position = i;
    }
}
