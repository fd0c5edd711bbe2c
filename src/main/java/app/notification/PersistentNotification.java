/*
 * Builds and posts one ongoing notification whose custom layout is a panel of shortcut tiles for
 * recharges, bill payments, money transfers, stock and collection screens and reports. show2 loads
 * two parallel string lists from default shared preferences through loadList. It shows or hides
 * each tile from those lists and the stored "distributor" text, then gives every tile a
 * PendingIntent. All tiles but home open NotificationPinProcessActivity when the pin_status test
 * holds, and their own screen otherwise. show2 refills the static fields on every call, loadList
 * depends on the context it sets, and the panel is posted under one fixed id, so a new post
 * replaces the old one.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixdenia.CollectionUpdate;
import com.ixdenia.MoneytransferActivity;
import com.ixdenia.NotificationPinProcessActivity;
import com.ixdenia.ParentActivity;
import com.ixdenia.R;
import com.ixdenia.StockTransferHistoryActivity;
import com.ixdenia.Stocktransfer;
import com.ixdenia.Transactionhistory;
import com.ixdenia.check_login;

import app.prefs.PrefsStore;
import util.PrefsHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Holds only static members, and all state sits in the static fields, so two show2 calls running
 * at once on different threads would overwrite each other's view and lists; call show2 from one
 * thread at a time.
 */
public final class PersistentNotification {
    /**
     * This is set by show2 and read by loadList, so loadList only works after show2 has assigned
     * it in this process. It holds the application context of the activity passed to show2.
     */
    public static Context context;
    /**
     * Rebuilt from the activity on every show2 call. Its "distributor" text picks which tile set
     * is shown, and PrefsHelper reads pin_status through it to pick each tile's target activity.
     */
    public static PrefsStore session;

    /**
     * The notification's custom content. show2 clears it and inflates a new one from
     * R.layout.persistant_notification on every call, so visibility and click settings from an
     * earlier call never carry into a later one.
     */
    public static RemoteViews notificationView;
    /**
     * Labels parsed from the "notificationpanel" preference key; each known label, such as "DTH"
     * or "Gas", switches one tile on. It is null when that key has never been written, and every
     * loop in show2 sits behind a null-or-empty check for that reason.
     */
    public static ArrayList<String> notificationPanelItems;
    /**
     * Parsed from the "type" key and indexed in step with notificationPanelItems: the entry at
     * index i qualifies the label at i, so a "Mobile" label paired with "PREPAID" shows the
     * recharge tile and with "POSTPAID" the mobilelandline tile. Thanks to the && short-circuit it
     * is read only at indices whose label is "Mobile", so it must be at least that long; if not,
     * the get throws inside show2's try block and the rest of the tile setup is skipped.
     */
    public static ArrayList<String> notificationTypes;

