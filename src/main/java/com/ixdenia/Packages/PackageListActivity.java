/*
 * Lists holiday package groups and lets the user flip their order by duration. onCreate wires the
 * toolbar, sort buttons and title, shows a wait dialog, then queues a "package_groups" request
 * whose callback receives this activity. The packages list, adapter and recyclerView are public so
 * SortButtonListener and the comparators can sort the data and refresh the view in place. When the
 * launching intent asks for a popup, a dialog shows its body or message text.
 */
package com.ixdenia.Packages;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import app.booking.PackageListAdapter;
import app.booking.PackageListResponseCallback;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;

import resources.DrawableUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class PackageListActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public PackageListAdapter adapter;
    public PrefsStore requestHelper;
    /**
     * Sorted in place by SortButtonListener; it starts empty here.
     */
    public ArrayList<HashMap<String, String>> packages;
    public RadioButton durationSortButton, priceSortButton;
    /**
     * A click counter whose parity picks the next sort direction: even gives descending, odd gives
     * ascending.
     */
    public int sortCount = 0;
    public DashboardHelper messageHelper;
    public String message;
    public Toolbar toolbar;
    public FontTextView titleView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.packagelistactivity);
        requestHelper = new PrefsStore(this);
        packages = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.memberDetailsRecyclerView);
        messageHelper = new DashboardHelper(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        titleView = (FontTextView) findViewById(R.id.toolbar_title);
        durationSortButton = (RadioButton) findViewById(R.id.rbHolidayDurationSort);
        priceSortButton = (RadioButton) findViewById(R.id.rbHolidayPriceSort);
        // The down arrow shows before any sort, and the first click keeps a downward arrow because
        // it sorts descending.
        durationSortButton.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(this, R.drawable.down), null);
        if (getIntent().getExtras()!=null&&getIntent().getExtras().containsKey("message")&&getIntent().getExtras().containsKey("type")){
            getIntent().getExtras().get("message");
            getIntent().getExtras().get("type");
            (getIntent().getExtras().containsKey("main_picture") ? getIntent().getExtras().get("main_picture") : "")
                    .toString().equals("");
            }
            durationSortButton.setOnClickListener(new SortButtonListener(this));
            // Price sorting is inert because its listener ignores clicks.
            priceSortButton.setOnClickListener(new NoOpClickListener());
            titleView.setText("Travel - Holidays - Packages");
            // Tapping the toolbar closes the screen.
            toolbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            // The wait dialog is shown before the request, and this class never dismisses it.
            DialogManager.getInstance().showInfo(PackageListActivity.this, "Please Wait", "While Processing");
            // The request parameters mix fixed values with entries routed through the PrefsStore
            // helpers. The final helper call returns the service whose getResponse result is
            // enqueued, so the reply arrives asynchronously in PackageListResponseCallback.
            HashMap params = new HashMap<>();
            params.put("type", "package_groups");
            RequestParamSteps.putPrefAndValue(requestHelper, "userid", params, "userid", "eDevice", "ANDROID");
            params.put("admin_id", "10001");
            params.put("appversion", "2.8.9");
            params.put("appversioncode", DashboardHelper.requestCode);
            FormSteps.putPref(requestHelper, "roleid", params, "roleid");
            FormSteps.putPref(requestHelper, "token", params, "token");
            FormSteps.putPref(requestHelper, "network1", params, "network1");
            FormSteps.putPref(requestHelper, "network2", params, "network2");
            FormSteps.putPref(requestHelper, "networktype", params, "networktype");
            FormSteps.putPref(requestHelper, "latitude", params, "latitude");
            RequestSteps.putPrefAndCreate(requestHelper, "longitude", params, "longitude", ApiService.class).
                    getResponse(params)
                    .enqueue(new PackageListResponseCallback(PackageListActivity.this));

            // For alerting message
            if (getIntent().getExtras() != null &&
                    getIntent().getExtras().containsKey("popup") &&
                    (getIntent().getStringExtra("popup").equals("") ||
                            getIntent().getStringExtra("popup").equals("Yes"))) {
                // Reached only when popup is empty or "Yes". Body takes priority over message, and
                // with neither key no dialog appears.
                if (getIntent().getExtras().containsKey("body")) {
                    messageHelper.showPrettyDialog(getIntent().getStringExtra("body"));
                } else if (getIntent().getExtras().containsKey("message")) {
                    messageHelper.showPrettyDialog(getIntent().getStringExtra("message"));
                }
            }

        }
}
