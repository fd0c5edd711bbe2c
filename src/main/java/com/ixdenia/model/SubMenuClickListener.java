/*
 * Routes a tap on one dashboard submenu entry to the screen or adapter method that serves it. Each
 * listener is built for a single row and keeps the adapter, the tapped entry, its view holder and
 * its list position. On a click it first stores the entry's title, popup media and tutorial list.
 * It then walks one long if/else chain keyed on the entry's data type, mtype, parent id or title,
 * and the first test that matches wins. The matching branch writes more preferences and either
 * starts an Activity, opens a browser link, or hands off to a loader method on the adapter, and
 * afterwards the adapter restyles the tapped row.
 */
package com.ixdenia.model;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import app.util.PrefsHelper;
import helpers.AppHelpers;
import app.prefs.PrefsStore;
import app.listeners.SessionStore;

import com.ixdenia.Axisbbps.AxisbbpsActivity;
import com.ixdenia.accountsbook.AccountBookActivity;
import com.ixdenia.RaltaZo.RaltaZoActivity;
import com.ixdenia.Bus.BusHomeActivity;
import com.ixdenia.ChitTransactionReport;
import com.ixdenia.CommissionsHistoryActivity;
import com.ixdenia.CreditLimitReportActivity;
import com.ixdenia.DayCollectionActivity;
import com.ixdenia.DayCollectionActivityNew;
import com.ixdenia.DayRecharge;
import com.ixdenia.DaySalesActivity;
import com.ixdenia.Flight.FlightBookingActivity;
import com.ixdenia.MappingRetailer.MappingRetailer;
import com.ixdenia.MappingRetailer.TalsaLor;
import com.ixdenia.MemberDetailsActivity;
import com.ixdenia.MemberInfoActivity;
import com.ixdenia.OutStandingBalance;
import com.ixdenia.Packages.PackageListActivity;
import com.ixdenia.R;
import com.ixdenia.RetailerSalesActivity;
import com.ixdenia.ServiceProviderActivity;
import com.ixdenia.StockRequestDistributor;
import com.ixdenia.availablepincodes.AvaialablePinCodesActivity;
import com.ixdenia.chit.ChitGroupAvailablity;
import com.ixdenia.chit.SSTransactionActivity;
import com.ixdenia.obvorio.StocklimitReportActivity;
import com.ixdenia.dalrebex.DalreBexActivity;
import com.ixdenia.gallery.GalleryTabActivity;
import com.ixdenia.hotelpackage.HotelCustomActivity;
import com.ixdenia.hotelpackage.HotelReportActivity;
import com.ixdenia.incentives.IncentivesCustomActivity;
import com.ixdenia.ott.OttRechargeActivity;
import com.ixdenia.paidcreditreport.PaidCreditLimiReport;
import com.ixdenia.paidcreditreport.PaidStockLimitReportActivity;
import com.ixdenia.pancms.BuyinsuranceActivity;
import com.ixdenia.pancms.CMSDashboardActivity;
import com.ixdenia.pancms.PanActivity;
import com.ixdenia.pincodes.SearchPincodeActivity;
import com.ixdenia.purchasehistory.DevicePurchase;
import com.ixdenia.requestapproval.RequestApprovalActivity;
import com.ixdenia.requestapproval.WhitelistApprovalActivity;
import com.ixdenia.searchapp.RetStockTransferActivity;
import com.ixdenia.spaydata.SpayDataActivity;
import com.ixdenia.spin.SpinActivity;

import java.util.ArrayList;

/**
 * One instance is bound to one entry at one position, so the adapter needs a separate listener per
 * row. All four fields are final and are set only by the constructor, so a listener never changes
 * which entry it routes.
 */
public final class SubMenuClickListener implements View.OnClickListener {
    /**
     * The branches take everything from this adapter: its prefs store, its context and activity,
     * loader methods such as fetchBankDetails or loadLogins, and the fields text, transferType and
     * menuItems that some branches read or assign.
     */
    public final PaymentOptionsAdapter dashboard;
    /**
     * Every routing decision reads this entry's data type, mtype, parent id or title. These values
     * are dereferenced without checks, so getStrDataType and getMtype must be non-null for every
     * entry, and getParentid must be non-null for any entry that reaches the parent id tests.
     */
    public final submenulist submenu;
    /**
     * The row's nameText supplies two extras for ServiceProviderActivity, and the holder itself is
     * passed to applyTextStyle once routing is done.
     */
    public final PaymentOptionsAdapter.ServiceViewHolder viewHolder;
    /**
     * Used only as the "position" extra when ServiceProviderActivity is opened.
     */
    public final int position;

