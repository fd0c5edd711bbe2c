/*
 * Shows a beta-update screen whose title, comma-separated change list and download URL come from
 * the PrefsStore keys "title", "description" and "betaupdate". onCreateView builds everything: it
 * registers a download-complete receiver on the host activity, wires the download and open
 * buttons, fills descriptionContainer with one bullet row per description entry, and sets which
 * buttons are visible. The download button warns when the beta package is already installed and
 * otherwise opens the stored URL in a browser tab, while the open button launches that package.
 * When a URL is stored, a Handler re-checks every five seconds whether the package is installed
 * and shows or hides the open button to match. onDestroyView unregisters the receiver and
 * onDestroy removes the pending check.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.notification.DeviceUtils;
import app.prefs.PrefsStore;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import util.PrefsHelper;
import androidx.core.content.ContextCompat;
import browser.TabIntent;
import browser.ColorParams;

public class BetaUpdateFragment extends Fragment {
    /**
     * Created and registered for DownloadManager.ACTION_DOWNLOAD_COMPLETE in onCreateView, then
     * unregistered and set back to null in onDestroyView.
     */
    public DownloadCompleteReceiver4 downloadReceiver;

    public static final int defaultCode = 0;
    public Button_ipay downloadButton;
    public Button_ipay deleteButton;
    public Button_ipay openButton;
    public PrefsStore prefs;

    public TextView titleView;
    public TextView noDataView;

    public RelativeLayout betaLayout;

    public LinearLayout descriptionContainer;

    /**
     * Holds the "description" pref split on commas; each non-empty piece becomes one bullet row in
     * descriptionContainer.
     */
    public String[] descriptions;

    /**
     * Only created when the "betaupdate" pref is non-empty, so it stays null on screens without a
     * download URL.
     */
    public Handler handler;
    /**
     * Reposts itself on the handler, so it keeps running every five seconds until onDestroy
     * removes it.
     */
    public Runnable updateRunnable;

    public BetaUpdateFragment() {
        // Required empty public constructor
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.betaupdate, container, false);
        downloadButton = view.findViewById(R.id.downloadapp);
        deleteButton = view.findViewById(R.id.deleteapp);
        openButton = view.findViewById(R.id.openapp);
        prefs = new PrefsStore(getActivity());
        descriptionContainer = view.findViewById(R.id.ll_what_new);
        titleView = view.findViewById(R.id.betatitle);
        noDataView = view.findViewById(R.id.nodatafound);
        betaLayout = view.findViewById(R.id.betalayout);

        String manufacturer = Build.MODEL;
        String versionCode = Build.MANUFACTURER;
        DeviceUtils.getVersionName(getActivity());


        // The receiver is registered on the host activity rather than the fragment, so
        // onDestroyView must unregister it through the same activity or it outlives this view.
        downloadReceiver = new DownloadCompleteReceiver4(this);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            getActivity().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
        } else {
            getActivity().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An installed beta package blocks the download and shows a dialog asking the user
                // to delete it first.
                if (isBetaAppInstalled()) {
                    AlertDialog.Builder builder;
                    builder = new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme);
                    builder.setTitle("");
                    builder.setMessage("Please Delete Previous App and Download Again...");
                    builder.setPositiveButton(getString(android.R.string.ok), new NoOpDialogListener());
                    builder.setNegativeButton(getString(android.R.string.cancel), new DialogDismissListener3());
                    AlertDialog alert = builder.create();
                    alert.show();
                } else {
                    // The URL stored under "betaupdate" is the page opened at the end of this
                    // branch.
                    String ipurl = prefs.getText("betaupdate");
                    TabIntent.Builder builder = new TabIntent.Builder();
                    // The builder gets the accent color for its toolbar before build() is called.
                    builder.setToolbarColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    ColorParams params = new ColorParams();
                    if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                        androidx.recyclerview.widget.RowSteps.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                    }
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

                    Integer color = params.toolbarColor;
                    Bundle bundle = new Bundle();
                    if (color != null) {
                        bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", color);
                    }

                    TabIntent customTabsIntent = androidx.recyclerview.widget.ListSteps.buildTabIntent(intent, bundle, "androidx.browser.customtabs.extra.SHARE_STATE", 0, intent);

                    BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.starcommunicationslogo);
                    Uri packageUri = androidx.emoji2.text.flatbuffer.RequestParamSteps.prefUri(prefs, "betaupdate");
                    Intent actionIntent = customTabsIntent.intent;
                    actionIntent.setData(packageUri);
                    PendingIntent.getActivity(getActivity(), 100, actionIntent, PendingIntent.FLAG_IMMUTABLE);

                    // All builder settings are applied before build(), so the tab launched below
                    // carries the toolbar color and defaults.
                    builder.applyDefaults();

                    TabIntent tabsIntent = builder.build();
                    // The stored text is parsed as a Uri and opened in the host activity.
                    tabsIntent.launchUrl(getActivity(), Uri.parse(ipurl));
                }
            }
        });


        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBetaAppInstalled()) {
                    // The package name is fixed, so this only works for that one beta app.
                    Intent launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage("com.mystarecbeta");
                    if (launchIntent != null) {
                        startActivity(launchIntent);//null pointer check in case package name was not found
                    }
                }
            }
        });
        // The beta layout is always shown and the no-data view always hidden, whatever the prefs
        // contain.
        betaLayout.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
        String description = prefs.getText("description");
        // String.split drops trailing empty strings but keeps inner ones; for example "Fix A,,Fix
        // *B*" gives "Fix A", "" and "Fix *B*", and the empty entry is skipped below.
        descriptions = description.split(",");
        androidx.fragment.app.ViewSteps.showPref(prefs, "title", titleView);
        for (String desc : descriptions) {

            if (!desc.equals("")) {
                TextView textView = new TextView(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );


                // setMargins takes pixels, so each row gets 5 px above and below regardless of
                // screen density.
                layoutParams.setMargins(0, 5, 0, 5);


                textView.setLayoutParams(layoutParams);
                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                // Every asterisk is removed, so "Fix *B*" shows as a colored bullet, a tab and
                // "Fix B"; the rest of the text still goes through Html.fromHtml and is read as
                // HTML.
                String coloredText = "<font color='#0000b3'> ● </font>" + "\t" + desc.replace("*", "");
                textView.setText(Html.fromHtml(coloredText));
                descriptionContainer.addView(textView);
            }
        }
        // With no download URL stored, all three buttons are hidden and the five-second check is
        // never started.
        if (PrefsHelper.textEquals(prefs, "betaupdate", "")) {
            downloadButton.setVisibility(View.GONE);
            openButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);

        } else {
            downloadButton.setVisibility(View.VISIBLE);
            // The open button gets its first state right away; later changes, such as an install
            // that finishes while the screen is open, are picked up by the repeating check.
            if (isBetaAppInstalled()) {
                openButton.setVisibility(View.VISIBLE);
            } else {
                openButton.setVisibility(View.GONE);
            }
            deleteButton.setVisibility(View.GONE);

            handler = new Handler();
            updateRunnable = new Runnable() {
                @Override
                public void run() {
                    // Reposting happens before the check, so the loop continues even if the check
                    // below throws.
                    handler.postDelayed(updateRunnable, 5000);
                    if (isBetaAppInstalled()) {
                        openButton.setVisibility(View.VISIBLE);
                    } else {
                        openButton.setVisibility(View.GONE);
                    }
                    deleteButton.setVisibility(View.GONE);
                }
            };
            // The first repeat check runs five seconds after the view is created.
            handler.postDelayed(updateRunnable, 5000);
        }


        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The null check together with resetting the field afterwards stops a second onDestroyView
        // from unregistering the same receiver twice.
        if (downloadReceiver != null) {
            getActivity().unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The handler is null when no download URL was stored, since no check was ever posted.
        if (handler != null) {
            handler.removeCallbacks(updateRunnable);
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, so reaching the
     * return means it is installed; the GET_ACTIVITIES flag only changes what the ignored result
     * contains.
     */
    public final boolean isBetaAppInstalled() {
        PackageManager pm = getActivity().getPackageManager();

        try {
            pm.getPackageInfo("com.mystarecbeta", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // The package is not installed
            return false;
        }
    }
}