    static {
        // The static initializer runs once, when the class is first used, so these steps always
        // happen before the first show2 call in the process.
        new ToastReceiver();
        // Lets vector drawables be loaded from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }


    /**
     * Rebuilds the whole panel and posts it on every call; calling it again, for example after the
     * stored lists change, replaces the shown notification because the id stays the same. From the
     * activity it uses only its package name, its notification service and its application
     * context, so any FragmentActivity of this app can pass itself in.
     */
    public static void show2(FragmentActivity ctx) {
        // The application context outlives ctx, so the static field, later loadList calls and the
        // PendingIntents built below hold the application rather than the activity.
        context = ctx.getApplicationContext();

        session = new PrefsStore(ctx);


        // Clearing the view makes the check below true on every call, so each call inflates a new
        // layout and starts from the layout file's own visibility before the hide pass.
        notificationView = null;
        // These empty lists are replaced at once by loadList, which returns null rather than an
        // empty list when a key has never been stored.
        notificationPanelItems = new ArrayList<String>();
        notificationTypes = new ArrayList<String>();

        if (notificationView == null) {
            notificationView = new RemoteViews(ctx.getPackageName(), R.layout.persistant_notification);
            // Both parses run before the try block, so a stored value that is not a JSON string
            // array makes Gson throw out of show2 and no notification is posted at all.
            notificationPanelItems = loadList("notificationpanel");
            notificationTypes = loadList("type");
            try {
                // Build.VERSION_CODES.JELLY_BEAN is API 16, so this branch covers API 17 and
                // newer; API 16 and older take the else branch, which uses a shorter hide pass,
                // its own label mapping and different final icons.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                    // Every tile starts hidden; the branches below switch on only the tiles whose
                    // labels appear in the stored list or that belong to a fixed default set, so a
                    // tile that no branch touches stays gone.
                    notificationView.setViewVisibility(R.id.mobilelandlinelayout, View.GONE);
                    notificationView.setViewVisibility(R.id.imoneyTransferLayout, View.GONE);
                    notificationView.setViewVisibility(R.id.speciallayout, View.GONE);
                    notificationView.setViewVisibility(R.id.datacardlayout, View.GONE);
                    notificationView.setViewVisibility(R.id.stockTransferLayout, View.GONE);
                    notificationView.setViewVisibility(R.id.collectionlayout, View.GONE);
                    notificationView.setViewVisibility(R.id.transferReportLayout, View.GONE);
                    notificationView.setViewVisibility(R.id.myTransactionLayout, View.GONE);
                    notificationView.setViewVisibility(R.id.rechargeLayout, View.GONE);
                    notificationView.setViewVisibility(R.id.billPaymentLayout, View.GONE);
                    notificationView.setViewVisibility(R.id.moneyTransferLayout, View.GONE);
                    notificationView.setViewVisibility(R.id.dthLayout, View.GONE);
                    notificationView.setViewVisibility(R.id.autoLayout, View.GONE);
                    notificationView.setViewVisibility(R.id.collectionreportlayout, View.GONE);
                    notificationView.setViewVisibility(R.id.broadband, View.GONE);
                    notificationView.setViewVisibility(R.id.landline, View.GONE);
                    notificationView.setViewVisibility(R.id.broadband, View.GONE);
                    notificationView.setViewVisibility(R.id.electricity, View.GONE);
                    notificationView.setViewVisibility(R.id.gas, View.GONE);
                    notificationView.setViewVisibility(R.id.water, View.GONE);

                    // Any "distributor" text other than "Yes" takes this retailer path, which
                    // keeps stock, collection and report tiles hidden; "Yes" takes the else branch
                    // further down, which honours those labels.
                    if (!session.getText("distributor").equals("Yes")) {
                        // A non-empty label list drives visibility tile by tile; a null or empty
                        // list falls to the fixed default tiles in the else branch.
                        if (notificationPanelItems != null && notificationPanelItems.size() > 0) {
                            notificationView.setViewVisibility(R.id.imoneyTransferLayout, View.GONE);
                            notificationView.setViewVisibility(R.id.speciallayout, View.GONE);
                            notificationView.setViewVisibility(R.id.datacardlayout, View.GONE);
                            notificationView.setViewVisibility(R.id.stockTransferLayout, View.GONE);
                            notificationView.setViewVisibility(R.id.collectionlayout, View.GONE);
                            notificationView.setViewVisibility(R.id.transferReportLayout, View.GONE);
                            notificationView.setViewVisibility(R.id.myTransactionLayout, View.GONE);
                            notificationView.setViewVisibility(R.id.rechargeLayout, View.GONE);
                            notificationView.setViewVisibility(R.id.billPaymentLayout, View.GONE);
                            notificationView.setViewVisibility(R.id.moneyTransferLayout, View.GONE);
                            notificationView.setViewVisibility(R.id.dthLayout, View.GONE);
                            notificationView.setViewVisibility(R.id.stockTransferLayout, View.GONE);
                            notificationView.setViewVisibility(R.id.collectionlayout, View.GONE);
                            notificationView.setViewVisibility(R.id.transferReportLayout, View.GONE);
                            notificationView.setViewVisibility(R.id.collectionreportlayout, View.GONE);
                            notificationView.setViewVisibility(R.id.collectionreportlayout, View.GONE);

                            if (session.getText("distributor").equals("Yes")) {
                                // This loop matches the names "Recharge" and "Money Transfer"
                                // instead of Mobile/PREPAID and gMoney, and never reads
                                // notificationTypes, so a type list is not needed for it.
                                for (int i = 0; i < notificationPanelItems.size(); i++) {

                                    if (notificationPanelItems.get(i).equals("Recharge")) {
                                        notificationView.setViewVisibility(R.id.rechargeLayout, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Landline")) {
                                        notificationView.setViewVisibility(R.id.landline, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Bill Payments")) {
                                        notificationView.setViewVisibility(R.id.billPaymentLayout, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Money Transfer")) {
                                        notificationView.setViewVisibility(R.id.moneyTransferLayout, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Stock Transfer")) {
                                        notificationView.setViewVisibility(R.id.stockTransferLayout, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Collection Update")) {
                                        notificationView.setViewVisibility(R.id.collectionlayout, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Transfer Report")) {
                                        notificationView.setViewVisibility(R.id.transferReportLayout, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Collection Report")) {
                                        notificationView.setViewVisibility(R.id.collectionreportlayout, View.VISIBLE);
                                    }
                                }

                                // Icons are set whatever the visibility result, so hidden tiles
                                // also get images; several of these ids are set again by the
                                // shared calls after the branches, and on a RemoteViews the last
                                // call for an id is the one shown.
                                notificationView.setImageViewResource(R.id.mobilelandline, R.drawable.ic_mobile);
                                notificationView.setImageViewResource(R.id.landline_pay, R.drawable.billpay_landline);
                                notificationView.setImageViewResource(R.id.bill_pay, R.drawable.electricity_bulb);
                                notificationView.setImageViewResource(R.id.broadband_pay, R.drawable.billpay_broadband);
                                notificationView.setImageViewResource(R.id.water_pay, R.drawable.billpay_water);
                                notificationView.setImageViewResource(R.id.gas_pay, R.drawable.billpay_gas);
                                notificationView.setImageViewResource(R.id.money_transfer, R.drawable.ic_money_transfer);
                                notificationView.setImageViewResource(R.id.imoney_transfer, R.drawable.imoney);
                                notificationView.setImageViewResource(R.id.recharge, R.drawable.ic_mobile);
                                notificationView.setImageViewResource(R.id.autorecharge, R.drawable.ic_mobile);
                                notificationView.setImageViewResource(R.id.electricity_pay, R.drawable.billpay_electricity);
                                notificationView.setImageViewResource(R.id.bill_pay, R.drawable.electricity_bulb);
                                notificationView.setImageViewResource(R.id.stockTransfer, R.drawable.stocktransfer_dash);
                                notificationView.setImageViewResource(R.id.dth_pay, R.drawable.recharges_dth);
                                notificationView.setImageViewResource(R.id.collectionImage, R.drawable.collectionupdate_dash);
                                notificationView.setImageViewResource(R.id.collectionimagereport, R.drawable.collectionnotification);
                                notificationView.setImageViewResource(R.id.transferReport, R.drawable.transferone);
                                notificationView.setImageViewResource(R.id.myTransactionImage, R.drawable.transactionnew);
                                notificationView.setViewVisibility(R.id.myTransactionLayout, View.GONE);
                            } else {
                                // On the retailer path the stock, collection and report tiles are
                                // hidden before the loop, and the loop also sets them GONE when
                                // their labels appear, so those labels in a retailer's list never
                                // show a tile.
                                notificationView.setViewVisibility(R.id.stockTransferLayout, View.GONE);
                                notificationView.setViewVisibility(R.id.collectionlayout, View.GONE);
                                notificationView.setViewVisibility(R.id.transferReportLayout, View.GONE);
                                notificationView.setViewVisibility(R.id.collectionreportlayout, View.GONE);
                                for (int i = 0; i < notificationPanelItems.size(); i++) {
                                    // The type is read only when the label is "Mobile": with
                                    // labels ["Mobile","DTH"] and types ["PREPAID"], the first
                                    // pass shows the recharge tile, the second shows DTH, and
                                    // index 1 of the types is never read.
                                    if (notificationPanelItems.get(i).equals("Mobile") && notificationTypes.get(i).equals("PREPAID")) {
                                        notificationView.setViewVisibility(R.id.rechargeLayout, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Mobile") && notificationTypes.get(i).equals("POSTPAID")) {
                                        notificationView.setViewVisibility(R.id.mobilelandlinelayout, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Landline")) {
                                        notificationView.setViewVisibility(R.id.landline, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Broadband")) {
                                        notificationView.setViewVisibility(R.id.broadband, View.VISIBLE);
                                    }
                                    // "gMoney" and "iMoney" map to two different money-transfer
                                    // tiles, whose click intents below carry the types "DMG" and
                                    // "DMI".
                                    if (notificationPanelItems.get(i).equals("gMoney")) {
                                        notificationView.setViewVisibility(R.id.moneyTransferLayout, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("iMoney")) {
                                        notificationView.setViewVisibility(R.id.imoneyTransferLayout, View.VISIBLE);
                                    }
                                    // Electricity, gas, water, landline and broadband each have a
                                    // tile of their own, apart from the general bill-payment tile
                                    // that the "Bill Payments" label controls.
                                    if (notificationPanelItems.get(i).equals("Electricity")) {
                                        notificationView.setViewVisibility(R.id.electricity, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Gas")) {
                                        notificationView.setViewVisibility(R.id.gas, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Water")) {
                                        notificationView.setViewVisibility(R.id.water, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Auto")) {
                                        notificationView.setViewVisibility(R.id.autoLayout, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Bill Payments")) {
                                        notificationView.setViewVisibility(R.id.billPaymentLayout, View.VISIBLE);
                                    }
                                    // A "DTH" label shows the DTH tile here; on older versions a
                                    // retailer with no stored labels gets the DTH tile by default
                                    // instead.
                                    if (notificationPanelItems.get(i).equals("DTH")) {
                                        notificationView.setViewVisibility(R.id.dthLayout, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Special")) {
                                        notificationView.setViewVisibility(R.id.speciallayout, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Data Card")) {
                                        notificationView.setViewVisibility(R.id.datacardlayout, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Stock Transfer")) {
                                        notificationView.setViewVisibility(R.id.stockTransferLayout, View.GONE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Collection Update")) {
                                        notificationView.setViewVisibility(R.id.collectionlayout, View.GONE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Transfer Report")) {
                                        notificationView.setViewVisibility(R.id.transferReportLayout, View.GONE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Collection Report")) {
                                        notificationView.setViewVisibility(R.id.collectionreportlayout, View.GONE);
                                    }
                                }


                                // Same image set as the other label paths; the shared calls after
                                // the branches assign money_transfer, recharge, bill_pay and the
                                // other repeated ids once more, and those later calls are the ones
                                // that stick.
                                notificationView.setImageViewResource(R.id.mobilelandline, R.drawable.ic_mobile);
                                notificationView.setImageViewResource(R.id.money_transfer, R.drawable.ic_money_transfer);
                                notificationView.setImageViewResource(R.id.water_pay, R.drawable.billpay_water);
                                notificationView.setImageViewResource(R.id.gas_pay, R.drawable.billpay_gas);
                                notificationView.setImageViewResource(R.id.imoney_transfer, R.drawable.imoney);
                                notificationView.setImageViewResource(R.id.recharge, R.drawable.ic_mobile);
                                notificationView.setImageViewResource(R.id.autorecharge, R.drawable.ic_mobile);
                                notificationView.setImageViewResource(R.id.landline_pay, R.drawable.billpay_landline);
                                notificationView.setImageViewResource(R.id.bill_pay, R.drawable.electricity_bulb);
                                notificationView.setImageViewResource(R.id.broadband_pay, R.drawable.billpay_broadband);
                                notificationView.setImageViewResource(R.id.stockTransfer, R.drawable.stocktransfer_dash);
                                notificationView.setImageViewResource(R.id.electricity_pay, R.drawable.billpay_electricity);
                                notificationView.setImageViewResource(R.id.dth_pay, R.drawable.recharges_dth);
                                notificationView.setImageViewResource(R.id.collectionImage, R.drawable.collectionupdate_dash);
                                notificationView.setImageViewResource(R.id.collectionimagereport, R.drawable.collectionnotification);
                                notificationView.setImageViewResource(R.id.transferReport, R.drawable.transferone);
                                notificationView.setImageViewResource(R.id.myTransactionImage, R.drawable.transactionnew);
                            }
                        } else {
                            if (session.getText("distributor").equals("Yes")) {
                                if (notificationPanelItems != null && notificationPanelItems.size() > 0) {
                                    for (int i = 0; i < notificationPanelItems.size(); i++) {
                                        if (notificationPanelItems.get(i).equals("Mobile") && notificationTypes.get(i).equals("PREPAID")) {
                                            notificationView.setViewVisibility(R.id.rechargeLayout, View.VISIBLE);
                                        }
                                        if (notificationPanelItems.get(i).equals("Mobile") && notificationTypes.get(i).equals("POSTPAID")) {
                                            notificationView.setViewVisibility(R.id.mobilelandlinelayout, View.VISIBLE);
                                        }
                                        if (notificationPanelItems.get(i).equals("Landline")) {
                                            notificationView.setViewVisibility(R.id.landline, View.VISIBLE);
                                        }
                                        if (notificationPanelItems.get(i).equals("Broadband")) {
                                            notificationView.setViewVisibility(R.id.broadband, View.VISIBLE);
                                        }
                                        if (notificationPanelItems.get(i).equals("gMoney")) {
                                            notificationView.setViewVisibility(R.id.moneyTransferLayout, View.VISIBLE);
                                        }
                                        if (notificationPanelItems.get(i).equals("iMoney")) {
                                            notificationView.setViewVisibility(R.id.imoneyTransferLayout, View.VISIBLE);
                                        }
                                        if (notificationPanelItems.get(i).equals("Electricity")) {
                                            notificationView.setViewVisibility(R.id.electricity, View.VISIBLE);
                                        }
                                        if (notificationPanelItems.get(i).equals("Gas")) {
                                            notificationView.setViewVisibility(R.id.gas, View.VISIBLE);
                                        }
                                        if (notificationPanelItems.get(i).equals("Water")) {
                                            notificationView.setViewVisibility(R.id.water, View.VISIBLE);
                                        }
                                        if (notificationPanelItems.get(i).equals("Auto")) {
                                            notificationView.setViewVisibility(R.id.autoLayout, View.VISIBLE);
                                        }
                                        if (notificationPanelItems.get(i).equals("Bill Payments")) {
                                            notificationView.setViewVisibility(R.id.billPaymentLayout, View.VISIBLE);
                                        }
                                        if (notificationPanelItems.get(i).equals("DTH")) {
                                            notificationView.setViewVisibility(R.id.dthLayout, View.VISIBLE);
                                        }
                                        if (notificationPanelItems.get(i).equals("Special")) {
                                            notificationView.setViewVisibility(R.id.speciallayout, View.VISIBLE);
                                        }
                                        if (notificationPanelItems.get(i).equals("Data Card")) {
                                            notificationView.setViewVisibility(R.id.datacardlayout, View.VISIBLE);
                                        }
                                        if (notificationPanelItems.get(i).equals("Money Transfer")) {
                                            notificationView.setViewVisibility(R.id.moneyTransferLayout, View.VISIBLE);
                                        }
                                        if (notificationPanelItems.get(i).equals("Stock Transfer")) {
                                            notificationView.setViewVisibility(R.id.stockTransferLayout, View.VISIBLE);
                                        }
                                        if (notificationPanelItems.get(i).equals("Collection Update")) {
                                            notificationView.setViewVisibility(R.id.collectionlayout, View.VISIBLE);
                                        }
                                        if (notificationPanelItems.get(i).equals("Transfer Report")) {
                                            notificationView.setViewVisibility(R.id.transferReportLayout, View.VISIBLE);
                                        }
                                        if (notificationPanelItems.get(i).equals("Collection Report")) {
                                            notificationView.setViewVisibility(R.id.collectionreportlayout, View.VISIBLE);
                                        }
                                    }


                                    notificationView.setImageViewResource(R.id.mobilelandline, R.drawable.ic_mobile);
                                    notificationView.setImageViewResource(R.id.landline_pay, R.drawable.billpay_landline);
                                    notificationView.setImageViewResource(R.id.bill_pay, R.drawable.electricity_bulb);
                                    notificationView.setImageViewResource(R.id.broadband_pay, R.drawable.billpay_broadband);
                                    notificationView.setImageViewResource(R.id.water_pay, R.drawable.billpay_water);
                                    notificationView.setImageViewResource(R.id.gas_pay, R.drawable.billpay_gas);
                                    notificationView.setImageViewResource(R.id.money_transfer, R.drawable.ic_money_transfer);
                                    notificationView.setImageViewResource(R.id.imoney_transfer, R.drawable.imoney);
                                    notificationView.setImageViewResource(R.id.recharge, R.drawable.ic_mobile);
                                    notificationView.setImageViewResource(R.id.autorecharge, R.drawable.ic_mobile);
                                    notificationView.setImageViewResource(R.id.electricity_pay, R.drawable.billpay_electricity);
                                    notificationView.setImageViewResource(R.id.bill_pay, R.drawable.electricity_bulb);
                                    notificationView.setImageViewResource(R.id.stockTransfer, R.drawable.stocktransfer_dash);
                                    notificationView.setImageViewResource(R.id.dth_pay, R.drawable.recharges_dth);
                                    notificationView.setImageViewResource(R.id.collectionImage, R.drawable.collectionupdate_dash);
                                    notificationView.setImageViewResource(R.id.collectionimagereport, R.drawable.collectionnotification);
                                    notificationView.setImageViewResource(R.id.transferReport, R.drawable.transferone);
                                    notificationView.setImageViewResource(R.id.myTransactionImage, R.drawable.transactionnew);
                                    notificationView.setViewVisibility(R.id.myTransactionLayout, View.GONE);
                                } else {

                                        notificationView.setViewVisibility(R.id.myTransactionLayout, View.GONE);
                                        notificationView.setViewVisibility(R.id.rechargeLayout, View.GONE);
                                        notificationView.setViewVisibility(R.id.moneyTransferLayout, View.GONE);
                                        notificationView.setViewVisibility(R.id.billPaymentLayout, View.GONE);
                                        notificationView.setViewVisibility(R.id.dthLayout, View.GONE);
                                    notificationView.setViewVisibility(R.id.stockTransferLayout, View.VISIBLE);
                                    notificationView.setViewVisibility(R.id.collectionlayout, View.VISIBLE);
                                    notificationView.setViewVisibility(R.id.transferReportLayout, View.VISIBLE);
                                    notificationView.setViewVisibility(R.id.collectionreportlayout, View.VISIBLE);
                                }
                            } else {
                                // A retailer with no stored labels has the distributor tiles
                                // hidden here, and then gets the fixed starter set from the else
                                // branch below.
                                notificationView.setViewVisibility(R.id.stockTransferLayout, View.GONE);
                                notificationView.setViewVisibility(R.id.collectionlayout, View.GONE);
                                notificationView.setViewVisibility(R.id.transferReportLayout, View.GONE);
                                notificationView.setViewVisibility(R.id.collectionreportlayout, View.GONE);
                                if (notificationPanelItems != null && notificationPanelItems.size() > 0) {
                                    for (int i = 0; i < notificationPanelItems.size(); i++) {
                                        if (notificationPanelItems.get(i).equals("Mobile") && notificationTypes.get(i).equals("PREPAID")) {
                                            notificationView.setViewVisibility(R.id.rechargeLayout, View.VISIBLE);
                                        }
                                        if (notificationPanelItems.get(i).equals("Mobile") && notificationTypes.get(i).equals("POSTPAID")) {
                                            notificationView.setViewVisibility(R.id.mobilelandlinelayout, View.VISIBLE);
                                        }
                                        if (notificationPanelItems.get(i).equals("Auto")) {
                                            notificationView.setViewVisibility(R.id.autoLayout, View.VISIBLE);
                                        }
                                        if (notificationPanelItems.get(i).equals("iMoney")) {
                                            notificationView.setViewVisibility(R.id.imoneyTransferLayout, View.VISIBLE);
                                        }
                                        if (notificationPanelItems.get(i).equals("Landline")) {
                                            notificationView.setViewVisibility(R.id.landline, View.VISIBLE);
                                        }
                                        if (notificationPanelItems.get(i).equals("Broadband")) {
                                            notificationView.setViewVisibility(R.id.broadband, View.VISIBLE);
                                        }
                                        if (notificationPanelItems.get(i).equals("gMoney")) {
                                            notificationView.setViewVisibility(R.id.moneyTransferLayout, View.VISIBLE);
                                        }
                                        if (notificationPanelItems.get(i).equals("iMoney")) {
                                            notificationView.setViewVisibility(R.id.imoneyTransferLayout, View.VISIBLE);
                                        }
                                        if (notificationPanelItems.get(i).equals("Electricity")) {
                                            notificationView.setViewVisibility(R.id.electricity, View.VISIBLE);
                                        }
                                        if (notificationPanelItems.get(i).equals("Gas")) {
                                            notificationView.setViewVisibility(R.id.gas, View.VISIBLE);
                                        }
                                        if (notificationPanelItems.get(i).equals("Water")) {
                                            notificationView.setViewVisibility(R.id.water, View.VISIBLE);
                                        }
                                        if (notificationPanelItems.get(i).equals("Auto")) {
                                            notificationView.setViewVisibility(R.id.autoLayout, View.VISIBLE);
                                        }
                                        if (notificationPanelItems.get(i).equals("Bill Payments")) {
                                            notificationView.setViewVisibility(R.id.billPaymentLayout, View.VISIBLE);
                                        }
                                        if (notificationPanelItems.get(i).equals("DTH")) {
                                            notificationView.setViewVisibility(R.id.dthLayout, View.VISIBLE);
                                        }
                                        if (notificationPanelItems.get(i).equals("Special")) {
                                            notificationView.setViewVisibility(R.id.speciallayout, View.VISIBLE);
                                        }
                                        if (notificationPanelItems.get(i).equals("Data Card")) {
                                            notificationView.setViewVisibility(R.id.datacardlayout, View.VISIBLE);
                                        }
                                        if (notificationPanelItems.get(i).equals("gMoney")) {
                                            notificationView.setViewVisibility(R.id.moneyTransferLayout, View.VISIBLE);
                                        }
                                        if (notificationPanelItems.get(i).equals("Transaction Report")) {
                                            notificationView.setViewVisibility(R.id.myTransactionLayout, View.VISIBLE);
                                        }
                                        if (notificationPanelItems.get(i).equals("Stock Transfer")) {
                                            notificationView.setViewVisibility(R.id.stockTransferLayout, View.GONE);
                                        }
                                        if (notificationPanelItems.get(i).equals("Collection Update")) {
                                            notificationView.setViewVisibility(R.id.collectionlayout, View.GONE);
                                        }
                                        if (notificationPanelItems.get(i).equals("Transfer Report")) {
                                            notificationView.setViewVisibility(R.id.transferReportLayout, View.GONE);
                                        }
                                        if (notificationPanelItems.get(i).equals("Collection Report")) {
                                            notificationView.setViewVisibility(R.id.collectionreportlayout, View.GONE);
                                        }
                                    }


                                    notificationView.setImageViewResource(R.id.mobilelandline, R.drawable.ic_mobile);
                                    notificationView.setImageViewResource(R.id.landline_pay, R.drawable.billpay_landline);
                                    notificationView.setImageViewResource(R.id.bill_pay, R.drawable.electricity_bulb);
                                    notificationView.setImageViewResource(R.id.broadband_pay, R.drawable.billpay_broadband);
                                    notificationView.setImageViewResource(R.id.water_pay, R.drawable.billpay_water);
                                    notificationView.setImageViewResource(R.id.gas_pay, R.drawable.billpay_gas);
                                    notificationView.setImageViewResource(R.id.money_transfer, R.drawable.ic_money_transfer);
                                    notificationView.setImageViewResource(R.id.imoney_transfer, R.drawable.imoney);
                                    notificationView.setImageViewResource(R.id.recharge, R.drawable.ic_mobile);
                                    notificationView.setImageViewResource(R.id.autorecharge, R.drawable.ic_mobile);
                                    notificationView.setImageViewResource(R.id.electricity_pay, R.drawable.billpay_electricity);
                                    notificationView.setImageViewResource(R.id.bill_pay, R.drawable.electricity_bulb);
                                    notificationView.setImageViewResource(R.id.stockTransfer, R.drawable.stocktransfer_dash);
                                    notificationView.setImageViewResource(R.id.dth_pay, R.drawable.recharges_dth);
                                    notificationView.setImageViewResource(R.id.collectionImage, R.drawable.collectionupdate_dash);
                                    notificationView.setImageViewResource(R.id.collectionimagereport, R.drawable.collectionnotification);
                                    notificationView.setImageViewResource(R.id.transferReport, R.drawable.transferone);
                                    notificationView.setImageViewResource(R.id.myTransactionImage, R.drawable.transactionnew);
                                } else {
                                    // With no label list, four tiles come up: prepaid recharge,
                                    // auto, DTH and special. The bill, money-transfer and utility
                                    // tiles stay hidden from the initial hide pass.
                                    notificationView.setViewVisibility(R.id.rechargeLayout, View.VISIBLE);
                                    notificationView.setViewVisibility(R.id.autoLayout, View.VISIBLE);
                                    notificationView.setViewVisibility(R.id.dthLayout, View.VISIBLE);
                                    notificationView.setViewVisibility(R.id.speciallayout, View.VISIBLE);
                                    // Only some icons are set here; the shared calls after the
                                    // branches still supply datacard_pay and special_pay, so the
                                    // special tile shown here gets its image there.
                                    notificationView.setImageViewResource(R.id.money_transfer, R.drawable.ic_money_transfer);
                                    notificationView.setImageViewResource(R.id.recharge, R.drawable.ic_mobile);
                                    notificationView.setImageViewResource(R.id.autorecharge, R.drawable.ic_mobile);
                                    notificationView.setImageViewResource(R.id.bill_pay, R.drawable.electricity_bulb);
                                    notificationView.setImageViewResource(R.id.stockTransfer, R.drawable.stocktransfer_dash);
                                    notificationView.setImageViewResource(R.id.dth_pay, R.drawable.recharges_dth);
                                    notificationView.setImageViewResource(R.id.collectionImage, R.drawable.collectionupdate_dash);
                                    notificationView.setImageViewResource(R.id.collectionimagereport, R.drawable.collectionnotification);
                                    notificationView.setImageViewResource(R.id.transferReport, R.drawable.transferone);
                                    notificationView.setImageViewResource(R.id.myTransactionImage, R.drawable.transactionnew);


                                }
                            }
                        }

                    } else {
                        // Distributor with labels: every known label switches its tile on,
                        // including the stock, collection and report tiles that the retailer path
                        // forces off.
                        if (notificationPanelItems != null && notificationPanelItems.size() > 0) {
                            for (int i = 0; i < notificationPanelItems.size(); i++) {

                                // The Mobile/PREPAID and Mobile/POSTPAID pairing works as on the
                                // retailer path, so a distributor list with a Mobile entry still
                                // needs a matching entry in the type list.
                                if (notificationPanelItems.get(i).equals("Mobile") && notificationTypes.get(i).equals("PREPAID")) {
                                    notificationView.setViewVisibility(R.id.rechargeLayout, View.VISIBLE);
                                }
                                if (notificationPanelItems.get(i).equals("Mobile") && notificationTypes.get(i).equals("POSTPAID")) {
                                    notificationView.setViewVisibility(R.id.mobilelandlinelayout, View.VISIBLE);
                                }
                                if (notificationPanelItems.get(i).equals("Landline")) {
                                    notificationView.setViewVisibility(R.id.landline, View.VISIBLE);
                                }
                                if (notificationPanelItems.get(i).equals("Broadband")) {
                                    notificationView.setViewVisibility(R.id.broadband, View.VISIBLE);
                                }
                                if (notificationPanelItems.get(i).equals("gMoney")) {
                                    notificationView.setViewVisibility(R.id.moneyTransferLayout, View.VISIBLE);
                                }
                                if (notificationPanelItems.get(i).equals("iMoney")) {
                                    notificationView.setViewVisibility(R.id.imoneyTransferLayout, View.VISIBLE);
                                }
                                if (notificationPanelItems.get(i).equals("Electricity")) {
                                    notificationView.setViewVisibility(R.id.electricity, View.VISIBLE);
                                }
                                if (notificationPanelItems.get(i).equals("Gas")) {
                                    notificationView.setViewVisibility(R.id.gas, View.VISIBLE);
                                }
                                if (notificationPanelItems.get(i).equals("Water")) {
                                    notificationView.setViewVisibility(R.id.water, View.VISIBLE);
                                }
                                if (notificationPanelItems.get(i).equals("Auto")) {
                                    notificationView.setViewVisibility(R.id.autoLayout, View.VISIBLE);
                                }
                                if (notificationPanelItems.get(i).equals("Bill Payments")) {
                                    notificationView.setViewVisibility(R.id.billPaymentLayout, View.VISIBLE);
                                }
                                if (notificationPanelItems.get(i).equals("DTH")) {
                                    notificationView.setViewVisibility(R.id.dthLayout, View.VISIBLE);
                                }
                                if (notificationPanelItems.get(i).equals("Special")) {
                                    notificationView.setViewVisibility(R.id.speciallayout, View.VISIBLE);
                                }
                                if (notificationPanelItems.get(i).equals("Data Card")) {
                                    notificationView.setViewVisibility(R.id.datacardlayout, View.VISIBLE);
                                }
                                // "Money Transfer" and "gMoney" both switch on
                                // moneyTransferLayout, so either label name works in a
                                // distributor's list.
                                if (notificationPanelItems.get(i).equals("Money Transfer")) {
                                    notificationView.setViewVisibility(R.id.moneyTransferLayout, View.VISIBLE);
                                }
                                // Only the distributor path turns these four tiles on from labels;
                                // each opens a screen of its own, set up below, rather than the
                                // shared recharge and bill screens.
                                if (notificationPanelItems.get(i).equals("Stock Transfer")) {
                                    notificationView.setViewVisibility(R.id.stockTransferLayout, View.VISIBLE);
                                }
                                if (notificationPanelItems.get(i).equals("Collection Update")) {
                                    notificationView.setViewVisibility(R.id.collectionlayout, View.VISIBLE);
                                }
                                if (notificationPanelItems.get(i).equals("Transfer Report")) {
                                    notificationView.setViewVisibility(R.id.transferReportLayout, View.VISIBLE);
                                }
                                if (notificationPanelItems.get(i).equals("Collection Report")) {
                                    notificationView.setViewVisibility(R.id.collectionreportlayout, View.VISIBLE);
                                }
                            }


                            // Image assignments for the distributor path; money_transfer,
                            // recharge, bill_pay and the other repeated ids are set once more
                            // after the branches, and those later values stick.
                            notificationView.setImageViewResource(R.id.mobilelandline, R.drawable.ic_mobile);
                            notificationView.setImageViewResource(R.id.landline_pay, R.drawable.billpay_landline);
                            notificationView.setImageViewResource(R.id.bill_pay, R.drawable.electricity_bulb);
                            notificationView.setImageViewResource(R.id.broadband_pay, R.drawable.billpay_broadband);
                            notificationView.setImageViewResource(R.id.water_pay, R.drawable.billpay_water);
                            notificationView.setImageViewResource(R.id.gas_pay, R.drawable.billpay_gas);
                            notificationView.setImageViewResource(R.id.money_transfer, R.drawable.ic_money_transfer);
                            notificationView.setImageViewResource(R.id.imoney_transfer, R.drawable.imoney);
                            notificationView.setImageViewResource(R.id.recharge, R.drawable.ic_mobile);
                            notificationView.setImageViewResource(R.id.autorecharge, R.drawable.ic_mobile);
                            notificationView.setImageViewResource(R.id.electricity_pay, R.drawable.billpay_electricity);
                            notificationView.setImageViewResource(R.id.bill_pay, R.drawable.electricity_bulb);
                            notificationView.setImageViewResource(R.id.stockTransfer, R.drawable.stocktransfer_dash);
                            notificationView.setImageViewResource(R.id.dth_pay, R.drawable.recharges_dth);
                            notificationView.setImageViewResource(R.id.collectionImage, R.drawable.collectionupdate_dash);
                            notificationView.setImageViewResource(R.id.collectionimagereport, R.drawable.collectionnotification);
                            notificationView.setImageViewResource(R.id.transferReport, R.drawable.transferone);
                            notificationView.setImageViewResource(R.id.myTransactionImage, R.drawable.transactionnew);

                            // My Transactions stays hidden for distributors: this loop has no
                            // "Transaction Report" case, and the tile is set GONE after it
                            // regardless of the labels.
                            notificationView.setViewVisibility(R.id.myTransactionLayout, View.GONE);


                        } else {

                                // A distributor with no stored labels gets a default set of four
                                // tiles: stock transfer, collection update, transfer report and
                                // collection report. The GONE calls here leave the other tiles
                                // hidden, as the hide pass already did.
                                notificationView.setViewVisibility(R.id.rechargeLayout, View.GONE);
                                notificationView.setViewVisibility(R.id.moneyTransferLayout, View.GONE);
                                notificationView.setViewVisibility(R.id.billPaymentLayout, View.GONE);
                                notificationView.setViewVisibility(R.id.stockTransferLayout, View.VISIBLE);
                                notificationView.setViewVisibility(R.id.collectionlayout, View.VISIBLE);
                                notificationView.setViewVisibility(R.id.transferReportLayout, View.VISIBLE);
                                notificationView.setViewVisibility(R.id.myTransactionLayout, View.GONE);
                                notificationView.setViewVisibility(R.id.collectionreportlayout, View.VISIBLE);
                                notificationView.setViewVisibility(R.id.dthLayout, View.GONE);

                        }

                    }

                    // These run after every branch on API 17 and newer, so they are the final
                    // images for their ids; datacard_pay and special_pay get images only here on
                    // this path.
                    notificationView.setImageViewResource(R.id.money_transfer, R.drawable.ic_money_transfer);
                    notificationView.setImageViewResource(R.id.datacard_pay, R.drawable.recharges_datacard);
                    notificationView.setImageViewResource(R.id.special_pay, R.drawable.special);
                    notificationView.setImageViewResource(R.id.recharge, R.drawable.ic_mobile);
                    notificationView.setImageViewResource(R.id.bill_pay, R.drawable.electricity_bulb);
                    notificationView.setImageViewResource(R.id.stockTransfer, R.drawable.stocktransfer_dash);
                    notificationView.setImageViewResource(R.id.collectionImage, R.drawable.collectionupdate_dash);
                    notificationView.setImageViewResource(R.id.transferReport, R.drawable.transferone);
                    notificationView.setImageViewResource(R.id.dth_pay, R.drawable.recharges_dth);
                    notificationView.setImageViewResource(R.id.myTransactionImage, R.drawable.transactionnew);
                    notificationView.setImageViewResource(R.id.collectionimagereport, R.drawable.collectionnotification);
                } else {
                    // API 16 and older: this hide pass leaves mobilelandline, imoney, landline,
                    // broadband, electricity, gas and water untouched, so those tiles keep the
                    // visibility set in the layout file unless a loop below changes it.
                    notificationView.setViewVisibility(R.id.speciallayout, View.GONE);
                    notificationView.setViewVisibility(R.id.datacardlayout, View.GONE);
                    notificationView.setViewVisibility(R.id.stockTransferLayout, View.GONE);
                    notificationView.setViewVisibility(R.id.collectionlayout, View.GONE);
                    notificationView.setViewVisibility(R.id.transferReportLayout, View.GONE);
                    notificationView.setViewVisibility(R.id.myTransactionLayout, View.GONE);
                    notificationView.setViewVisibility(R.id.rechargeLayout, View.GONE);
                    notificationView.setViewVisibility(R.id.billPaymentLayout, View.GONE);
                    notificationView.setViewVisibility(R.id.moneyTransferLayout, View.GONE);
                    notificationView.setViewVisibility(R.id.dthLayout, View.GONE);
                    notificationView.setViewVisibility(R.id.autoLayout, View.GONE);
                    notificationView.setViewVisibility(R.id.collectionreportlayout, View.GONE);
                    // On these older versions a distributor always gets the fixed stock and
                    // collection set of four tiles; the stored labels are not read on this path.
                    if (session.getText("distributor").equals("Yes")) {

                            notificationView.setViewVisibility(R.id.rechargeLayout, View.GONE);
                            notificationView.setViewVisibility(R.id.moneyTransferLayout, View.GONE);
                            notificationView.setViewVisibility(R.id.billPaymentLayout, View.GONE);
                            notificationView.setViewVisibility(R.id.stockTransferLayout, View.VISIBLE);
                            notificationView.setViewVisibility(R.id.collectionlayout, View.VISIBLE);
                            notificationView.setViewVisibility(R.id.transferReportLayout, View.VISIBLE);
                            notificationView.setViewVisibility(R.id.myTransactionLayout, View.GONE);
                            notificationView.setViewVisibility(R.id.collectionreportlayout, View.VISIBLE);
                            notificationView.setViewVisibility(R.id.dthLayout, View.GONE);

                    } else {
                        if (notificationPanelItems != null && notificationPanelItems.size() > 0) {
                            if (session.getText("distributor").equals("Yes")) {
                                for (int i = 0; i < notificationPanelItems.size(); i++) {
                                    if (notificationPanelItems.get(i).equals("Mobile") && notificationTypes.get(i).equals("PREPAID")) {
                                        notificationView.setViewVisibility(R.id.rechargeLayout, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Mobile") && notificationTypes.get(i).equals("POSTPAID")) {
                                        notificationView.setViewVisibility(R.id.mobilelandlinelayout, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Landline")) {
                                        notificationView.setViewVisibility(R.id.landline, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Broadband")) {
                                        notificationView.setViewVisibility(R.id.broadband, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("gMoney")) {
                                        notificationView.setViewVisibility(R.id.moneyTransferLayout, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("iMoney")) {
                                        notificationView.setViewVisibility(R.id.imoneyTransferLayout, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Electricity")) {
                                        notificationView.setViewVisibility(R.id.electricity, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Gas")) {
                                        notificationView.setViewVisibility(R.id.gas, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Water")) {
                                        notificationView.setViewVisibility(R.id.water, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Auto")) {
                                        notificationView.setViewVisibility(R.id.autoLayout, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Bill Payments")) {
                                        notificationView.setViewVisibility(R.id.billPaymentLayout, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("DTH")) {
                                        notificationView.setViewVisibility(R.id.dthLayout, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Special")) {
                                        notificationView.setViewVisibility(R.id.speciallayout, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Data Card")) {
                                        notificationView.setViewVisibility(R.id.datacardlayout, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Money Transfer")) {
                                        notificationView.setViewVisibility(R.id.moneyTransferLayout, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Transaction Report")) {
                                        notificationView.setViewVisibility(R.id.myTransactionLayout, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Stock Transfer")) {
                                        notificationView.setViewVisibility(R.id.stockTransferLayout, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Collection Update")) {
                                        notificationView.setViewVisibility(R.id.collectionlayout, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Transfer Report")) {
                                        notificationView.setViewVisibility(R.id.transferReportLayout, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Collection Report")) {
                                        notificationView.setViewVisibility(R.id.collectionreportlayout, View.VISIBLE);
                                    }

                                }


                                notificationView.setImageViewResource(R.id.mobilelandline, R.drawable.ic_mobile);
                                notificationView.setImageViewResource(R.id.landline_pay, R.drawable.billpay_landline);
                                notificationView.setImageViewResource(R.id.bill_pay, R.drawable.electricity_bulb);
                                notificationView.setImageViewResource(R.id.broadband_pay, R.drawable.billpay_broadband);
                                notificationView.setImageViewResource(R.id.water_pay, R.drawable.billpay_water);
                                notificationView.setImageViewResource(R.id.gas_pay, R.drawable.billpay_gas);
                                notificationView.setImageViewResource(R.id.money_transfer, R.drawable.ic_money_transfer);
                                notificationView.setImageViewResource(R.id.imoney_transfer, R.drawable.imoney);
                                notificationView.setImageViewResource(R.id.recharge, R.drawable.ic_mobile);
                                notificationView.setImageViewResource(R.id.autorecharge, R.drawable.ic_mobile);
                                notificationView.setImageViewResource(R.id.electricity_pay, R.drawable.billpay_electricity);
                                notificationView.setImageViewResource(R.id.bill_pay, R.drawable.electricity_bulb);
                                notificationView.setImageViewResource(R.id.stockTransfer, R.drawable.stocktransfer_dash);
                                notificationView.setImageViewResource(R.id.dth_pay, R.drawable.recharges_dth);
                                notificationView.setImageViewResource(R.id.collectionImage, R.drawable.collectionupdate_dash);
                                notificationView.setImageViewResource(R.id.collectionimagereport, R.drawable.collectionnotification);
                                notificationView.setImageViewResource(R.id.transferReport, R.drawable.transferone);
                                notificationView.setImageViewResource(R.id.myTransactionImage, R.drawable.transactionnew);
                                notificationView.setViewVisibility(R.id.myTransactionLayout, View.GONE);
                            } else {
                                // Retailer labels on older versions follow the newer mapping,
                                // except that the recharge tile below keys on the label alone.
                                notificationView.setViewVisibility(R.id.stockTransferLayout, View.GONE);
                                notificationView.setViewVisibility(R.id.collectionlayout, View.GONE);
                                notificationView.setViewVisibility(R.id.transferReportLayout, View.GONE);
                                notificationView.setViewVisibility(R.id.collectionreportlayout, View.GONE);
                                for (int i = 0; i < notificationPanelItems.size(); i++) {
                                    // Any "Mobile" label shows the recharge tile whatever its type
                                    // here, so a Mobile/POSTPAID entry shows both the recharge and
                                    // the mobilelandline tiles; the type list is still read for
                                    // the POSTPAID test just below.
                                    if (notificationPanelItems.get(i).equals("Mobile")) {
                                        notificationView.setViewVisibility(R.id.rechargeLayout, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Mobile") && notificationTypes.get(i).equals("POSTPAID")) {
                                        notificationView.setViewVisibility(R.id.mobilelandlinelayout, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Auto")) {
                                        notificationView.setViewVisibility(R.id.autoLayout, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("DTH")) {
                                        notificationView.setViewVisibility(R.id.dthLayout, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Special")) {
                                        notificationView.setViewVisibility(R.id.speciallayout, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Data Card")) {
                                        notificationView.setViewVisibility(R.id.datacardlayout, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Bill Payments")) {
                                        notificationView.setViewVisibility(R.id.billPaymentLayout, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("gMoney")) {
                                        notificationView.setViewVisibility(R.id.moneyTransferLayout, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("iMoney")) {
                                        notificationView.setViewVisibility(R.id.imoneyTransferLayout, View.VISIBLE);
                                    }
                                    // A "Transaction Report" label switches on My Transactions on
                                    // this path, and no later call in this branch hides it again.
                                    if (notificationPanelItems.get(i).equals("Transaction Report")) {
                                        notificationView.setViewVisibility(R.id.myTransactionLayout, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Landline")) {
                                        notificationView.setViewVisibility(R.id.landline, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Broadband")) {
                                        notificationView.setViewVisibility(R.id.broadband, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Electricity")) {
                                        notificationView.setViewVisibility(R.id.electricity, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Gas")) {
                                        notificationView.setViewVisibility(R.id.gas, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Water")) {
                                        notificationView.setViewVisibility(R.id.water, View.VISIBLE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Stock Transfer")) {
                                        notificationView.setViewVisibility(R.id.stockTransferLayout, View.GONE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Collection Update")) {
                                        notificationView.setViewVisibility(R.id.collectionlayout, View.GONE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Transfer Report")) {
                                        notificationView.setViewVisibility(R.id.transferReportLayout, View.GONE);
                                    }
                                    if (notificationPanelItems.get(i).equals("Collection Report")) {
                                        notificationView.setViewVisibility(R.id.collectionreportlayout, View.GONE);
                                    }
                                }

                                // Branch images for older versions; the final calls after the
                                // branches replace money_transfer, recharge and bill_pay, so those
                                // three end up with different drawables from the ones set here.
                                notificationView.setImageViewResource(R.id.mobilelandline, R.drawable.ic_mobile);
                                notificationView.setImageViewResource(R.id.landline_pay, R.drawable.billpay_landline);
                                notificationView.setImageViewResource(R.id.bill_pay, R.drawable.electricity_bulb);
                                notificationView.setImageViewResource(R.id.broadband_pay, R.drawable.billpay_broadband);
                                notificationView.setImageViewResource(R.id.water_pay, R.drawable.billpay_water);
                                notificationView.setImageViewResource(R.id.gas_pay, R.drawable.billpay_gas);
                                notificationView.setImageViewResource(R.id.money_transfer, R.drawable.ic_money_transfer);
                                notificationView.setImageViewResource(R.id.imoney_transfer, R.drawable.imoney);
                                notificationView.setImageViewResource(R.id.recharge, R.drawable.ic_mobile);
                                notificationView.setImageViewResource(R.id.autorecharge, R.drawable.ic_mobile);
                                notificationView.setImageViewResource(R.id.electricity_pay, R.drawable.billpay_electricity);
                                notificationView.setImageViewResource(R.id.bill_pay, R.drawable.electricity_bulb);
                                notificationView.setImageViewResource(R.id.stockTransfer, R.drawable.stocktransfer_dash);
                                notificationView.setImageViewResource(R.id.dth_pay, R.drawable.recharges_dth);
                                notificationView.setImageViewResource(R.id.collectionImage, R.drawable.collectionupdate_dash);
                                notificationView.setImageViewResource(R.id.collectionimagereport, R.drawable.collectionnotification);
                                notificationView.setImageViewResource(R.id.transferReport, R.drawable.transferone);
                                notificationView.setImageViewResource(R.id.myTransactionImage, R.drawable.transactionnew);
                            }
                        } else {
                            if (session.getText("distributor").equals("Yes")) {

                                    notificationView.setViewVisibility(R.id.rechargeLayout, View.GONE);
                                    notificationView.setViewVisibility(R.id.moneyTransferLayout, View.GONE);
                                    notificationView.setViewVisibility(R.id.billPaymentLayout, View.GONE);
                                    notificationView.setViewVisibility(R.id.stockTransferLayout, View.VISIBLE);
                                    notificationView.setViewVisibility(R.id.collectionlayout, View.VISIBLE);
                                    notificationView.setViewVisibility(R.id.transferReportLayout, View.VISIBLE);
                                    notificationView.setViewVisibility(R.id.myTransactionLayout, View.GONE);
                                    notificationView.setViewVisibility(R.id.collectionreportlayout, View.VISIBLE);
                            } else {

                                    // A retailer with no labels on older versions gets only the My
                                    // Transactions and DTH tiles switched on; the tiles the older
                                    // hide pass skips still follow the layout file.
                                    notificationView.setViewVisibility(R.id.stockTransferLayout, View.GONE);
                                    notificationView.setViewVisibility(R.id.collectionlayout, View.GONE);
                                    notificationView.setViewVisibility(R.id.transferReportLayout, View.GONE);
                                    notificationView.setViewVisibility(R.id.myTransactionLayout, View.VISIBLE);
                                    notificationView.setViewVisibility(R.id.dthLayout, View.VISIBLE);
                            }
                        }
                    }


                    // These run last on API 16 and older, so on those versions money_transfer,
                    // recharge and bill_pay end up showing the transfer, notifi_recharge and idea
                    // drawables, not the images set inside the branches.
                    notificationView.setImageViewResource(R.id.dth_pay, R.drawable.recharges_dth);
                    notificationView.setImageViewResource(R.id.money_transfer, R.drawable.transfer);
                    notificationView.setImageViewResource(R.id.datacard_pay, R.drawable.recharges_datacard);
                    notificationView.setImageViewResource(R.id.special_pay, R.drawable.special);
                    notificationView.setImageViewResource(R.id.recharge, R.drawable.notifi_recharge);
                    notificationView.setImageViewResource(R.id.landline_pay, R.drawable.billpay_landline);
                    notificationView.setImageViewResource(R.id.bill_pay, R.drawable.idea);
                    notificationView.setImageViewResource(R.id.stockTransfer, R.drawable.stocktransfer_dash);
                    notificationView.setImageViewResource(R.id.collectionImage, R.drawable.collectionupdate_dash);
                    notificationView.setImageViewResource(R.id.transferReport, R.drawable.transferone);
                    notificationView.setImageViewResource(R.id.collectionimagereport, R.drawable.collectionnotification);
                    notificationView.setImageViewResource(R.id.myTransactionImage, R.drawable.transactionnew);
                }
            } catch (Exception e) {
                // Any runtime failure while setting up tiles, such as a short type list or a null
                // label, lands here. The view keeps whatever was set before the failure, and the
                // code below still attaches click intents and posts the notification.
                e.printStackTrace();
            }
        }

        // The home tile opens check_login in either pin_status case, with type_notif "home" and no
        // service extras.
        Intent home;
        if (PrefsHelper.hasValue(session, "pin_status", "1")) {
            home = new Intent(context, check_login.class);
        } else {
            home = new Intent(context, check_login.class);
        }
        home.putExtra("type_notif", "home");
        // NEW_TASK together with CLEAR_TASK starts the tapped screen in a fresh task and discards
        // the activities already in that task, so a tap from the notification never lands on top
        // of an old screen stack.
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // The clock is read once, so the tiles' offsets below keep their request codes apart even
        // when a millisecond passes between two tiles.
        long millis = System.currentTimeMillis();
        // The request code is (millis + offset) masked by 0xfffffff. Addition binds tighter than
        // &, so the offset is added first, and the mask keeps the low 28 bits, which makes the
        // code non-negative. If millis ends in 0xFFFFFFE, offset 1 gives 268435455 and offset 2
        // wraps to 0. FLAG_IMMUTABLE states the mutability that Android 12 and newer require, and
        // keeps the extras set here from being changed when the intent is fired.
        notificationView.setOnClickPendingIntent(R.id.home, PendingIntent.getActivity(context, (int) (millis + 1 & 0xfffffff), home, PendingIntent.FLAG_IMMUTABLE));

        // Recharge-type tiles share one scheme: NotificationPinProcessActivity when
        // PrefsHelper.hasValue(session, "pin_status", "1") is true, ParentActivity otherwise. Both
        // get the extras type_notif, orgname, itemname and itemid, which name the service to open.
        Intent recharge;
        if (PrefsHelper.hasValue(session, "pin_status", "1")) {
            recharge = new Intent(context, NotificationPinProcessActivity.class);
            recharge.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            recharge = new Intent(context, ParentActivity.class);
            recharge.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        // On every tile in this method, type_notif "Recharges" comes with itemid "2" and "Bill
        // Payments" with itemid "3".
        recharge.putExtra("type_notif", "Recharges");
        recharge.putExtra("itemname", "PREPAID");
        recharge.putExtra("orgname", "Mobile");
        recharge.putExtra("itemid", "2");
        // PendingIntent.getActivity treats two intents to the same class that differ only in
        // extras as one PendingIntent unless the request codes differ, and without an update flag
        // the first one's extras win. Many tiles here target the same activity, so each gets its
        // own offset from the same millis.
        notificationView.setOnClickPendingIntent(R.id.rechargeLayout, PendingIntent.getActivity(context, (int) (millis + 20 & 0xfffffff), recharge, PendingIntent.FLAG_IMMUTABLE));


        Intent dth;
        if (PrefsHelper.hasValue(session, "pin_status", "1")) {
            dth = new Intent(context, NotificationPinProcessActivity.class);
        } else {
            dth = new Intent(context, ParentActivity.class);
        }
        dth.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        dth.putExtra("type_notif", "Recharges");
        dth.putExtra("orgname", "DTH");
        dth.putExtra("itemname", "DTH");
        dth.putExtra("itemid", "2");
        // DTH reuses offset 1 like the home tile, but home targets check_login, so the two intents
        // are not filter-equal and still get separate PendingIntents.
        notificationView.setOnClickPendingIntent(R.id.dthLayout, PendingIntent.getActivity(context, (int) (millis + 1 & 0xfffffff), dth, PendingIntent.FLAG_IMMUTABLE));

        Intent billPayment;
        if (PrefsHelper.hasValue(session, "pin_status", "1")) {
            billPayment = new Intent(context, NotificationPinProcessActivity.class);
            billPayment.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            billPayment.putExtra("type_notif", "Bill Payments");
        } else {
            billPayment = new Intent(context, ParentActivity.class);
            billPayment.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            billPayment.putExtra("type_notif", "Bill Payments");
        }
        billPayment.putExtra("orgname", "Mobile");
        billPayment.putExtra("itemname", "POSTPAID");
        billPayment.putExtra("itemid", "3");
        // The mobilelandline tile, shown for Mobile/POSTPAID entries, opens bill payment for
        // Mobile POSTPAID at offset 2.
        notificationView.setOnClickPendingIntent(R.id.mobilelandlinelayout, PendingIntent.getActivity(context, (int) (millis + 2 & 0xfffffff), billPayment, PendingIntent.FLAG_IMMUTABLE));

        // The landline tile gets a click intent here and twice more further down. A RemoteViews
        // applies its actions in the order they were added, so the Landline/LANDLINE intent set
        // last is the one a tap fires, not these Mobile/POSTPAID extras.
        if (PrefsHelper.hasValue(session, "pin_status", "1")) {
            Intent landline = new Intent(context, NotificationPinProcessActivity.class);
            landline.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            landline.putExtra("type_notif", "Bill Payments");
            landline.putExtra("orgname", "Mobile");
            landline.putExtra("itemname", "POSTPAID");
            landline.putExtra("itemid", "3");
            notificationView.setOnClickPendingIntent(R.id.landline, PendingIntent.getActivity(context, (int) (millis + 3 & 0xfffffff), landline, PendingIntent.FLAG_IMMUTABLE));
        } else {
            Intent landline = new Intent(context, ParentActivity.class);
            landline.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            landline.putExtra("type_notif", "Bill Payments");
            landline.putExtra("orgname", "Mobile");
            landline.putExtra("itemname", "POSTPAID");
            landline.putExtra("itemid", "3");
            notificationView.setOnClickPendingIntent(R.id.landline, PendingIntent.getActivity(context, (int) (millis + 3 & 0xfffffff), landline, PendingIntent.FLAG_IMMUTABLE));
        }


        // Broadband, gas, water and electricity follow the same pattern with offsets 4 to 7, each
        // passing its category as orgname in title case and itemname in upper case.
        Intent broadband;
        if (PrefsHelper.hasValue(session, "pin_status", "1")) {
            broadband = new Intent(context, NotificationPinProcessActivity.class);
        } else {
            broadband = new Intent(context, ParentActivity.class);
        }
        broadband.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        broadband.putExtra("type_notif", "Bill Payments");
        broadband.putExtra("orgname", "Broadband");
        broadband.putExtra("itemname", "BROADBAND");
        broadband.putExtra("itemid", "3");
        notificationView.setOnClickPendingIntent(R.id.broadband, PendingIntent.getActivity(context, (int) (millis + 4 & 0xfffffff), broadband, PendingIntent.FLAG_IMMUTABLE));


        Intent gas;
        if (PrefsHelper.hasValue(session, "pin_status", "1")) {
            gas = new Intent(context, NotificationPinProcessActivity.class);
        } else {
            gas = new Intent(context, ParentActivity.class);
        }
        gas.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        gas.putExtra("type_notif", "Bill Payments");
        gas.putExtra("orgname", "Gas");
        gas.putExtra("itemname", "GAS");
        gas.putExtra("itemid", "3");
        notificationView.setOnClickPendingIntent(R.id.gas, PendingIntent.getActivity(context, (int) (millis + 5 & 0xfffffff), gas, PendingIntent.FLAG_IMMUTABLE));


        Intent water;
        if (PrefsHelper.hasValue(session, "pin_status", "1")) {
            water = new Intent(context, NotificationPinProcessActivity.class);
        } else {
            water = new Intent(context, ParentActivity.class);
        }
        water.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        water.putExtra("type_notif", "Bill Payments");
        water.putExtra("orgname", "Water");
        water.putExtra("itemname", "WATER");
        water.putExtra("itemid", "3");
        // Offsets only have to differ among intents with the same target class and filter; these
        // four share one class, so 4, 5, 6 and 7 keep their extras apart.
        notificationView.setOnClickPendingIntent(R.id.water, PendingIntent.getActivity(context, (int) (millis + 6 & 0xfffffff), water, PendingIntent.FLAG_IMMUTABLE));

        Intent electricity;
        if (PrefsHelper.hasValue(session, "pin_status", "1")) {
            electricity = new Intent(context, NotificationPinProcessActivity.class);
        } else {
            electricity = new Intent(context, ParentActivity.class);
        }
        electricity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        electricity.putExtra("type_notif", "Bill Payments");
        electricity.putExtra("orgname", "Electricity");
        electricity.putExtra("itemname", "ELECTRICITY");
        electricity.putExtra("itemid", "3");
        notificationView.setOnClickPendingIntent(R.id.electricity, PendingIntent.getActivity(context, (int) (millis + 7 & 0xfffffff), electricity, PendingIntent.FLAG_IMMUTABLE));

        // Special, data card and auto are recharge-type tiles with itemid "2" and offsets 8, 9 and
        // 10.
        Intent special;
        if (PrefsHelper.hasValue(session, "pin_status", "1")) {
            special = new Intent(context, NotificationPinProcessActivity.class);
        } else {
            special = new Intent(context, ParentActivity.class);
        }
        special.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        special.putExtra("type_notif", "Recharges");
        special.putExtra("itemname", "SPECIAL");
        special.putExtra("orgname", "Special");
        special.putExtra("itemid", "2");
        notificationView.setOnClickPendingIntent(R.id.speciallayout, PendingIntent.getActivity(context, (int) (millis + 8 & 0xfffffff), special, PendingIntent.FLAG_IMMUTABLE));

        Intent datacard;
        if (PrefsHelper.hasValue(session, "pin_status", "1")) {
            datacard = new Intent(context, NotificationPinProcessActivity.class);
        } else {
            datacard = new Intent(context, ParentActivity.class);
        }
        datacard.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        datacard.putExtra("type_notif", "Recharges");
        datacard.putExtra("itemname", "PREPAID");
        datacard.putExtra("orgname", "Data Card");
        datacard.putExtra("itemid", "2");
        // Data card sends itemname "PREPAID" like the mobile recharge tile and differs from it
        // only in orgname "Data Card", so its separate offset is what keeps the two sets of extras
        // apart.
        notificationView.setOnClickPendingIntent(R.id.datacardlayout, PendingIntent.getActivity(context, (int) (millis + 9 & 0xfffffff), datacard, PendingIntent.FLAG_IMMUTABLE));


        Intent auto;
        if (PrefsHelper.hasValue(session, "pin_status", "1")) {
            auto = new Intent(context, NotificationPinProcessActivity.class);
        } else {
            auto = new Intent(context, ParentActivity.class);
        }
        auto.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        auto.putExtra("type_notif", "Recharges");
        auto.putExtra("itemname", "Auto");
        auto.putExtra("orgname", "Auto");
        auto.putExtra("itemid", "2");
        notificationView.setOnClickPendingIntent(R.id.autoLayout, PendingIntent.getActivity(context, (int) (millis + 10 & 0xfffffff), auto, PendingIntent.FLAG_IMMUTABLE));


        // The general bill-payment tile sends an empty orgname, unlike the per-biller tiles,
        // together with itemname POSTPAID and itemid "3".
        Intent billpay;
        if (PrefsHelper.hasValue(session, "pin_status", "1")) {
            billpay = new Intent(context, NotificationPinProcessActivity.class);
        } else {
            billpay = new Intent(context, ParentActivity.class);
        }
        billpay.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        billpay.putExtra("type_notif", "Bill Payments");
        billpay.putExtra("itemname", "POSTPAID");
        billpay.putExtra("orgname", "");
        billpay.putExtra("itemid", "3");
        notificationView.setOnClickPendingIntent(R.id.billPaymentLayout, PendingIntent.getActivity(context, (int) (millis + 11 & 0xfffffff), billpay, PendingIntent.FLAG_IMMUTABLE));

        // Money-transfer tiles use another extras scheme, type and name instead of type_notif, and
        // open MoneytransferActivity when the pin_status test is false. gMoney carries type "DMG".
        Intent gmoney;
        if (PrefsHelper.hasValue(session, "pin_status", "1")) {
            gmoney = new Intent(context, NotificationPinProcessActivity.class);

        } else {
            gmoney = new Intent(context, MoneytransferActivity.class);
        }
        gmoney.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        gmoney.putExtra("type", "DMG");
        gmoney.putExtra("name", "gMoney");
        notificationView.setOnClickPendingIntent(R.id.moneyTransferLayout, PendingIntent.getActivity(context, (int) (millis + 12 & 0xfffffff), gmoney, PendingIntent.FLAG_IMMUTABLE));

        Intent imoney;
        if (PrefsHelper.hasValue(session, "pin_status", "1")) {
            imoney = new Intent(context, NotificationPinProcessActivity.class);

        } else {
            imoney = new Intent(context, MoneytransferActivity.class);
        }
        imoney.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        imoney.putExtra("type", "DMI");
        imoney.putExtra("name", "iMoney");
        // iMoney carries type "DMI". Offset 13 keeps it apart from gMoney's offset 12, since both
        // target the same class and differ only in extras.
        notificationView.setOnClickPendingIntent(R.id.imoneyTransferLayout, PendingIntent.getActivity(context, (int) (millis + 13 & 0xfffffff), imoney, PendingIntent.FLAG_IMMUTABLE));


        // Stock transfer and collection update each open their own activity when the pin_status
        // test is false, with a type extra and click_action "click".
        Intent stockTransfer;
        if (PrefsHelper.hasValue(session, "pin_status", "1")) {
            stockTransfer = new Intent(context, NotificationPinProcessActivity.class);
        } else {
            stockTransfer = new Intent(context, Stocktransfer.class);
        }
        stockTransfer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        stockTransfer.putExtra("type", "Stock");
        stockTransfer.putExtra("click_action", "click");
        // Offsets 14 and 15 matter mostly on the pin_status path, where both tiles target
        // NotificationPinProcessActivity and would otherwise share one PendingIntent.
        notificationView.setOnClickPendingIntent(R.id.stockTransferLayout, PendingIntent.getActivity(context, (int) (millis + 14 & 0xfffffff), stockTransfer, PendingIntent.FLAG_IMMUTABLE));


        Intent collectionUpdate;
        if (PrefsHelper.hasValue(session, "pin_status", "1")) {
            collectionUpdate = new Intent(context, NotificationPinProcessActivity.class);
        } else {
            collectionUpdate = new Intent(context, CollectionUpdate.class);
        }
        collectionUpdate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        collectionUpdate.putExtra("type", "Collection");
        collectionUpdate.putExtra("click_action", "click");
        notificationView.setOnClickPendingIntent(R.id.collectionlayout, PendingIntent.getActivity(context, (int) (millis + 15 & 0xfffffff), collectionUpdate, PendingIntent.FLAG_IMMUTABLE));

        // The transfer report tile opens StockTransferHistoryActivity with servicetype "STOCK
        // TRANSFER HISTORY" and notification "yes".
        Intent stockTransferHistory;
        if (PrefsHelper.hasValue(session, "pin_status", "1")) {
            stockTransferHistory = new Intent(context, NotificationPinProcessActivity.class);
        } else {
            stockTransferHistory = new Intent(context, StockTransferHistoryActivity.class);
        }
        stockTransferHistory.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        stockTransferHistory.putExtra("type_notif", "stocktransfer");
        stockTransferHistory.putExtra("notification", "yes");
        stockTransferHistory.putExtra("servicetype", "STOCK TRANSFER HISTORY");
        notificationView.setOnClickPendingIntent(R.id.transferReportLayout, PendingIntent.getActivity(context, (int) (millis + 16 & 0xfffffff), stockTransferHistory, PendingIntent.FLAG_IMMUTABLE));

        // Sets the landline tile again, now with Landline/LANDLINE extras at offset 17, which
        // replaces the Mobile/POSTPAID intent set earlier.
        if (PrefsHelper.hasValue(session, "pin_status", "1")) {
            Intent landline = new Intent(context, NotificationPinProcessActivity.class);
            landline.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            landline.putExtra("type_notif", "Bill Payments");
            landline.putExtra("orgname", "Landline");
            landline.putExtra("itemname", "LANDLINE");
            landline.putExtra("itemid", "3");
            notificationView.setOnClickPendingIntent(R.id.landline, PendingIntent.getActivity(context, (int) (millis + 17 & 0xfffffff), landline, PendingIntent.FLAG_IMMUTABLE));
        } else {
            Intent landline = new Intent(context, ParentActivity.class);
            landline.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            landline.putExtra("type_notif", "Bill Payments");
            landline.putExtra("orgname", "Landline");
            landline.putExtra("itemname", "LANDLINE");
            landline.putExtra("itemid", "3");
            notificationView.setOnClickPendingIntent(R.id.landline, PendingIntent.getActivity(context, (int) (millis + 17 & 0xfffffff), landline, PendingIntent.FLAG_IMMUTABLE));
        }

        // Builds an intent equal in class, flags and extras to the one just above and uses the
        // same offset 17, so getActivity returns that same PendingIntent and the landline tile's
        // target stays as it was.
        Intent landlineRepeat;
        if (PrefsHelper.hasValue(session, "pin_status", "1")) {
            landlineRepeat = new Intent(context, NotificationPinProcessActivity.class);
        } else {
            landlineRepeat = new Intent(context, ParentActivity.class);
        }
        landlineRepeat.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        landlineRepeat.putExtra("type_notif", "Bill Payments");
        landlineRepeat.putExtra("orgname", "Landline");
        landlineRepeat.putExtra("itemname", "LANDLINE");
        landlineRepeat.putExtra("itemid", "3");
        notificationView.setOnClickPendingIntent(R.id.landline, PendingIntent.getActivity(context, (int) (millis + 17 & 0xfffffff), landlineRepeat, PendingIntent.FLAG_IMMUTABLE));


        // Collection report and My Transactions both open Transactionhistory and differ only in
        // their extras, such as servicetype "CollectionReport" against "TransactionReport", so
        // offsets 18 and 19 keep them apart.
        Intent collectionreport;
        if (PrefsHelper.hasValue(session, "pin_status", "1")) {
            collectionreport = new Intent(context, NotificationPinProcessActivity.class);
        } else {
            collectionreport = new Intent(context, Transactionhistory.class);
        }
        collectionreport.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        collectionreport.putExtra("type_notif", "txn");
        collectionreport.putExtra("servicetype", "CollectionReport");
        collectionreport.putExtra("servicetype1", "Collection Report");
        collectionreport.putExtra("notification", "yes");
        notificationView.setOnClickPendingIntent(R.id.collectionreportlayout, PendingIntent.getActivity(context, (int) (millis + 18 & 0xfffffff), collectionreport, PendingIntent.FLAG_IMMUTABLE));

        Intent mytxn;
        if (PrefsHelper.hasValue(session, "pin_status", "1")) {
            mytxn = new Intent(context, NotificationPinProcessActivity.class);
        } else {
            mytxn = new Intent(context, Transactionhistory.class);
        }
        mytxn.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mytxn.putExtra("type_notif", "txn");
        // An empty category is sent along with servicetype "TransactionReport" and the title "My
        // Transactions".
        mytxn.putExtra("category", "");
        mytxn.putExtra("servicetype", "TransactionReport");
        mytxn.putExtra("servicetype1", "My Transactions");
        mytxn.putExtra("notification", "yes");
        notificationView.setOnClickPendingIntent(R.id.myTransactionLayout, PendingIntent.getActivity(context, (int) (millis + 19 & 0xfffffff), mytxn, PendingIntent.FLAG_IMMUTABLE));


        // The single-argument Builder has no channel. On API 26 and newer the channel id is added
        // below before build() runs, and there a notification without a channel is not shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext());
        builder.setSmallIcon(R.drawable.logo);
        // Ongoing keeps the panel from being swiped away, and only-alert-once keeps repeat show2
        // calls from alerting again while the notification with the same id is still shown.
        builder.setOngoing(true);
        builder.setOnlyAlertOnce(true);
        builder.setWhen(System.currentTimeMillis());
        // setContent puts the RemoteViews in as the notification's normal content, so the tile
        // panel replaces the standard title and text layout.
        builder.setContent(notificationView);

        NotificationManager notificationmanager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "ExamplePay";
            String channelName = "ExamplePay";
            // Creating a channel whose id already exists does not change that channel's
            // importance, so repeat show2 calls change nothing, but a different importance would
            // need a new id. IMPORTANCE_LOW shows the panel without sound.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_LOW);
            builder.setChannelId(NOTIFICATION_CHANNEL_ID);
            notificationmanager.createNotificationChannel(notificationChannel);
        }
        // The fixed id 1291 makes each post replace the previous panel rather than add a second
        // notification.
        notificationmanager.notify(1291, builder.build());
    }


    // Reads a JSON string list stored in the default shared preferences under the given key.
    public static ArrayList<String> loadList(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        // A missing key gives a null json string, and Gson returns null for null input, so callers
        // get null, not an empty list, when nothing was stored. A non-string value under the key
        // makes getString throw ClassCastException.
        String json = prefs.getString(key, null);
        // The anonymous TypeToken subclass keeps the ArrayList<String> type argument at runtime,
        // which Gson needs in order to build a list of strings rather than untyped elements.
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        // Malformed JSON or a value that is not a JSON array makes fromJson throw
        // JsonSyntaxException to the caller. A JSON null element becomes a null entry, and the
        // equals calls in show2 would then throw on it inside the try block.
        ArrayList<String> list = gson.fromJson(json, type);
        return list;
    }




    /**
     * Shows a short toast with the fixed text "test" for every broadcast it receives. onReceive
     * runs on the main thread, which is where Toast has to be shown.
     */
    public static final class ToastReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            Toast.makeText(context, "test", Toast.LENGTH_SHORT).show();
        }
    }
}
