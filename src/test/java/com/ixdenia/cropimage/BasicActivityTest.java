package com.ixdenia.cropimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdenia.ParentActivity;
import com.ixdenia.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Pick and crop an image. The deposit form's attachment opens the system picker (the
 * phone's gallery answers it), the crop screen picks a document of its own, crops it, and the
 * result screen's upload hands the cropped picture back to the form.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BasicActivityTest {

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
        assertEquals(BasicActivity.class, phone.current().getClass());
        phone.run("click buttonPickImage");
        phone.run("allow");
        phone.run("click buttonPickImage");
        phone.run("click buttonDone");
        assertEquals(ResultActivity.class, phone.current().getClass());
        String screen = phone.run("click uploadcrop");
        assertEquals(ParentActivity.class, phone.current().getClass());
        assertTrue(screen, screen.contains("transactionid Edittext_ipay [UTR99001]"));
        assertTrue(ParentActivity.fileBody.getFile().getName(), ParentActivity.fileBody.getFile().getName().startsWith("cropped_"));
    }
}
