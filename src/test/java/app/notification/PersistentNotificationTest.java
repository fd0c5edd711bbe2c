package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.ixdenia.Phone;
import com.ixdenia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 10: the status-bar shortcut notification. Ticking a service in My Account's quick access
 * panel posts the ongoing notification with that tile; the tile opens the service after the PIN.
 */
@RunWith(RobolectricTestRunner.class)
public class PersistentNotificationTest {

    @Test
    public void quickAccessTileIsPostedAndOpensItsService() throws Exception {
        Phone phone = Phone.retailer();
        phone.run("click menu_profile");
        phone.run("click quickaccesspanellayout");
        phone.run("pick select_dialog_listview 1");
        phone.run("click DONE");

        Application app = RuntimeEnvironment.getApplication();
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1291);
        assertNotNull(posted);
        assertTrue((posted.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        View tiles = posted.contentView.apply(app, new FrameLayout(app));
        assertEquals(View.GONE, tiles.findViewById(R.id.electricity).getVisibility());
        View dth = tiles.findViewById(R.id.dthLayout);
        assertEquals(View.VISIBLE, dth.getVisibility());

        dth.performClick();
        phone.run("wait");
        assertEquals("com.ixdenia.NotificationPinProcessActivity", phone.current().getClass().getName());
        String screen = phone.run("type pinview 1234");
        assertEquals("com.ixdenia.ServiceProviderActivity", phone.current().getClass().getName());
        assertTrue(screen, screen.contains("\"DTH\""));
    }
}