    public SubMenuClickListener(PaymentOptionsAdapter dashboard, submenulist submenu, PaymentOptionsAdapter.ServiceViewHolder viewHolder, int position) {
        this.dashboard = dashboard;
        this.submenu = submenu;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    /**
     * Stores the shared entry data, runs the first matching branch, then restyles the row. The
     * tests mix case-sensitive equals with equalsIgnoreCase, so spelling matters: a data type of
     * "bbps" fails the exact BBPS test and moves on to the long chain below, while "spin2win"
     * still matches SPIN2WIN. An unchecked exception thrown outside a branch's own try block ends
     * onClick before applyTextStyle runs.
     */
    @Override
    public void onClick(View v) {
        // These three keys and the tutorial list are written before any routing. Every destination
        // below therefore finds this entry's title, popup image and popup video already stored,
        // including branches that only call an adapter method.
        dashboard.prefs.putText("titletext", submenu.getStrSubMenu());
        String decodedImage1 = submenu.getPopupimage1();
        dashboard.prefs.putText("dashpopupimage", decodedImage1);
        String decodedvideo1 = submenu.getPopupvideo1();
        dashboard.prefs.putText("dashpopupvideo", decodedvideo1);

        // The tutorial list is saved through AppHelpers against the adapter's activity, not under
        // one of the prefs keys written above.
        ArrayList<submenulist> tutorialvideos1 = submenu.getTutorialist();
        AppHelpers.saveTutorialList(tutorialvideos1, dashboard.activity);
        // SSSGROUP is compared case-insensitively, but the DEVICEPURCHASE and BBPS tests that
        // follow are exact. A group entry never leaves the adapter and only makes it bind its
        // views again.
        if (submenu.getStrDataType().equalsIgnoreCase("SSSGROUP")) {

            dashboard.bindViews();


        } else if (submenu.getStrDataType().equals("DEVICEPURCHASE")) {
            // The device purchase screen gets the data type as "type" and an empty click_action
            // extra. No preferences are written for it beyond the shared ones above.
            Intent ssIntent = new Intent(dashboard.context, DevicePurchase.class);
            ssIntent.putExtra("click_action", "");
            ssIntent.putExtra("type", submenu.getStrDataType());
            dashboard.context.startActivity(ssIntent);
        } else if (submenu.getStrDataType().equals("BBPS")) {
            // BBPSSPAY is set to "No" only on this path. The SPAY branch further down writes the
            // same servicename and typevalue keys but opens SpayDataActivity and leaves this key
            // as it was.
            dashboard.prefs.putText("BBPSSPAY", "No");

            // The title is stored both in the SessionStore singleton and under the "servicename"
            // preference before AxisbbpsActivity starts, so both stores hold it when that screen
            // opens.
            SessionStore sessionStore = SessionStore.getInstance();
            sessionStore.setServiceName(submenu.getStrSubMenu());
            dashboard.prefs.putText("servicename", submenu.getStrSubMenu());
            dashboard.prefs.putText("typevalue", submenu.getStrDataType());
            Intent  i = new Intent(dashboard.context, AxisbbpsActivity.class);
            i.putExtra("click_action", "");
            i.putExtra("type", submenu.getStrDataType());
            dashboard.context.startActivity(i);

        } else {
            // In this else, mtype tests and data type tests are interleaved, and their order
            // settles overlaps. An entry whose mtype is OTT is handled here even if its data type
            // is CMS. Any entry whose mtype is REPORT goes to the report screen before its data
            // type is ever compared.
            if (submenu.getMtype().equals("OTT")) {
                // ottcode receives the entry's data type and ottdashboard its title. The screen is
                // then started with click_action "ssss" and no other extras.
                dashboard.prefs.putText("ottcode", submenu.getStrDataType());
                dashboard.prefs.putText("ottdashboard", submenu.getStrSubMenu());
                final Intent listintent = new Intent(dashboard.context, OttRechargeActivity.class);
                listintent.putExtra("click_action", "ssss");
                dashboard.context.startActivity(listintent);
            } else if (submenu.getMtype().equals("BDETAILES")) {
                // An entry with mtype BDETAILES opens nothing directly. The adapter's
                // fetchPaymentTypes takes over from here.
                dashboard.fetchPaymentTypes();
            } else if (submenu.getStrDataType().equals("BINS")) {
                // The title is stored under both incentivename and titledashboard. browsertype is
                // filled from the entry's image source field.
                dashboard.prefs.putText("incentivename", submenu.getStrSubMenu());
                dashboard.prefs.putText("titledashboard", submenu.getStrSubMenu());
                dashboard.prefs.putText("browsertype", submenu.getStrImageSRC());
                String page = submenu.getPage();
                final Intent listintent = new Intent(dashboard.context, BuyinsuranceActivity.class);
                String latitude = PrefsStore.getText("latitude");
                String longitude = PrefsStore.getText("longitude");
                String versioncode = AppHelpers.requestCode;
                String userid = PrefsStore.getText("userid");
                String ps = PrefsStore.getText("token");
                String am = "10001";
                String mod = "ANDROID";
                // The query is built by plain concatenation onto the entry's page. With page "pg",
                // latitude "12.9", longitude "77.5", userid "u1" and token "t1" the result is
                // "pg?latitude=12.9&longitude=77.5&appversioncode=" plus requestCode plus
                // "&appversion=2.8.9&userid=u1&token=t1&memberid=&admin_id=10001&eDevice=ANDROID".
                // memberid is always sent empty, and admin_id and eDevice are fixed. A null page
                // becomes the text "null" in front of the query.
                String pagemember = page + "?latitude=" + latitude + "&longitude=" + longitude + "&appversioncode=" + versioncode + "&appversion=2.8.9&userid=" + userid + "&token=" + ps + "&memberid=" + "&admin_id=" + am + "&eDevice=" + mod;

                // The insurance screen is started with no extras, so the composed link reaches it
                // only through the "page" preference written here.
                dashboard.prefs.putText("page", pagemember);
                dashboard.context.startActivity(listintent);


            } else if (submenu.getStrDataType().equalsIgnoreCase("SPIN2WIN")) {
                dashboard.prefs.putText("titledashboard", submenu.getStrSubMenu());
                // This screen is started from the application context, not the adapter's context.
                // Android requires FLAG_ACTIVITY_NEW_TASK when an Activity is started from a
                // context that is not an Activity, which is why the flag is added.
                Intent listintent = new Intent(AppHelpers.appContext, SpinActivity.class);
                listintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppHelpers.appContext.startActivity(listintent);


            } else if (submenu.getStrDataType().equalsIgnoreCase("SPIN2WINNEW")) {
                dashboard.prefs.putText("titledashboard", submenu.getStrSubMenu());

                // SPIN2WINNEW writes the same title key as SPIN2WIN but stays in the adapter
                // through loadSpin2WinPage instead of starting SpinActivity.
                dashboard.loadSpin2WinPage();


            } else if (submenu.getStrDataType().equalsIgnoreCase("INCENTIVE")) {
                // INCENTIVE writes the same pair as SBOOK: the data type under sbooktitle and the
                // title under bookname. It then calls the adapter's closeScreen instead of opening
                // the gallery.
                dashboard.prefs.putText("sbooktitle", submenu.getStrDataType());
                dashboard.prefs.putText("bookname", submenu.getStrSubMenu());

                dashboard.closeScreen();


            } else if (submenu.getStrDataType().equalsIgnoreCase("SBOOK")) {


                dashboard.prefs.putText("sbooktitle", submenu.getStrDataType());
                dashboard.prefs.putText("bookname", submenu.getStrSubMenu());
                // The gallery screen gets no extras. The sbooktitle and bookname pair written just
                // above is the only input it is given here.
                final Intent listintent = new Intent(dashboard.context, GalleryTabActivity.class);
                dashboard.context.startActivity(listintent);


            } else if (submenu.getMtype().equalsIgnoreCase("REPORT")) {


                // Every entry whose mtype is REPORT lands here whatever its data type. The data
                // type is passed as "collectiontype", so one report screen serves every report
                // kind, and the title goes under reportname.
                dashboard.prefs.putText("reportname", submenu.getStrSubMenu());
                final Intent listintent = new Intent(AppHelpers.appContext, DayCollectionActivityNew.class);
                listintent.putExtra("collectiontype", submenu.getStrDataType());
                listintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppHelpers.appContext.startActivity(listintent);


            } else if (submenu.getMtype().equalsIgnoreCase("SEARCH")) {
                // Search entries open nothing from here

            } else if (submenu.getMtype().equalsIgnoreCase("URL")) {

                // URL entries build the same query string as BINS, but store the title only under
                // incentivename.
                dashboard.prefs.putText("incentivename", submenu.getStrSubMenu());
                String page = submenu.getPage();
                String latitude = PrefsStore.getText("latitude");
                String longitude = PrefsStore.getText("longitude");
                String versioncode = AppHelpers.requestCode;
                String userid = PrefsStore.getText("userid");
                String ps = PrefsStore.getText("token");
                String am = "10001";
                String mod = "ANDROID";
                String pagemember = page + "?latitude=" + latitude + "&longitude=" + longitude + "&appversioncode=" + versioncode + "&appversion=2.8.9&userid=" + userid + "&token=" + ps + "&memberid=" + "&admin_id=" + am + "&eDevice=" + mod;

                dashboard.prefs.putText("page", pagemember);
                // An image source of exactly "IN" opens the in-app incentives screen. Any other
                // value, including an empty one, opens the link in a Custom Tab.
                if (submenu.getStrImageSRC().equals("IN")) {
                    final Intent incintent = new Intent(dashboard.context, IncentivesCustomActivity.class);
                    incintent.putExtra("click_action", "");
                    dashboard.context.startActivity(incintent);
                } else {
                    // The link opened is read back from PrefsStore under "page". It is not taken
                    // from the local pagemember string.
                    final String url = PrefsStore.getText("page");
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    int colorInt = ContextCompat.getColor(AppHelpers.appContext, R.color.colorAccent);

                    // The toolbar color comes from the colorAccent resource. It is set on this
                    // builder, and customTabsIntent1 is built from this same builder further down.
                    builder.setToolbarColor(colorInt);
                    CustomTabsIntent customTabsIntentIntent = new CustomTabsIntent.Builder().build();

                    BitmapFactory.decodeResource(AppHelpers.appContext.getResources(), R.drawable.starcommunicationslogo);

                    Uri data = Uri.parse(PrefsStore.getText("page"));
                    customTabsIntentIntent.intent.setData(data);

                    PendingIntent.getActivity(AppHelpers.appContext, 100,
                            customTabsIntentIntent.intent, PendingIntent.FLAG_IMMUTABLE);
                    builder.build();


                    // customTabsIntent1 is the intent that actually launches the link. NEW_TASK is
                    // added because launchUrl is called with the application context.
                    CustomTabsIntent customTabsIntent1 = builder.build();
                    customTabsIntent1.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    Uri uri = Uri.parse(url);
                    customTabsIntent1.launchUrl(AppHelpers.appContext, uri);

                }
            } else if (submenu.getStrDataType().equalsIgnoreCase("CMS")) {

                // CMS stores the title under cmstitle and the data type under cmstype, then opens
                // the CMS dashboard with NEW_TASK and an empty click_action.
                dashboard.prefs.putText("cmstitle", submenu.getStrSubMenu());

                dashboard.prefs.putText("cmstype", submenu.getStrDataType());
                final Intent listintent = new Intent(dashboard.context, CMSDashboardActivity.class);
                listintent.putExtra("click_action", "");
                listintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dashboard.context.startActivity(listintent);

            } else if (submenu.getMtype().equalsIgnoreCase("PSPAN")) {


                // PSPAN passes the entry's page and title to PanActivity only through the panpage
                // and pantitle preferences. The screen is started from the application context, so
                // NEW_TASK is added.
                dashboard.prefs.putText("panpage", submenu.getPage());

                dashboard.prefs.putText("pantitle", submenu.getStrSubMenu());

                Intent listintent = new Intent(AppHelpers.appContext, PanActivity.class);
                listintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppHelpers.appContext.startActivity(listintent);
            } else if (submenu.getMtype().equalsIgnoreCase("RETMAP")) {


                // mapnum is set to an empty string and rettoolbartitle to the entry title before
                // TalsaLor opens. The intent carries no extras.
                dashboard.prefs.putText("mapnum", "");

                dashboard.prefs.putText("rettoolbartitle", submenu.getStrSubMenu());

                final Intent listintent = new Intent(dashboard.context, TalsaLor.class);
                dashboard.context.startActivity(listintent);

            } else if (submenu.getMtype().equalsIgnoreCase("MAP")) {

                // MAP opens MappingRetailer directly, with no preference writes or extras beyond
                // the shared ones at the top.
                Intent listintent4 = new Intent(dashboard.context, MappingRetailer.class);
                dashboard.context.startActivity(listintent4);


            } else if (submenu.getMtype().equalsIgnoreCase("SVCR")) {

                // SVCR stores the title under toolbartitlevalue before handing off to
                // loadServiceRequests.
                dashboard.prefs.putText("toolbartitlevalue", submenu.getStrSubMenu());
                dashboard.loadServiceRequests();


            } else if (submenu.getMtype().equalsIgnoreCase("MATM")) {

                // MATM stores five values, including its own mtype under mtypemtype and its data
                // type under matmdatatype. All of them are written before fetchMatmTypes runs, so
                // they are in place when that method starts.
                dashboard.prefs.putText("contenttype", submenu.getContenttype());
                dashboard.prefs.putText("guide", submenu.getGuidetype());
                dashboard.prefs.putText("mtypemtype", submenu.getMtype());
                dashboard.prefs.putText("matmdatatype", submenu.getStrDataType());
                dashboard.prefs.putText("toolbartitle", submenu.getStrSubMenu());
                dashboard.fetchMatmTypes();

            } else if (submenu.getMtype().equalsIgnoreCase("eURL")) {

                // eURL builds the same query as the URL branch but stores the title under "name".
                // It hands the link to an external browser instead of a Custom Tab.
                dashboard.prefs.putText("name", submenu.getStrSubMenu());
                String page = submenu.getPage();
                String latitude = PrefsStore.getText("latitude");
                String longitude = PrefsStore.getText("longitude");
                String versioncode = AppHelpers.requestCode;
                String userid = PrefsStore.getText("userid");
                String ps = PrefsStore.getText("token");
                String am = "10001";
                String mod = "ANDROID";
                String pagemember = page + "?latitude=" + latitude + "&longitude=" + longitude + "&appversioncode=" + versioncode + "&appversion=2.8.9&userid=" + userid + "&token=" + ps + "&memberid=" + "&admin_id=" + am + "&eDevice=" + mod;

                dashboard.prefs.putText("page", pagemember);
                String url = PrefsStore.getText("page");
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Pinning the Chrome package means the first attempt opens only in that app. If it
                // is not installed, startActivity throws ActivityNotFoundException and the catch
                // below clears the package and retries.
                browserIntent.setPackage("com.android.chrome");
                try {
                    AppHelpers.appContext.startActivity(browserIntent);
                } catch (ActivityNotFoundException e) {
                    // Chrome is missing, let the system choose a browser
                    browserIntent.setPackage(null);
                    // If no app at all handles the VIEW intent, this second call throws too, and
                    // the exception leaves onClick uncaught.
                    AppHelpers.appContext.startActivity(browserIntent);
                }

            } else if (submenu.getStrDataType().equalsIgnoreCase("R2RSTOCK")) {
                // R2RSTOCK stores the title under toolbartitle and opens the stock transfer screen
                // with no extras.
                dashboard.prefs.putText("toolbartitle", submenu.getStrSubMenu());
                Intent ssIntent = new Intent(dashboard.context, RetStockTransferActivity.class);
                dashboard.context.startActivity(ssIntent);

            } else if (submenu.getStrDataType().equalsIgnoreCase("USERCREATE")) {
                // USERCREATE writes the same toolbartitle key but stays in the adapter through
                // loadRetailerTypes.
                dashboard.prefs.putText("toolbartitle", submenu.getStrSubMenu());
                dashboard.loadRetailerTypes();

            } else if (submenu.getStrDataType().equalsIgnoreCase("REDEEM")) {


                // REDEEM records the service name in SessionStore and then calls
                // fetchBankDetails2. The iAEPS branch further down calls fetchBankDetails instead.
                SessionStore sessionStore = SessionStore.getInstance();
                sessionStore.setServiceName(submenu.getStrSubMenu());

                dashboard.fetchBankDetails2();
            } else if (submenu.getStrDataType().equalsIgnoreCase("PINCODES")) {
                SessionStore sessionStore = SessionStore.getInstance();
                sessionStore.setServiceName(submenu.getStrSubMenu());
                Intent listintent = new Intent(dashboard.context, SearchPincodeActivity.class);
                dashboard.context.startActivity(listintent);
            } else if (submenu.getStrDataType().equalsIgnoreCase("SSSAVAL")) {
                // These chit screens get NEW_TASK through setFlags, which replaces any flags
                // already on the intent rather than adding to them.
                Intent ssIntent = new Intent(dashboard.context, ChitGroupAvailablity.class);
                ssIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dashboard.context.startActivity(ssIntent);
            } else if (submenu.getStrDataType().equalsIgnoreCase("SSSREPORT")) {
                Intent ssIntent = new Intent(dashboard.context, SSTransactionActivity.class);
                ssIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dashboard.context.startActivity(ssIntent);
            } else if (submenu.getStrDataType().equals("FAS") || submenu.getStrDataType().equals("PTC")) {
                // FAS and PTC are compared case-sensitively. The data type is assigned to the
                // adapter's text field before clearItems runs, so the field already holds it when
                // that call starts.
                dashboard.text = submenu.getStrDataType();

                dashboard.clearItems();


            } else if (submenu.getStrDataType().equals("SERVICESAREA")) {
                // SERVICESAREA, like PINCODES above, records the service name in SessionStore only
                // and opens its screen with no extras.
                SessionStore sessionStore = SessionStore.getInstance();
                sessionStore.setServiceName(submenu.getStrSubMenu());
                final Intent listintent = new Intent(dashboard.context, AvaialablePinCodesActivity.class);
                dashboard.context.startActivity(listintent);
            } else if (submenu.getStrDataType().equals("SLOAN")) {
                SessionStore sessionStore = SessionStore.getInstance();
                sessionStore.setServiceName(submenu.getStrSubMenu());
                // SLOAN records the service name in SessionStore and then lets the adapter's
                // loadLoanFields continue.
                dashboard.loadLoanFields();
            } else if (submenu.getStrDataType().equals("SPAY")) {
                SessionStore sessionStore = SessionStore.getInstance();
                // SPAY writes the same session name and servicename/typevalue keys as BBPS, but
                // opens SpayDataActivity and does not touch BBPSSPAY.
                sessionStore.setServiceName(submenu.getStrSubMenu());
                dashboard.prefs.putText("servicename", submenu.getStrSubMenu());
                dashboard.prefs.putText("typevalue", submenu.getStrDataType());
                Intent  i = new Intent(dashboard.context, SpayDataActivity.class);
                i.putExtra("click_action", "");
                i.putExtra("type", submenu.getStrDataType());
                dashboard.context.startActivity(i);

            } else if (submenu.getParentid().equals("2") || submenu.getParentid().equals("3") || submenu.getParentid().equals("133") || submenu.getMtype().equals("SERVICES")) {
                // This branch catches services by parent id "2", "3" or "133", or by mtype
                // SERVICES, but only after every earlier test has failed. An entry with parent id
                // "2" and data type SPAY is still handled by the SPAY branch above. The saved
                // "spaydata2" list is replaced with null before ServiceProviderActivity opens.
                AppHelpers.saveListForKey(null, "spaydata2", dashboard.activity);

                try {
                    // The data type is written under both typeservice and typevalue before the
                    // intent is built.
                    dashboard.prefs.putText("typeservice", submenu.getStrDataType());

                    dashboard.prefs.putText("typevalue", submenu.getStrDataType());
                    Intent intent = new Intent(dashboard.context, ServiceProviderActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Selectedservice carries the row label as a CharSequence, while pageName
                    // carries the same label converted to a String. itemid carries the parent id,
                    // and name carries the entry's image source.
                    intent.putExtra("Selectedservice", viewHolder.nameText.getText());
                    intent.putExtra("data", dashboard.menuItems);
                    intent.putExtra("action", "1");
                    intent.putExtra("name", submenu.getStrImageSRC());
                    intent.putExtra("type", submenu.getStrDataType());
                    intent.putExtra("position", position);
                    intent.putExtra("itemid", submenu.getParentid());
                    intent.putExtra("click_action", "");
                    intent.putExtra("pageName", viewHolder.nameText.getText().toString());
                    dashboard.context.startActivity(intent);
                } catch (Exception e) {
                    // Any exception while building or starting the intent is only printed. The tap
                    // then does nothing visible apart from the restyle at the end.
                    e.printStackTrace();
                }

            } else if (submenu.getMtype().equals("DMT2")) {
                // DMT2 stores its data type and title under dashtype and dashname, plus
                // contenttype and guide, before handing off to loadSmoneyBanks.
                dashboard.prefs.putText("dashtype", submenu.getStrDataType());
                dashboard.prefs.putText("dashname", submenu.getStrSubMenu());
                dashboard.prefs.putText("contenttype", submenu.getContenttype());
                dashboard.prefs.putText("guide", submenu.getGuidetype());

                dashboard.loadSmoneyBanks();

            } else if (submenu.getStrDataType().equals("MYCUSTOMERS")) {
                // MYCUSTOMERS opens nothing directly. The adapter's fetchCustomers takes over from
                // here.
                dashboard.fetchCustomers();

            } else if (submenu.getStrDataType().equals("ACCOUNTBOOK")) {
                // ACCOUNTBOOK starts its screen directly from the adapter's context, with no flags
                // or extras.
                dashboard.context.startActivity(new Intent(dashboard.context, AccountBookActivity.class));

            } else if (submenu.getParentid().equals("191") && submenu.getStrSubMenu().equals("Cash Withdrawal")) {

                try {

                    SessionStore sessionStore = SessionStore.getInstance();
                    sessionStore.setServiceName(submenu.getStrSubMenu());

                    SessionStore.getInstance();
                    // For parent id "191" with the exact title "Cash Withdrawal", only a stored
                    // appversion of exactly "2.8.9" goes on to loadLogins. Any other value,
                    // including an empty one, opens the store listing. Balance Enquiry below
                    // treats an empty value differently.
                    if (PrefsStore.getText("appversion").equals("2.8.9")) {
                        dashboard.loadLogins();
                    } else {
                        // Outdated installs are sent to the store listing
                        dashboard.context.getPackageName();
                        try {
                            // The market: scheme is tried first. If no app handles it, the web
                            // store page is opened instead, and if that also fails the outer catch
                            // prints the error.
                            dashboard.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ixdenia")));

                        } catch (ActivityNotFoundException anfe) {
                            dashboard.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ixdenia")));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else if (submenu.getParentid().equals("191") && submenu.getStrSubMenu().equals("Balance Enquiry")) {

                // Everything in this branch, including both store launches, is inside one try
                // block, so any failure is printed and the tap ends quietly.
                try {

                    SessionStore sessionStore = SessionStore.getInstance();
                    sessionStore.setServiceName(submenu.getStrSubMenu());

                    SessionStore.getInstance();
                    String app_Version = PrefsStore.getText("appversion");
                    // Here an empty appversion counts as current. Both "" and "2.8.9" skip the
                    // store redirect and call startCashService, and any other non-empty value
                    // opens the store listing.
                    if (!app_Version.equals("") && !app_Version.equals("2.8.9")) {
                        // Outdated installs are sent to the store listing
                        dashboard.context.getPackageName();
                        try {
                            dashboard.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ixdenia")));

                        } catch (ActivityNotFoundException anfe) {
                            dashboard.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ixdenia")));
                        }
                    } else {
                        dashboard.startCashService();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else if (submenu.getStrDataType().equals("WAP")) {
                // WAP entries open nothing from here

            } else if (submenu.getStrDataType().equals("UPIQR")) {

                try {
                    // UPIQR clears gatewayid and records the service name before checkKycStatus
                    // runs. The GATEWAY branch below clears the same key but calls checkKyc
                    // instead.
                    dashboard.prefs.putText("gatewayid", "");

                    SessionStore sessionStore = SessionStore.getInstance();
                    sessionStore.setServiceName(submenu.getStrSubMenu());


                    dashboard.checkKycStatus();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else if (submenu.getMtype().equals("iAEPS")) {
                // The iAEPS route: fetchBankDetails keeps the AEPS banks and opens AepsTabActivity.
                dashboard.fetchBankDetails();

            } else if (submenu.getMtype().equals("AEPS")) {
                try {
                    // AEPS stores the content type, the guide and the title under aepstitle before
                    // loadAepsBanks runs. Any failure in these steps is only printed.
                    dashboard.prefs.putText("contenttype", submenu.getContenttype());
                    dashboard.prefs.putText("guide", submenu.getGuidetype());

                    dashboard.prefs.putText("aepstitle", submenu.getStrSubMenu());
                    dashboard.loadAepsBanks();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (submenu.getMtype().equalsIgnoreCase("DMT")) {
                try {
                    // DMT compares the mtype case-insensitively, so "dmt" also lands here. The
                    // data type and title are stored under typevaluedmt and namevaluedmt before
                    // loadDmtBanks.
                    dashboard.prefs.putText("contenttype", submenu.getContenttype());
                    dashboard.prefs.putText("guide", submenu.getGuidetype());
                    dashboard.prefs.putText("typevaluedmt", submenu.getStrDataType());
                    dashboard.prefs.putText("namevaluedmt", submenu.getStrSubMenu());
                    SessionStore.getInstance();
                    dashboard.loadDmtBanks();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (submenu.getStrDataType().equalsIgnoreCase("MEMBERBALANCE")) {
                // transferType is assigned before fetchMemberBalance is called, so the adapter
                // already holds the data type when that call starts.
                dashboard.transferType = submenu.getStrDataType();
                dashboard.fetchMemberBalance();
            } else if (submenu.getStrDataType().equalsIgnoreCase("SUBLIMIT")) {
                // SUBLIMIT makes the adapter run initViews again, with no preference writes.
                dashboard.initViews();

            } else if (submenu.getStrDataType().equalsIgnoreCase("HOTELS")) {

                // HOTELS and HOTELR open their screens with setFlags NEW_TASK and carry no extras.
                Intent listintent = new Intent(dashboard.context, HotelCustomActivity.class);
                listintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dashboard.context.startActivity(listintent);

            } else if (submenu.getStrDataType().equalsIgnoreCase("HOTELR")) {

                Intent intent = new Intent(dashboard.context, HotelReportActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dashboard.context.startActivity(intent);


            } else if (submenu.getStrDataType().equalsIgnoreCase("DETAILSREQUEST")) {
                // DETAILSREQUEST and the later DETAILREQUEST spelling both end in
                // loadDetailRequests.
                dashboard.loadDetailRequests();

            } else if (submenu.getStrDataType().equalsIgnoreCase("GATEWAY")) {

                dashboard.prefs.putText("gatewayid", "");

                dashboard.checkKyc();

            } else if (submenu.getStrDataType().equalsIgnoreCase("IBS")) {

                // IBS and FLIGHT store the data type as SessionStore's service type, not its
                // service name. The same value is passed as the "type" extra to the booking
                // screen.
                SessionStore sessionStore = SessionStore.getInstance();
                sessionStore.setServiceType(submenu.getStrDataType());

                Intent intent = new Intent(dashboard.context, BusHomeActivity.class);
                intent.putExtra("type", submenu.getStrDataType());
                intent.putExtra("click_action", "");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dashboard.context.startActivity(intent);


            } else if (submenu.getStrDataType().equalsIgnoreCase("WHITELIST")) {
                // titletext is written again with the same title already stored at the top of
                // onClick. WhitelistApprovalActivity then starts with click_action "ssss".
                dashboard.prefs.putText("titletext", submenu.getStrSubMenu());
                Intent intentd = new Intent(dashboard.context, WhitelistApprovalActivity.class);
                intentd.putExtra("click_action", "ssss");
                dashboard.context.startActivity(intentd);


            } else if (submenu.getStrDataType().equalsIgnoreCase("APPROVAL")) {
                dashboard.prefs.putText("titletext", submenu.getStrSubMenu());
                Intent intentd = new Intent(dashboard.context, RequestApprovalActivity.class);
                intentd.putExtra("click_action", "ssss");
                dashboard.context.startActivity(intentd);


            } else if (submenu.getStrDataType().equalsIgnoreCase("COLLECTION")) {
                // From COLLECTION through PAIDCREDITLIMT, each data type maps to exactly one
                // adapter method, with no preference writes of its own.
                dashboard.fetchPaymentOptions();

            } else if (submenu.getStrDataType().equalsIgnoreCase("PAYMENTREQUEST")) {
                dashboard.fetchPaymentRequestTypes();

            } else if (submenu.getStrDataType().equalsIgnoreCase("STOCKTRANSFER")) {
                dashboard.fetchPaymentOptionsWithAmount();

            } else if (submenu.getStrDataType().equalsIgnoreCase("MSETTINGS")) {
                dashboard.loadUserMargin();

            } else if (submenu.getStrDataType().equalsIgnoreCase("VSETTINGS")) {

                dashboard.fetchVariables();

            } else if (submenu.getStrDataType().equalsIgnoreCase("CREDITLIMIT")) {
                dashboard.checkCredit();

            } else if (submenu.getStrDataType().equalsIgnoreCase("PAIDCREDITLIMT")) {
                dashboard.checkPaidCredit();

            } else if (submenu.getStrDataType().equalsIgnoreCase("CREDITREPORT")) {

                // The report screens from here on are opened with setFlags NEW_TASK and no extras,
                // relying only on what was stored at the top of onClick.
                Intent listintent3 = new Intent(dashboard.context, CreditLimitReportActivity.class);
                listintent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dashboard.context.startActivity(listintent3);

            } else if (submenu.getStrDataType().equalsIgnoreCase("STOCKDAYREPORT")) {

                Intent listintent8 = new Intent(dashboard.context, StocklimitReportActivity.class);
                listintent8.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dashboard.context.startActivity(listintent8);

            } else if (submenu.getStrDataType().equalsIgnoreCase("PAIDSTOCKDAYR")) {

                Intent listintent = new Intent(dashboard.context, PaidStockLimitReportActivity.class);
                listintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dashboard.context.startActivity(listintent);


            } else if (submenu.getStrDataType().equalsIgnoreCase("PAIDCREDITREPORT")) {

                Intent listintent5 = new Intent(dashboard.context, PaidCreditLimiReport.class);
                listintent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dashboard.context.startActivity(listintent5);
            } else if (submenu.getStrDataType().equalsIgnoreCase("DAYRECHARGE")) {
                // DAYRECHARGE records the service name in SessionStore before opening its report
                // screen.
                SessionStore sessionStore = SessionStore.getInstance();
                sessionStore.setServiceName(submenu.getStrSubMenu());
                final Intent listintent4 = new Intent(dashboard.context, DayRecharge.class);
                listintent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dashboard.context.startActivity(listintent4);

            } else if (submenu.getStrDataType().equalsIgnoreCase("POSTER")) {


                SessionStore sessionStore = SessionStore.getInstance();
                sessionStore.setServiceName(submenu.getStrSubMenu());

                String roleid = PrefsStore.getText("roleid");
                Log.d("roledivalue", "" + roleid);

                // A stored roleid of exactly "6" shows the poster list. Any other value, including
                // an empty one, loads poster data instead. The role value is logged under the tag
                // roledivalue just before this test.
                if (PrefsStore.getText("roleid").equals("6")) {
                    dashboard.loadPosterList();
                } else {
                    dashboard.loadPosterData();
                }

            } else if (submenu.getStrDataType().equalsIgnoreCase("MEMBERADD")) {


                // MEMBERADD opens nothing directly. The adapter's loadAddMemberTypes takes over
                // from here.
                dashboard.loadAddMemberTypes();

            } else if (submenu.getStrDataType().equalsIgnoreCase("DAYSALES")) {
                Intent listintent = new Intent(dashboard.context, DaySalesActivity.class);
                listintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dashboard.context.startActivity(listintent);

            } else if (submenu.getStrDataType().equalsIgnoreCase("DAYCOLLECTION")) {


                Intent listintent = new Intent(dashboard.context, DayCollectionActivity.class);
                listintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dashboard.context.startActivity(listintent);


            } else if (submenu.getStrDataType().equalsIgnoreCase("RETAILERSALES")) {


                Intent listintent = new Intent(dashboard.context, RetailerSalesActivity.class);
                listintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dashboard.context.startActivity(listintent);


            } else if (submenu.getStrDataType().equalsIgnoreCase("COMHISTORY")) {
                Intent listintent = new Intent(dashboard.context, CommissionsHistoryActivity.class);
                listintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dashboard.context.startActivity(listintent);

            } else if (submenu.getStrDataType().equalsIgnoreCase("MEMBERDETAILS")) {

                Intent listintent6 = new Intent(dashboard.context, MemberDetailsActivity.class);
                listintent6.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dashboard.context.startActivity(listintent6);
            } else if (submenu.getStrDataType().equalsIgnoreCase("MEMBERINFO")) {


                Intent listintent1 = new Intent(dashboard.context, MemberInfoActivity.class);
                listintent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dashboard.context.startActivity(listintent1);


            } else if (submenu.getStrDataType().equalsIgnoreCase("BULKMARGINUPDATE") || submenu.getStrDataType().equalsIgnoreCase("Bulk Margins Update") || submenu.getStrDataType().equalsIgnoreCase("Bulk Margin Update")) {

                // Three spellings are accepted, all compared case-insensitively, so "bulk margin
                // update" also opens this screen.
                Intent listintent = new Intent(dashboard.context, RaltaZoActivity.class);
                listintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dashboard.context.startActivity(listintent);

            } else if (submenu.getStrDataType().equalsIgnoreCase("DTHCONNECTION")) {
                // The DTH connection and refresh entries call static helpers on
                // PaymentOptionsAdapter and pass the adapter to them as the argument.
                PaymentOptionsAdapter.loadServicesData(dashboard);

            } else if (submenu.getStrDataType().equalsIgnoreCase("DTHREFRESH")) {
                PaymentOptionsAdapter.refreshDth(dashboard);

            } else if (submenu.getStrDataType().equalsIgnoreCase("DTHSEARCH")) {

                // DTHSEARCH is started from the application context, so NEW_TASK is added. It
                // carries click_action "sss".
                Intent intentd = new Intent(AppHelpers.appContext, DalreBexActivity.class);
                intentd.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentd.putExtra("click_action", "sss");
                AppHelpers.appContext.startActivity(intentd);

            } else if (submenu.getStrDataType().equalsIgnoreCase("DETAILREQUEST")) {
                dashboard.loadDetailRequests();

            } else if (submenu.getStrDataType().equalsIgnoreCase("FLIGHT")) {

                SessionStore sessionStore = SessionStore.getInstance();
                sessionStore.setServiceType(submenu.getStrDataType());

                Intent intent = new Intent(dashboard.context, FlightBookingActivity.class);
                intent.putExtra("type", submenu.getStrDataType());
                intent.putExtra("click_action", "");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dashboard.context.startActivity(intent);


            } else if (submenu.getStrDataType().equalsIgnoreCase("OUTSTANDING")) {


                // OUTSTANDING passes its data type as the "type" extra.
                Intent listintent4 = new Intent(dashboard.context, OutStandingBalance.class);
                listintent4.putExtra("type", submenu.getStrDataType());
                listintent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dashboard.context.startActivity(listintent4);
            } else if (submenu.getStrSubMenu().equalsIgnoreCase("Cash Withdrawal")) {

                // This test matches on the title alone and ignores case. A parent id "191" entry
                // titled "cash withdrawal" fails the exact-case 191 test above and lands here.
                // This check reads appversion through PrefsHelper.valueEquals on the adapter's
                // prefs, and an empty value or "2.8.9" goes on to startCashService. There is no
                // outer try here, so a failure of the web store fallback leaves onClick.
                if (!PrefsHelper.valueEquals(dashboard.prefs, "appversion", "")
                        && !PrefsHelper.valueEquals(dashboard.prefs, "appversion", "2.8.9")) {
                    // Outdated installs are sent to the store listing
                    dashboard.context.getPackageName();
                    try {
                        dashboard.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ixdenia")));

                    } catch (ActivityNotFoundException anfe) {
                        dashboard.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ixdenia")));
                    }
                } else {
                    dashboard.startCashService();
                }

            } else if (submenu.getStrDataType().equalsIgnoreCase("LOGINS")) {

                // LOGINS and LOGINREPORT each hand straight off to one adapter loader.
                dashboard.loadLogins();

            } else if (submenu.getStrDataType().equalsIgnoreCase("LOGINREPORT")) {

                dashboard.loadLoginReport();

            } else if (submenu.getStrDataType().equalsIgnoreCase("SSSREPORT")) {
                Intent ssIntent = new Intent(dashboard.context, ChitTransactionReport.class);
                ssIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dashboard.context.startActivity(ssIntent);
            } else if (submenu.getStrDataType().equalsIgnoreCase("STOCKREQUEST")) {
                // STOCKREQUEST opens the distributor stock request screen with NEW_TASK and no
                // extras.
                Intent ssIntent = new Intent(dashboard.context, StockRequestDistributor.class);
                ssIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dashboard.context.startActivity(ssIntent);
            } else if (submenu.getStrDataType().equalsIgnoreCase("CART")) {

                // CART stores the title under cartname before fetchSlotDetails runs.
                dashboard.prefs.putText("cartname", submenu.getStrSubMenu());
                dashboard.fetchSlotDetails();

            } else if (submenu.getStrDataType().equalsIgnoreCase("PACKAGE")) {

                // PACKAGE opens the package list with NEW_TASK and no preference writes of its
                // own.
                Intent listintent = new Intent(dashboard.context, PackageListActivity.class);
                listintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dashboard.context.startActivity(listintent);

            } else if (submenu.getStrDataType().equalsIgnoreCase("TRAIN") || submenu.getStrSubMenu().equalsIgnoreCase("mPOS")) {
                // TRAIN is matched by data type and mPOS by title, and both only show a short
                // toast. An entry that matches none of the tests does nothing at all.
                Toast.makeText(dashboard.context, "Coming Soon", Toast.LENGTH_SHORT).show();

            }
        }

        // Runs after whichever branch ran, including SEARCH and WAP, which do nothing, and entries
        // that matched no test. It is skipped only when an exception escapes a branch.
        dashboard.applyTextStyle(viewHolder);

    }


}
