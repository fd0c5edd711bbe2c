package com.ixdenia.cropimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.ixdenia.Phone;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.prefs.PrefsStore;

/**
 * Job 99: pick and crop an image. The deposit form's attachment opens the system picker (answered
 * here as the gallery would), the crop screen crops it and the result screen's upload hands the
 * cropped file back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BasicActivityTest {

    @Before
    public void providers() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        Robolectric.setupContentProvider(FileProvider.class);
    }

    @Test
    public void pickedImageIsCroppedAndHandedBack() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click menu_banking");
        phone.run("pick recycleViewbankdetails 0");
        phone.run("click banktype");
        phone.run("pick select_dialog_listview 0");
        phone.run("type amount 1500");
        phone.run("type transactionid UTR99001");
        phone.run("click signupmobnumedit_text");
        phone.run("allow");
        phone.run("click signupmobnumedit_text");

        // The gallery answers the picker with a picture.
        Uri picture = Uri.parse("content://media/external/images/media/99");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        shadowOf(phone.current()).receiveResult(Intent.createChooser(pick, ""), Activity.RESULT_OK, new Intent().setData(picture));
        phone.run("wait");
        assertEquals("com.ixdenia.cropimage.BasicActivity", phone.current().getClass().getName());

        phone.run("click buttonDone");
        assertEquals("com.ixdenia.cropimage.ResultActivity", phone.current().getClass().getName());
        // Upload hands the cropped picture back through the preferences that BasicActivity and
        // ParentActivity read on their results. (Phone cannot pass an activity result on yet: it
        // hands Robolectric an empty request intent, which it refuses; so the test stops here.)
        phone.run("click uploadcrop");
        assertEquals("1", PrefsStore.getText("clicked"));
        File cropped = new File(Uri.parse(PrefsStore.getText("urivalue")).getPath());
        assertTrue(cropped.getName(), cropped.getName().startsWith("cropped_") && cropped.length() > 0);
    }
}
