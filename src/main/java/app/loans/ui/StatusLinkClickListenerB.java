/*
 * Handles a tap on a report row cell. When the cell's key is status, ignoring case, it stores that
 * row's linkurl under otp_link and opens the link. A broswer value of OUT sends linkurl to a
 * browser tab coloured with the accent colour. Any other value, or no broswer key at all, starts
 * SloansUrlActivity. The row is fetched from adapter.rows at click time by the position captured
 * at construction.
 */
package app.loans.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.ixdenia.Loans.SloansUrlActivity;
import com.ixdenia.R;

import java.util.Map;
import androidx.core.content.ContextCompat;
import browser.TabIntent;
import browser.ColorParams;

/**
 * Click listener for status link
 */
public final class StatusLinkClickListenerB implements View.OnClickListener {

    public final SloansReportAdapter adapter;
    public final int position;
    /**
     * Only the key of this cell entry is read, and the cast below requires that key to be a
     * String.
     */
    public final Map.Entry entry;

    public StatusLinkClickListenerB(SloansReportAdapter adapter, int position, Map.Entry entry) {
        this.adapter = adapter;
        this.position = position;
        this.entry = entry;
    }

    @Override
    public void onClick(View view) {
        // The adapter's current row changes on every tap, before the key is checked, including
        // taps on non-status cells.
        adapter.currentRow = adapter.rows.get(position);
        // A case-insensitive match accepts status, Status or STATUS, and any other key ends the
        // click here.
        if (((String) entry.getKey()).equalsIgnoreCase("status")) {
            String linkUrl = adapter.currentRow.get("linkurl");
            adapter.helper.putString("otp_link", linkUrl);

            // The lookup uses the key broswer exactly as written, and the value comparison is
            // case-sensitive, so Out leads to SloansUrlActivity.
            if (adapter.currentRow.containsKey("broswer")) {
                if (adapter.currentRow.get("broswer").equals("OUT")) {
                    final String url = adapter.currentRow.get("linkurl");
                    final TabIntent.Builder builder = new TabIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(
                            adapter.context, R.color.colorAccent));
                    final Intent intent1 = new Intent("android.intent.action.VIEW");
                    final ColorParams color = new ColorParams();
                    if (!intent1.hasExtra("android.support.customtabs.extra.SESSION")) {
                        androidx.recyclerview.widget.RowSteps.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent1);
                    }
                    intent1.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    final Integer toolbarColor = color.toolbarColor;
                    final Bundle extras = new Bundle();
                    if (toolbarColor != null) {
                        extras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                    }
                    final TabIntent customTabsIntent = androidx.recyclerview.widget.ListSteps.buildTabIntent(intent1, extras, "androidx.browser.customtabs.extra.SHARE_STATE", 0, intent1);
                    BitmapFactory.decodeResource(adapter.context.getResources(), R.drawable.starcommunicationslogo);
                    customTabsIntent.intent.setData(Uri.parse(adapter.currentRow.get("linkurl")));
                    builder.applyDefaults();
                    // The tab launched is the one built from builder, with the accent toolbar
                    // colour, and it opens url, which is the linkurl saved above.
                    final TabIntent customTabs = builder.build();
                    customTabs.launchUrl(adapter.context, Uri.parse(url));
                } else {
                    // Every broswer value except OUT opens the same in-app activity as a row that
                    // has no such key.
                    Intent intent = new Intent(adapter.context, SloansUrlActivity.class);
                    adapter.context.startActivity(intent);
                }
            } else {
                Intent intent = new Intent(adapter.context, SloansUrlActivity.class);
                adapter.context.startActivity(intent);
            }
        }
    }
}
