/*
 * Opens one child entry's update URL in a browser custom tab whose toolbar uses the app's accent
 * colour. The entry is found by loading the stored "matmselection" list, taking the group at the
 * activity's selectedMenuIndex, and then the child at this listener's position. An empty URL shows
 * a "No Updates Found" toast instead of opening anything. The list is reloaded for each later read
 * of that URL.
 */
package app.matm;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.prefs.DashboardHelper;
import com.ixdenia.R;
import com.ixdenia.matm.MatmActivity;
import com.ixdenia.model.FormField;

import java.util.ArrayList;
import androidx.core.content.ContextCompat;
import browser.TabIntent;
import browser.ColorParams;

public final class UpdateLinkClickListener implements View.OnClickListener {
    public final MatmActivity activity;
    /**
     * Index of the child entry within the selected menu group, fixed when the listener is created.
     */
    public final int position;

    // Opens the selected item's update link in a custom tab
    @Override
    public final void onClick(View view) {
        ArrayList<FormField> selections = DashboardHelper.loadTransactionList("matmselection");
        MatmActivity activity = this.activity;
        ArrayList<FormField> items = selections.get(activity.selectedMenuIndex).children;
        int position = this.position;
        // Both selectedMenuIndex and position must fall inside their lists, because get is called
        // on each without a bounds check.
        if (items.get(position).url.equals("")) {
            Toast.makeText(activity, "No Updates Found", Toast.LENGTH_SHORT).show();
        } else {
            // The URL is read again from a fresh load of the list rather than reusing the entry
            // checked above.
            String url = DashboardHelper.loadTransactionList("matmselection").get(activity.selectedMenuIndex).children.get(position).url;
            TabIntent.Builder builder = new TabIntent.Builder();
            // The toolbar takes the app's colorAccent resource, resolved against the activity's
            // theme.
            builder.setToolbarColor(ContextCompat.getColor(activity, R.color.colorAccent));
            Intent intent = new Intent("android.intent.action.VIEW");
            ColorParams colorParams = new ColorParams();
            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                androidx.recyclerview.widget.RowSteps.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
            }
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            Integer toolbarColor = colorParams.toolbarColor;
            Bundle bundle = new Bundle();
            if (toolbarColor != null) {
                bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
            }
            TabIntent customTabsIntent = androidx.recyclerview.widget.ListSteps.buildTabIntent(intent, bundle,
                    "androidx.browser.customtabs.extra.SHARE_STATE", 0, intent);
            BitmapFactory.decodeResource(activity.getResources(), R.drawable.starcommunicationslogo);
            Uri uri = Uri.parse(DashboardHelper.loadTransactionList("matmselection").get(activity.selectedMenuIndex).children.get(position).url);
            Intent launchIntent = customTabsIntent.intent;
            launchIntent.setData(uri);
            PendingIntent.getActivity(activity, 100, launchIntent, PendingIntent.FLAG_IMMUTABLE);
            builder.applyDefaults();
            // The tab is opened by the builder configured with colorAccent and its defaults, using
            // the activity as context and the url read above.
            builder.build().launchUrl(activity, Uri.parse(url));
        }

    }

    public UpdateLinkClickListener(MatmActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
}
