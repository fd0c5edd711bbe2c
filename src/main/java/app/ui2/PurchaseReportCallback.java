/*
 * Handles the reply to the dashboard's main data request and spreads it over a DashboardFragment.
 * The body is serialized to JSON, and the data object's BANNERS, DETAILS, BALANCE and
 * CUSTOMERS.data arrays become lists of maps on the fragment. The ICONS array becomes
 * CustomerRecord items for a grid adapter, and return_data becomes extraData. BALANCE drives four
 * balance cards whose titles appear at once, while the amounts are written two seconds later, and
 * the first DETAILS entry fills the business name and letter logo. A failed call dismisses the
 * loading dialog and shows a retry message instead.
 */
package app.ui2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;
import android.view.View;

import com.lib.sps.R;
import com.ixdenia.Common.RestClient;
import com.ixdenia.model.CustomerRecord;
import com.ixdenia.model.SubAccountAdapter;

import app.dialog.ErrorDialog;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import app.prefs.DashboardHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.avatar.AvatarIcon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class PurchaseReportCallback implements Callback<Object> {
    private final DashboardFragment fragment;

    public PurchaseReportCallback(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    public final void onFailure(Call<Object> call, Throwable th) {
        DashboardFragment dashboardFragment = this.fragment;
        dashboardFragment.loadingDialog.dismiss();
        // The dialog is stored in fragment.alertDialog before it is configured, and every later
        // call goes through that field. The OK button runs a ProgressCallbackListener built on the
        // same fragment.
        ErrorDialog alertDialog = new ErrorDialog(dashboardFragment.getActivity());
        dashboardFragment.alertDialog = alertDialog;
        alertDialog.setTitle("Something Went Wrong");
        dashboardFragment.alertDialog.setMessage("Try again Later");
        dashboardFragment.alertDialog.showOkButton();
        dashboardFragment.alertDialog.setOnOkClick(new ProgressCallbackListener(dashboardFragment));
        dashboardFragment.alertDialog.show();
    }

    public final void onResponse(Call<Object> call, Response<Object> response) {
        DashboardFragment fragment = this.fragment;
        // The loading dialog is closed before any parsing, so it goes away even when the reply
        // cannot be read.
        fragment.loadingDialog.dismiss();
        new ArrayList<>();
        new ArrayList<>();
        fragment.responseText = RestClient.createGson().toJson(response.body());
        DashboardHelper.getJsonString("Action", fragment.responseText);
        new ArrayList<>();
        // Each list is replaced with a new empty one before parsing, so nothing from an earlier
        // reply survives and any section not filled below stays empty.
        fragment.businessList = new ArrayList<>();
        fragment.dataList = new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        fragment.accountList = new ArrayList<>();
        fragment.roleItems = new ArrayList<>();
        fragment.businessItems = new ArrayList<>();
        // All parsing and view updates share one try block, so the first exception ends the update
        // at that point. For example, a throw while reading DETAILS leaves BALANCE, CUSTOMERS and
        // ICONS unread and their views untouched.
        try {
            String str = fragment.responseText;
            JsonObjectWrapper responseJson = new JsonObjectWrapper(str);
            Log.d("purchasereport", fragment.responseText);
            fragment.iconItems = new ArrayList<>();
            fragment.extraData = new HashMap<>();
            // return_data is optional. When present, it is converted as a whole into extraData on
            // each pass of the key loop; a reply without it keeps the empty map set just above.
            if (responseJson.has("return_data")) {
                JsonObjectWrapper returnData = responseJson.getJSONObject("return_data");
                JsonArrayWrapper returnDataNames = returnData.names();
                for (int i = 0; i < returnDataNames.length(); i++) {
                    fragment.extraData = (HashMap) RestClient.createGson().fromJson(returnData.toString(), new PurchaseReportHashMapToken().getType());
                }
            }
            String responseText = fragment.responseText;
            // The serialized reply is parsed again here to reach its data object, which holds
            // every section read below.
            JsonObjectWrapper dataJson = new JsonObjectWrapper(responseText).getJSONObject("data");
            // The business and user-business ids are saved in the session store before the lists
            // are read, so they are kept even if a later section throws.
            fragment.sessionStore.putString("ca_bus_id", dataJson.getString("bus_id"));
            fragment.sessionStore.putString("ca_user_bus_id", dataJson.getString("ubus_id"));
            JsonArrayWrapper banners = dataJson.getJSONArray("BANNERS");
            new LinkedHashMap();
            // Each BANNERS element becomes one map appended to dataList in server order. The same
            // pattern follows for DETAILS into accountList and BALANCE into roleItems.
            if (banners.length() > 0) {
                for (int i2 = 0; i2 < banners.length(); i2++) {
                    JsonObjectWrapper banner = DashboardHelper.getJsonObjectAt(banners, i2);
                    LinkedHashMap linkedHashMap = (LinkedHashMap) RestClient.createGson().fromJson(banner.toString(), new PurchaseReportBannerToken().getType());
                    fragment.dataList.add(linkedHashMap);
                }
            }
            JsonArrayWrapper details = dataJson.getJSONArray("DETAILS");
            new LinkedHashMap();
            if (details.length() > 0) {
                for (int i3 = 0; i3 < details.length(); i3++) {
                    JsonObjectWrapper detail = DashboardHelper.getJsonObjectAt(details, i3);
                    LinkedHashMap linkedHashMap2 = (LinkedHashMap) RestClient.createGson().fromJson(detail.toString(), new PurchaseReportDetailToken().getType());
                    fragment.accountList.add(linkedHashMap2);
                }
            }
            JsonArrayWrapper balances = dataJson.getJSONArray("BALANCE");
            new LinkedHashMap();
            if (balances.length() > 0) {
                for (int i4 = 0; i4 < balances.length(); i4++) {
                    JsonObjectWrapper balance = DashboardHelper.getJsonObjectAt(balances, i4);
                    LinkedHashMap linkedHashMap3 = (LinkedHashMap) RestClient.createGson().fromJson(balance.toString(), new PurchaseReportBalanceToken().getType());
                    fragment.roleItems.add(linkedHashMap3);
                }
            }
            JsonObjectWrapper customers = dataJson.getJSONObject("CUSTOMERS");
            // Only the nested data array of CUSTOMERS is read, and it is optional; without it
            // businessItems stays empty.
            if (customers.has("data")) {
                JsonArrayWrapper customerArray = customers.getJSONArray("data");
                new LinkedHashMap();
                if (customerArray.length() > 0) {
                    for (int i5 = 0; i5 < customerArray.length(); i5++) {
                        JsonObjectWrapper customer = DashboardHelper.getJsonObjectAt(customerArray, i5);
                        LinkedHashMap linkedHashMap4 = (LinkedHashMap) RestClient.createGson().fromJson(customer.toString(), new PurchaseReportCustomerToken().getType());
                        fragment.businessItems.add(linkedHashMap4);
                    }
                }
            }
            // With no BALANCE entries the whole balance section is hidden. Otherwise entries 0 to
            // 3 feed the bank, cash, customer and DSE titles, so this branch expects at least four
            // entries.
            ArrayList<HashMap<String, String>> arrayList = fragment.roleItems;
            if (arrayList == null || arrayList.size() <= 0) {
                fragment.parentLayout.setVisibility(View.GONE);
            } else {
                fragment.parentLayout.setVisibility(View.VISIBLE);
                fragment.bankBalanceTitle.setText(fragment.roleItems.get(0).get("name"));
                fragment.cashBalanceTitle.setText(fragment.roleItems.get(1).get("name"));
                fragment.customerBalanceTitle.setText(fragment.roleItems.get(2).get("name"));
                fragment.dseTitle.setText(fragment.roleItems.get(3).get("name"));
                // amountWatcher is run once right away; the delayed task below is what later
                // removes its pending posts from uiHandler.
                fragment.amountWatcher.run();
                // Stops the running amount updates and shows the final values after two seconds
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    // Runs on the main looper because it changes views. It reads
                    // fragment.roleItems when it runs, so it uses whatever list the fragment holds
                    // two seconds later, not necessarily the one parsed above.
                    public final void run() {
                        DashboardFragment dashboardFragment = PurchaseReportCallback.this.fragment;
                        dashboardFragment.uiHandler.removeCallbacks(dashboardFragment.amountWatcher);
                        // Guards the fixed indexes 0 to 3 used below; with fewer than four entries
                        // no amount is written.
                        if (dashboardFragment.roleItems.size() < 4) {
                            return;
                        }
                        DashboardFragment dashboardFragment2 = PurchaseReportCallback.this.fragment;
                        TextView textView = dashboardFragment2.custCreditBalance;
                        StringBuilder sb = new StringBuilder();
                        sb.append("₹ ");
                        // Each amount starts with the rupee sign and a space, and the entry's raw
                        // value is passed to be appended and shown. For example, a value of
                        // "1500.00" would read "₹ 1500.00". Entry 2 holds the customer figures.
                        androidx.appcompat.widget.TextSteps.appendAndShow(sb, dashboardFragment2.roleItems.get(2).get("credit"), textView);
                        DashboardFragment dashboardFragment3 = PurchaseReportCallback.this.fragment;
                        TextView textView2 = dashboardFragment3.bankBalanceValue;
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("₹ ");
                        // Entry 0 supplies the balance, credit and debit for the bank card.
                        androidx.appcompat.widget.TextSteps.appendAndShow(sb2, dashboardFragment3.roleItems.get(0).get("balance"), textView2);
                        DashboardFragment dashboardFragment4 = PurchaseReportCallback.this.fragment;
                        TextView textView3 = dashboardFragment4.creditBankBalance;
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append("₹ ");
                        androidx.appcompat.widget.TextSteps.appendAndShow(sb3, dashboardFragment4.roleItems.get(0).get("credit"), textView3);
                        DashboardFragment dashboardFragment5 = PurchaseReportCallback.this.fragment;
                        TextView textView4 = dashboardFragment5.debitBankBalance;
                        StringBuilder sb4 = new StringBuilder();
                        sb4.append("₹ ");
                        androidx.appcompat.widget.TextSteps.appendAndShow(sb4, dashboardFragment5.roleItems.get(0).get("debit"), textView4);
                        DashboardFragment dashboardFragment6 = PurchaseReportCallback.this.fragment;
                        TextView textView5 = dashboardFragment6.cashBalanceValue;
                        StringBuilder sb5 = new StringBuilder();
                        sb5.append("₹ ");
                        // Entry 1 supplies the three cash amounts.
                        androidx.appcompat.widget.TextSteps.appendAndShow(sb5, dashboardFragment6.roleItems.get(1).get("balance"), textView5);
                        DashboardFragment dashboardFragment7 = PurchaseReportCallback.this.fragment;
                        TextView textView6 = dashboardFragment7.cashCredit;
                        StringBuilder sb6 = new StringBuilder();
                        sb6.append("₹ ");
                        androidx.appcompat.widget.TextSteps.appendAndShow(sb6, dashboardFragment7.roleItems.get(1).get("credit"), textView6);
                        DashboardFragment dashboardFragment8 = PurchaseReportCallback.this.fragment;
                        TextView textView7 = dashboardFragment8.cashDebit;
                        StringBuilder sb7 = new StringBuilder();
                        sb7.append("₹ ");
                        androidx.appcompat.widget.TextSteps.appendAndShow(sb7, dashboardFragment8.roleItems.get(1).get("debit"), textView7);
                        DashboardFragment dashboardFragment9 = PurchaseReportCallback.this.fragment;
                        TextView textView8 = dashboardFragment9.custBalanceValue;
                        StringBuilder sb8 = new StringBuilder();
                        sb8.append("₹ ");
                        // Entry 2 again, for the customer balance and debit; its credit was
                        // written first.
                        androidx.appcompat.widget.TextSteps.appendAndShow(sb8, dashboardFragment9.roleItems.get(2).get("balance"), textView8);
                        DashboardFragment dashboardFragment10 = PurchaseReportCallback.this.fragment;
                        TextView textView9 = dashboardFragment10.custDebitBalance;
                        StringBuilder sb9 = new StringBuilder();
                        sb9.append("₹ ");
                        androidx.appcompat.widget.TextSteps.appendAndShow(sb9, dashboardFragment10.roleItems.get(2).get("debit"), textView9);
                        DashboardFragment dashboardFragment11 = PurchaseReportCallback.this.fragment;
                        TextView textView10 = dashboardFragment11.dseBalance;
                        StringBuilder sb10 = new StringBuilder();
                        sb10.append("₹ ");
                        // Entry 3 supplies the DSE balance, credit and debit.
                        androidx.appcompat.widget.TextSteps.appendAndShow(sb10, dashboardFragment11.roleItems.get(3).get("balance"), textView10);
                        DashboardFragment dashboardFragment12 = PurchaseReportCallback.this.fragment;
                        TextView textView11 = dashboardFragment12.dseCreditBalance;
                        StringBuilder sb11 = new StringBuilder();
                        sb11.append("₹ ");
                        androidx.appcompat.widget.TextSteps.appendAndShow(sb11, dashboardFragment12.roleItems.get(3).get("credit"), textView11);
                        DashboardFragment dashboardFragment13 = PurchaseReportCallback.this.fragment;
                        TextView textView12 = dashboardFragment13.dseDebitBalance;
                        StringBuilder sb12 = new StringBuilder();
                        sb12.append("₹ ");
                        androidx.appcompat.widget.TextSteps.appendAndShow(sb12, dashboardFragment13.roleItems.get(3).get("debit"), textView12);
                    }
                }, 2000);
            }
            // With no DETAILS entries the toolbar section is hidden; otherwise only the first
            // entry is shown.
            ArrayList<HashMap<String, String>> arrayList2 = fragment.accountList;
            if (arrayList2 == null || arrayList2.size() <= 0) {
                fragment.toolbarLayout.setVisibility(View.GONE);
            } else {
                fragment.toolbarLayout.setVisibility(View.VISIBLE);
                int defaultValue = AvatarIcon.tileStyle;
                // The logo is a letter tile built from the upper-cased first character of the
                // first entry's name, so "green stores" gives "G". That name must be non-empty.
                AvatarIcon letterTile = new AvatarIcon.LetterTileBuilder()
                        .build(R.color.white, String.valueOf(fragment.accountList.get(0).get("name").toUpperCase().charAt(0)));
                fragment.businessLogo.setImageDrawable(letterTile);
                fragment.businessName.setText(fragment.accountList.get(0).get("name"));
            }
            // Each ICONS element becomes a CustomerRecord carrying name, caction as action and
            // url, and is added to iconItems in server order.
            JsonArrayWrapper icons = dataJson.getJSONArray("ICONS");
            for (int i6 = 0; i6 < icons.length(); i6++) {
                CustomerRecord catitem = new CustomerRecord();
                JsonObjectWrapper icon = icons.getJSONObject(i6);
                icon.getString("list_order");
                catitem.name = icon.getString("name");
                icon.getString("logo");
                catitem.action = icon.getString("caction");
                catitem.url = icon.getString("url");
                icon.getString("sub_type");
                fragment.iconItems.add(catitem);
            }
            // The adapter is created only after iconItems is complete. It gets a new
            // CategoryPickListener from the fragment for item picks, and the fragment's
            // gridManager lays it out.
            SubAccountAdapter subAccountAdapter = new SubAccountAdapter(fragment.getActivity(), fragment.new CategoryPickListener(), fragment.iconItems);
            fragment.getClass();
            fragment.addMoreList.setAdapter(subAccountAdapter);
            fragment.addMoreList.setLayoutManager(fragment.gridManager);
        } catch (Exception e) {
            // Exceptions are printed and otherwise ignored, so a malformed reply shows no error;
            // the loading dialog was already dismissed above.
            e.printStackTrace();
        }
    }
}
