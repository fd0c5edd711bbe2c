package app.prefs;

import java.util.ArrayList;
import com.ixdenia.model.NotificationItem;
import reflect.TypeToken;

/** Gson type of the stored dashboard menu (DashboardHelper reads it back from prefs with this). */
public class NotificationListType extends TypeToken<ArrayList<NotificationItem>> {
}
