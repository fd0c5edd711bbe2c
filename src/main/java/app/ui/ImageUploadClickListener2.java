/*
 * Responds to a click on an image-upload row by reading the fragment's serialized "imageupload"
 * list through its helper and taking the File at this listener's position.
 */
package app.ui;

import android.view.View;

import com.ixdenia.fragment.SignInfragment;

import java.io.File;

public final class ImageUploadClickListener2 implements View.OnClickListener {

    public final SignInfragment fragment;
    public final int position;


    public ImageUploadClickListener2(SignInfragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        File file=null,file2=null;
        SignInfragment sf = this.fragment;
        file=(File) sf.helper.loadSerializedList(this.fragment,"imageupload").get(this.position);
        file2=new File(file,"");

    }
}
