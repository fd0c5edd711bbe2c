/*
 * Fills the commission screen from the server's plan list. On Action "1", each element of data
 * becomes a CommissionPlan in the static plans list. That list is copied into commissionList, cut
 * to one plan per service type, and turned into pager pages and tabs. If the launching intent
 * carries a type extra, the matching page is selected. Action "5" shows the restart dialog, while
 * other codes, any exception and a failed request show the exit dialog.
 */
package app.listeners;

import com.google.android.material.tabs.TabLayout;
import com.ixdenia.CommissionActivity;
import com.ixdenia.Common.RestClient;
import com.ixdenia.model.CommissionPlan;

import java.util.ArrayList;

import json.JsonArrayWrapper;
import app.network.ApiCallback;
import app.network.ApiResponse2;
import app.ui3.ContestPagerAdapter;
import app.util.JsonUtils;

public final class CommissionCallback implements ApiCallback<Object> {
    public final CommissionActivity activity;

    public CommissionCallback(CommissionActivity commissionActivity) {
        this.activity = commissionActivity;
    }

    @Override // app.network.ApiCallback
    public final void onFailure(Throwable throwable) {
        // A failed request goes straight to the exit dialog, and no dialog message is set here.
        this.activity.loadingDialog.c();
        this.activity.showExitDialog();
    }

    @Override // app.network.ApiCallback
    public final void onSuccess(ApiResponse2<Object> response) {
        // plans is static and replaced on every reply, so each success starts from an empty list.
        CommissionActivity.plans = new ArrayList<>();
        CommissionActivity commissionActivity = this.activity;
        commissionActivity.loadingDialog.c();
        try {
            // The parsed body is turned back into a JSON string so that JsonUtils can read keys
            // from it.
            commissionActivity.responseBody = RestClient.createGson().toJson(response.body);
            String jsonString = JsonUtils.getJsonString("Action", commissionActivity.responseBody);
            if (jsonString.equals("1")) {
                JsonArrayWrapper jsonArrayFromString = JsonUtils.getJsonArrayFromString("data", commissionActivity.responseBody);
                // A null data array skips the whole page setup, leaving the screen without tabs
                // and without any dialog.
                if (jsonArrayFromString != null) {
                    for (int i = 0; i < jsonArrayFromString.size(); i++) {
                        CommissionPlan commissionPlan = new CommissionPlan();
                        commissionPlan.variableId = jsonArrayFromString.getJsonObject(i).getString("variable_id");
                        commissionPlan.billing = jsonArrayFromString.getJsonObject(i).getString("billing");
                        commissionPlan.serviceType = jsonArrayFromString.getJsonObject(i).getString("service_type");
                        commissionPlan.serviceProvider = jsonArrayFromString.getJsonObject(i).getString("service_provider");
                        jsonArrayFromString.getJsonObject(i).getString("provider_key");
                        commissionPlan.minAmount = jsonArrayFromString.getJsonObject(i).getString("min_amt_user");
                        commissionPlan.maxAmount = jsonArrayFromString.getJsonObject(i).getString("max_amt_user");
                        commissionPlan.billing = jsonArrayFromString.getJsonObject(i).getString("billing");
                        commissionPlan.type = jsonArrayFromString.getJsonObject(i).getString("type");
                        commissionPlan.margin = jsonArrayFromString.getJsonObject(i).getString("margin");
                        commissionPlan.marginType = jsonArrayFromString.getJsonObject(i).getString("margin_type");
                        CommissionActivity.plans.add(commissionPlan);
                    }
                    // commissionList receives every parsed plan, duplicates included, before the
                    // reduction below.
                    CommissionActivity.commissionList.addAll(CommissionActivity.plans);
                    // commissionPlans and plans now name the same list, so the removals below
                    // shrink plans as well.
                    CommissionActivity.commissionPlans = CommissionActivity.plans;
                    // Keep one plan per service type for the tabs
                    for (int i = 0; i < CommissionActivity.commissionPlans.size(); i++) {
                        for (int j = i + 1; j < CommissionActivity.commissionPlans.size(); j++) {
                            // A null serviceType throws here. The catch at the end shows the exit
                            // dialog, so no tabs are built.
                            if (CommissionActivity.commissionPlans.get(i).serviceType.equals(CommissionActivity.commissionPlans.get(j).serviceType)) {
                                // Example with service types A, B, A, C, B. At i=0, index 2 is
                                // removed, giving A, B, C, B, and j-- makes the loop recheck the
                                // item that slid into index 2. At i=1, the last B is removed,
                                // leaving A, B, C.
                                CommissionActivity.commissionPlans.remove(j);
                                j--;
                            }
                        }
                    }
                    ArrayList<CommissionPlan> arrayList = CommissionActivity.commissionPlans;
                    if (arrayList != null && arrayList.size() > 0) {
                        for (int i = 0; i < CommissionActivity.commissionPlans.size(); i++) {
                            TabLayout tabLayout = commissionActivity.tabLayout;
                            TabLayout.Tab tab = tabLayout.newTab();
                            // String.valueOf turns a null serviceType into the text "null" instead
                            // of throwing. With a single plan, the loop above makes no
                            // comparisons, so a null can reach this line.
                            tab.setText(String.valueOf(CommissionActivity.commissionPlans.get(i).serviceType));
                            tabLayout.addTab(tab);
                        }
                    }
                    commissionActivity.viewPager.setAdapter(new ContestPagerAdapter(commissionActivity.getSupportFragmentManager(), CommissionActivity.commissionPlans));
                    // setupWithViewPager fills the tab strip from the adapter's page titles. The
                    // visible tabs therefore follow the pages that ContestPagerAdapter reports.
                    commissionActivity.tabLayout.setupWithViewPager(commissionActivity.viewPager);
                    commissionActivity.loadingDialog.c();
                    // Every page whose upper-cased title equals the type extra is selected in
                    // turn, so the last match wins. For example, an extra of "GAS" selects a page
                    // titled "gas", but an extra of "gas" matches nothing.
                    if (commissionActivity.getIntent().getExtras() != null && commissionActivity.viewPager.getAdapter().getCount() > 0) {
                        for (int i = 0; i < commissionActivity.viewPager.getAdapter().getCount(); i++) {
                            if (commissionActivity.viewPager.getAdapter().getPageTitle(i).toString().toUpperCase().equals(commissionActivity.getIntent().getExtras().get("type"))) {
                                commissionActivity.viewPager.setCurrentItem(i);
                            }
                        }
                    }
                }
            } else if (jsonString.equals("5")) {
                // Action "5" keeps the server message in dialogMessage for the restart dialog.
                commissionActivity.dialogMessage = JsonUtils.getJsonString("message", commissionActivity.responseBody);
                commissionActivity.showRestartDialog();
            } else {
                commissionActivity.dialogMessage = JsonUtils.getJsonString("message", commissionActivity.responseBody);
                commissionActivity.showExitDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while reading the reply or building the pages ends in the exit dialog.
            commissionActivity.showExitDialog();
        }
    }
}
