/*
 * Handles the bank-loan list response for BankLoanActivity. The body is turned back into JSON with
 * Gson and kept in the activity's label, and its "Action" code then picks a path. "1" parses the
 * "data" array into OfferItem objects, fills the activity's static banks, bankOffers and bankPlans
 * lists, and builds one pager page per distinct type. "5" calls
 * DashboardHelper.resetAndRestartApp, and any other code, a parse exception or a network failure
 * shows the activity's message dialog. The response's "path" value is saved under the key
 * BankListAdapter reads before the action check is made.
 */
package app.loans.ui;

import android.util.Log;

import app.prefs.DashboardHelper;

import com.google.android.material.tabs.TabLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Loans.BankLoanActivity;
import com.ixdenia.items.OfferItem;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BankLoanCallback implements Callback<Object> {
    public final BankLoanActivity activity;

    public BankLoanCallback(BankLoanActivity bankLoanActivity) {
        this.activity = bankLoanActivity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        BankLoanActivity bankLoanActivity = this.activity;
        bankLoanActivity.progressDialog.dismiss();
        bankLoanActivity.showMessageDialog();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        // banks is replaced on every response, so entries from an earlier call are not kept in it.
        BankLoanActivity.banks = new ArrayList<>();
        BankLoanActivity bankLoanActivity = this.activity;
        // The dialog is dismissed before parsing, so it closes on every outcome, errors included.
        bankLoanActivity.progressDialog.dismiss();
        try {
            bankLoanActivity.label = RestClient.createGson().toJson(response.body());
            String jsonString = DashboardHelper.getJsonString("Action", bankLoanActivity.label);
            Log.d("bankres", "" + bankLoanActivity.label);
            bankLoanActivity.prefs.putText("path", new JsonObjectWrapper(bankLoanActivity.label).getString("path"));
            if (jsonString.equals("1")) {
                JsonArrayWrapper jsonArrayFromString = DashboardHelper.getJsonArrayFromString("data", bankLoanActivity.label);
                if (jsonArrayFromString != null) {
                    for (int i = 0; i < jsonArrayFromString.size(); i++) {
                        OfferItem offerItem = new OfferItem();
                        offerItem.imageUrl = jsonArrayFromString.getObject(i).getString("img");
                        offerItem.loans = jsonArrayFromString.getObject(i).getString("loans");
                        offerItem.type = jsonArrayFromString.getObject(i).getString("type");
                        offerItem.name = jsonArrayFromString.getObject(i).getString("name");
                        BankLoanActivity.banks.add(offerItem);
                    }
                    // bankOffers receives every parsed entry before the dedup below. It keeps all
                    // the offers, while bankPlans is cut to one entry per type, and
                    // BrowsePlanFragment reads bankOffers to fill each page.
                    BankLoanActivity.bankOffers.addAll(BankLoanActivity.banks);
                    // bankPlans is the same list object as banks, so the removals below shrink
                    // banks as well.
                    BankLoanActivity.bankPlans = BankLoanActivity.banks;
                    // Drop later entries whose type is already present, leaving one tab per type.
                    for (int i2 = 0; i2 < BankLoanActivity.bankPlans.size(); i2++) {
                        for (int i3 = i2 + 1; i3 < BankLoanActivity.bankPlans.size(); i3++) {
                            if (BankLoanActivity.bankPlans.get(i2).type.equals(BankLoanActivity.bankPlans.get(i3).type)) {
                                BankLoanActivity.bankPlans.remove(i3);
                                // Stepping back keeps the scan on the element that shifted into
                                // the removed slot. For example, types A,B,A,C,B become A,B,C.
                                i3--;
                            }
                        }
                    }
                    if (BankLoanActivity.bankPlans != null && BankLoanActivity.bankPlans.size() > 0) {
                        for (int i4 = 0; i4 < BankLoanActivity.bankPlans.size(); i4++) {
                            TabLayout tabLayout = bankLoanActivity.tabLayout;
                            TabLayout.Tab tab = tabLayout.newTab();
                            tab.setText(String.valueOf(BankLoanActivity.bankPlans.get(i4).type));
                            tabLayout.addTab(tab);
                        }
                    }
                    // The pager gets bankPlans, so page i is for type bankPlans.get(i).type.
                    bankLoanActivity.viewPager.setAdapter(new BankPagerAdapter(bankLoanActivity.getSupportFragmentManager(), BankLoanActivity.bankPlans));
                    // setupWithViewPager repopulates the tabs from the adapter's page titles,
                    // which are the same types added above.
                    bankLoanActivity.tabLayout.setupWithViewPager(bankLoanActivity.viewPager);
                    bankLoanActivity.progressDialog.dismiss();
                }
            } else if (jsonString.equals("5")) {
                DashboardHelper.resetAndRestartApp(bankLoanActivity.dialogTitle);
            } else {
                bankLoanActivity.showMessageDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            bankLoanActivity.showMessageDialog();
        }
    }
}
