/*
 * Starts the fingerprint scanner service chosen in SmoneyTabActivity when its view is clicked. It
 * reads pendingValue, which DeviceSelectListener fills from the spinner, and maps each recognized
 * value to one service package. If SmoneyTabActivity.isPackageInstalled reports that package
 * missing, it opens the package's store page and stops. Otherwise it sends the RD service INFO
 * action to that package through startActivityForResult with request code 10, so the reply reaches
 * the activity's result handling. One value has a second install path, which can open a download
 * address kept in preferences in a browser tab.
 */
package app.beneficiary;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.helpers.PrefsHelper;
import app.prefs.PrefsStore;
import com.ixdenia.R;
import com.ixdenia.smoney.SmoneyTabActivity;
import androidx.core.content.ContextCompat;
import browser.TabIntent;
import browser.ColorParams;

public final class ScannerLaunchListener implements View.OnClickListener {

    /**
     * Activity that supplies the selection, the spinner and the preferences, and that starts every
     * intent sent here.
     */
    public final SmoneyTabActivity activity;

    public ScannerLaunchListener(SmoneyTabActivity activity) {
        this.activity = activity;
    }

    /**
     * Each branch assigns packageName and, unless it returns early, intent. Both are then used by
     * the shared launch at the end.
     */
    @Override
    public final void onClick(View view) {
        String packageName;
        Intent intent;
        // This local copy is used only for the empty check. The branches below read
        // activity.pendingValue again, which holds the same value during this call.
        String pendingValue = activity.pendingValue;
        // Nothing has been chosen yet. Null and empty give the same prompt, and no intent is sent.
        if (pendingValue == null || pendingValue.equals("")) {
            Toast.makeText(activity, "Please Select Device", Toast.LENGTH_SHORT).show();
            return;
        }
        // Each scanner needs its RD service app; open the store when it is missing
        if (activity.pendingValue.equals("MFS100")) {
            // Each branch repeats the same three steps. It names the package, opens the package's
            // store page if it is not installed, and otherwise builds the INFO intent for the
            // shared launch.
            packageName = "com.mantra.rdservice";
            if (!SmoneyTabActivity.isPackageInstalled(activity, "com.mantra.rdservice")) {
                activity.getPackageName();
                try {
                    // The market scheme needs a store app. If none can take it,
                    // ActivityNotFoundException sends the same id to the web store page. Either
                    // way the click ends without starting the scanner, so the user must tap again
                    // after installing.
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=com.mantra.rdservice")));
                    return;
                } catch (android.content.ActivityNotFoundException notFound) {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=com.mantra.rdservice")));
                    return;
                }
            }
            try {
                // Only the action is set here; the target package is added by the shared launch
                // below.
                intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
            } catch (android.content.ActivityNotFoundException ignored) {
                return;
            }
        } else if (activity.pendingValue.equals("MFS100L1")) {
            packageName = "com.mantra.mfs110.rdservice";
            if (!SmoneyTabActivity.isPackageInstalled(activity, "com.mantra.mfs110.rdservice")) {
                activity.getPackageName();
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=com.mantra.mfs110.rdservice")));
                    return;
                } catch (android.content.ActivityNotFoundException notFound) {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=com.mantra.mfs110.rdservice")));
                    return;
                }
            }
            try {
                intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
            } catch (android.content.ActivityNotFoundException ignored) {
                return;
            }
        } else if (activity.pendingValue.equals("NEXT")) {
            // For example, with pendingValue NEXT and its service installed, the INFO intent goes
            // to com.nextbiometrics.onetouchrdservice with request code 10.
            packageName = "com.nextbiometrics.onetouchrdservice";
            if (!SmoneyTabActivity.isPackageInstalled(activity, packageName)) {
                activity.getPackageName();
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=com.nextbiometrics.onetouchrdservice")));
                    return;
                } catch (android.content.ActivityNotFoundException notFound) {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=com.nextbiometrics.onetouchrdservice")));
                    return;
                }
            }
            try {
                // This branch and the next set the package and start the INFO intent themselves,
                // then return instead of using the shared launch. The request code is the same 10.
                Intent intent2 = new Intent("in.gov.uidai.rdservice.fp.INFO");
                intent2.setPackage("com.nextbiometrics.onetouchrdservice");
                activity.startActivityForResult(intent2, 10);
                return;
            } catch (android.content.ActivityNotFoundException ignored) {
                return;
            }
        } else if (activity.pendingValue.equals("SQUIRREL")) {
            packageName = "com.integra.registered.device";
            if (!SmoneyTabActivity.isPackageInstalled(activity, packageName)) {
                activity.getPackageName();
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=com.integra.registered.device")));
                    return;
                } catch (android.content.ActivityNotFoundException notFound) {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=com.integra.registered.device")));
                    return;
                }
            }
            try {
                Intent intent3 = new Intent("in.gov.uidai.rdservice.fp.INFO");
                intent3.setPackage("com.integra.registered.device");
                activity.startActivityForResult(intent3, 10);
                return;
            } catch (android.content.ActivityNotFoundException ignored) {
                return;
            }
        } else if (activity.pendingValue.equals("MSO1300L1")) {
            packageName = "com.idemia.l1rdservice";
            if (!SmoneyTabActivity.isPackageInstalled(activity, packageName)) {
                activity.getPackageName();
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=com.idemia.l1rdservice")));
                    return;
                } catch (android.content.ActivityNotFoundException notFound) {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=com.idemia.l1rdservice")));
                    return;
                }
            }
            try {
                intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
            } catch (android.content.ActivityNotFoundException ignored) {
                return;
            }
        } else if (activity.pendingValue.equals("MSO1300")) {
            packageName = "com.scl.rdservice";
            if (!SmoneyTabActivity.isPackageInstalled(activity, packageName)) {
                activity.getPackageName();
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=com.scl.rdservice")));
                    return;
                } catch (android.content.ActivityNotFoundException notFound) {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=com.scl.rdservice")));
                    return;
                }
            }
            try {
                intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
            } catch (android.content.ActivityNotFoundException ignored) {
                return;
            }
        } else if (activity.pendingValue.equals("EVOLUTE")) {
            packageName = "com.evolute.rdservice";
            if (!SmoneyTabActivity.isPackageInstalled(activity, packageName)) {
                activity.getPackageName();
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=com.evolute.rdservice")));
                    return;
                } catch (android.content.ActivityNotFoundException notFound) {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=com.evolute.rdservice")));
                    return;
                }
            }
            try {
                intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
            } catch (android.content.ActivityNotFoundException ignored) {
                return;
            }
        } else if (activity.pendingValue.equals("PRECISION")) {
            packageName = "com.precision.pb510.rdservice";
            if (!SmoneyTabActivity.isPackageInstalled(activity, packageName)) {
                activity.getPackageName();
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=com.precision.pb510.rdservice")));
                    return;
                } catch (android.content.ActivityNotFoundException notFound) {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=com.precision.pb510.rdservice")));
                    return;
                }
            }
            try {
                intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
            } catch (android.content.ActivityNotFoundException ignored) {
                return;
            }
        } else if (activity.pendingValue.equals("PRECISIONL1")) {
            packageName = "in.co.precisionit.innaitaadhaar";
            if (!SmoneyTabActivity.isPackageInstalled(activity, "in.co.precisionit.innaitaadhaar")) {
                activity.getPackageName();
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=in.co.precisionit.innaitaadhaar")));
                    return;
                } catch (android.content.ActivityNotFoundException notFound) {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=in.co.precisionit.innaitaadhaar")));
                    return;
                }
            }
            try {
                intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
            } catch (android.content.ActivityNotFoundException ignored) {
                return;
            }
        } else if (activity.pendingValue.equals("SECUGEN")) {
            packageName = "com.secugen.rdservice";
            if (!SmoneyTabActivity.isPackageInstalled(activity, packageName)) {
                activity.getPackageName();
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=com.secugen.rdservice")));
                    return;
                } catch (android.content.ActivityNotFoundException notFound) {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=com.secugen.rdservice")));
                    return;
                }
            }
            try {
                intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
            } catch (android.content.ActivityNotFoundException ignored) {
                return;
            }
        } else if (activity.pendingValue.equals("EVOLUTEA600")) {
            packageName = "com.evolute.A600.rdservice";
            if (!SmoneyTabActivity.isPackageInstalled(activity, packageName)) {
                activity.getPackageName();
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=com.evolute.A600.rdservice")));
                    return;
                } catch (android.content.ActivityNotFoundException notFound) {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=com.evolute.A600.rdservice")));
                    return;
                }
            }
            try {
                intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
            } catch (android.content.ActivityNotFoundException ignored) {
                return;
            }
        } else if (activity.pendingValue.equals("FM220U")) {
            // This value and FM220UL1 map to two distinct packages. Because matching is exact, the
            // L1 suffix never lands in this branch.
            packageName = "com.acpl.registersdk";
            if (!SmoneyTabActivity.isPackageInstalled(activity, "com.acpl.registersdk")) {
                activity.getPackageName();
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=com.acpl.registersdk")));
                    return;
                } catch (android.content.ActivityNotFoundException notFound) {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=com.acpl.registersdk")));
                    return;
                }
            }
            try {
                intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
            } catch (android.content.ActivityNotFoundException ignored) {
                return;
            }
        } else if (activity.pendingValue.equals("FM220UL1")) {
            packageName = "com.acpl.registersdk_l1";
            if (!SmoneyTabActivity.isPackageInstalled(activity, "com.acpl.registersdk_l1")) {
                activity.getPackageName();
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=com.acpl.registersdk_l1")));
                    return;
                } catch (android.content.ActivityNotFoundException notFound) {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=com.acpl.registersdk_l1")));
                    return;
                }
            }
            try {
                intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
            } catch (android.content.ActivityNotFoundException ignored) {
                return;
            }
        } else if (activity.pendingValue.equals("ARATEKA600")) {
            packageName = "co.aratek.asix_gms.rdservice";
            if (!SmoneyTabActivity.isPackageInstalled(activity, packageName)) {
                activity.getPackageName();
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=co.aratek.asix_gms.rdservice")));
                    return;
                } catch (android.content.ActivityNotFoundException notFound) {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=co.aratek.asix_gms.rdservice")));
                    return;
                }
            }
            try {
                intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
            } catch (android.content.ActivityNotFoundException ignored) {
                return;
            }
        } else {
            // Reached for any value not matched above. Every value other than TATVIK ends the
            // click here.
            if (!activity.pendingValue.equals("TATVIK")) {
                // A prompt is shown only while the spinner still shows its placeholder entry. Any
                // other unknown value returns silently.
                if (activity.deviceSpinner.getSelectedItem().toString().equals("Select Biometric Scanner")) {
                    Toast.makeText(activity, "Please Select Biometric Scanner", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            }
            // TATVIK is the only value whose missing service can be fetched from a stored address
            // instead of the store.
            packageName = "com.tatvik.bio.tmf20";
            if (!SmoneyTabActivity.isPackageInstalled(activity, packageName)) {
                // When PrefsHelper.hasStoredValue returns true for tatvik_apk with an empty
                // default, the store page opens as in the other branches. When it returns false,
                // the address read from PrefsStore is opened in a tab.
                if (PrefsHelper.hasStoredValue(activity.prefsHelper, "tatvik_apk", "")) {
                    activity.getPackageName();
                    try {
                        activity.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("market://details?id=com.tatvik.bio.tmf20")));
                    } catch (android.content.ActivityNotFoundException notFound) {
                        activity.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("https://play.google.com/store/apps/details?id=com.tatvik.bio.tmf20")));
                    }
                } else {
                    // A stored download link is opened in a custom tab instead of the store
                    String text2 = PrefsStore.getText("tatvik_apk");
                    TabIntent.Builder builder = new TabIntent.Builder();
                    // The toolbar takes the colorAccent colour from resources.
                    builder.setToolbarColor(ContextCompat.getColor(activity, R.color.colorAccent));
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    ColorParams colorParams = new ColorParams();
                    if (!intent2.hasExtra("android.support.customtabs.extra.SESSION")) {
                        // Adds the session key with a null value, so the intent is treated as a
                        // custom tab intent without a bound session.
                        androidx.recyclerview.widget.RowSteps.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent2);
                    }
                    // Instant apps are allowed for the intent built from intent2.
                    intent2.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    Integer num = colorParams.toolbarColor;
                    Bundle bundle = new Bundle();
                    // The toolbar colour goes into the bundle only when the params object holds
                    // one.
                    if (num != null) {
                        bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", num.intValue());
                    }
                    TabIntent customTabs = androidx.recyclerview.widget.ListSteps
                            .buildTabIntent(intent2, bundle, "androidx.browser.customtabs.extra.SHARE_STATE", 0, intent2);
                    int requestCode = 100;
                    BitmapFactory.decodeResource(activity.getResources(), R.drawable.starcommunicationslogo);
                    // The intent built from intent2 gets, as its data, the address derived from
                    // the tatvik_apk preference.
                    Uri uri = androidx.emoji2.text.flatbuffer.RequestParamSteps.prefUri(activity.prefsHelper, "tatvik_apk");
                    Intent intent3 = customTabs.intent;
                    intent3.setData(uri);
                    PendingIntent.getActivity(activity, requestCode, intent3, PendingIntent.FLAG_IMMUTABLE);
                    builder.applyDefaults();
                    // The tab that opens comes from builder, with the colorAccent toolbar set
                    // earlier, and loads text2 as read from PrefsStore.
                    builder.build().launchUrl(activity, Uri.parse(text2));
                }
                // Both install paths end the click without starting the scanner.
                return;
            }
            try {
                intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
            } catch (android.content.ActivityNotFoundException ignored) {
                return;
            }
        }
        // Shared launch for the branches that fall through. The intent is limited to the chosen
        // package so only that service answers, and its result returns with request code 10.
        try {
            intent.setPackage(packageName);
            // If the package has no activity for the INFO action, the exception is swallowed and
            // nothing is shown.
            activity.startActivityForResult(intent, 10);
        } catch (android.content.ActivityNotFoundException ignored) {
        }
    }
}
