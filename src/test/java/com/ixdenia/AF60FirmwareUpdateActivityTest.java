package com.ixdenia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import bluetooth2.Af60sReader;
import com.ralvario.finosdk.activity.AF60FirmwareUpdateActivity;
import com.ralvario.finosdk.helpers.AppConstants;

/**
 * The card-reader firmware screen, opened by intent with the reader's name and address, connects to
 * the AF60S reader, shows its firmware version next to the bundled one and sends the bundled image on update;
 * the reader restarts on it and drops its link, and the screen opened again shows the new version. It runs as
 * one test, since the SDK's reader link (BlueManager) lives on in static fields, listening to the application
 * it first opened on: the reader that isn't there is tried first, before the paired reader's link is up.
 */
@RunWith(RobolectricTestRunner.class)
public class AF60FirmwareUpdateActivityTest {

    /** Opens the screen for the paired reader and waits until the reader's version is shown. */
    private static String open(Phone phone) throws Exception {
        phone.run("start " + AF60FirmwareUpdateActivity.class.getName()
                + " name=" + Af60sReader.NAME + " address=" + Af60sReader.ADDRESS);
        // The screen connects a second after it opens.
        phone.run("wait 1");
        return waitFor(phone, "AF60S_V1.0.");
    }

    private static String waitFor(Phone phone, String text) throws Exception {
        String screen = phone.run("wait");
        for (int i = 0; i < 10 && !screen.contains(text); i++) {
            screen = phone.run("wait");
        }
        return screen;
    }

    @Test
    public void updateSendsTheBundledFirmwareToTheReader() throws Exception {
        Phone phone = Phone.retailer();
        // A screen opened for an address no reader answers: pairing fails, and the screen says so.
        phone.run("start " + AF60FirmwareUpdateActivity.class.getName()
                + " name=" + Af60sReader.NAME + " address=00:11:22:33:44:99");
        String screen = phone.run("wait 30");
        assertTrue(screen, screen.contains("-- toast \"Please Connect Device \"") && !screen.contains("Connection af60s"));
        phone.run("back");

        Af60sReader.setVersion("AF60S_V1.0.5");
        // The firmware file the app ships: a 45056-byte header, then the image for the reader.
        byte[] file = phone.current().getAssets().open(AppConstants.watchFirmwarePath).readAllBytes();
        screen = open(phone);
        assertTrue(screen, screen.contains("\"AF60S_V1.0.5\"") && screen.contains("\"AF60S_V1.0.6\""));
        screen = phone.run("click btnUpdateFirmware");
        assertTrue(screen, screen.contains("Current Firmware Version: AF60S_V1.0.5"));
        phone.run("click Yes");
        waitFor(phone, "== " + ParentActivity.class.getName());
        assertTrue(ShadowToast.showedToast("Firmware Updated Successfuly.."));
        assertNotEquals(AF60FirmwareUpdateActivity.class, phone.current().getClass());
        assertArrayEquals(Arrays.copyOfRange(file, 45056, file.length), Af60sReader.installed());
        // The reader restarted on the new image and dropped its link: the screen opened again connects anew.
        screen = open(phone);
        assertTrue(screen, screen.contains("txtCurrentFirmwareVersion MaterialTextView \"AF60S_V1.0.6\""));
    }
}
