/*
 * Turns the plans reply into tabbed pages on the show-plans screen. Each reply resets the static
 * plans list, reads Action and message from the body serialized with Gson, and on Action "1"
 * builds one OfferItem per element of the "plans" array. All items go into offerPlans. The list is
 * then reduced to one item per short description, a tab is added for each, and a pager adapter
 * over the reduced list is attached. Action "5" goes to the session-expired handler, and anything
 * else shows the error dialog.
 */
package app.listeners;

import com.google.android.material.tabs.TabLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.ShowPlansActivity;
import com.ixdenia.items.OfferItem;

import json.JsonArrayWrapper;
import app.ui3.ItemPagerAdapter;
import app.util.JsonUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ShowPlansCallback implements Callback<Object> {
    public final ShowPlansActivity activity;

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        // plans is static on the activity, so this reset discards items from any earlier reply
        // before parsing.
        ShowPlansActivity.plans = new ArrayList<>();
        ShowPlansActivity showPlansActivity = this.activity;
        showPlansActivity.progressDialog.dismiss();
        try {
            showPlansActivity.label = RestClient.createGson().toJson(response.body());
            String action = JsonUtils.getValue("Action", showPlansActivity.label);
            showPlansActivity.message = JsonUtils.getValue("message", showPlansActivity.label);
            if (action.equals("1")) {
                JsonArrayWrapper planArray = JsonUtils.getJsonArray("plans", showPlansActivity.label);
                // With no plans array nothing is added and no tabs are built; the progress dialog
                // was already dismissed above.
                if (planArray != null) {
                    for (int i2 = 0; i2 < planArray.length(); ++i2) {
                        OfferItem item = new OfferItem();
                        item.value = planArray.getObject(i2).getString("recharge_value");
                        item.description = planArray.getObject(i2).getString("recharge_description");
                        item.shortDescription = planArray.getObject(i2).getString("recharge_short_description");
                        item.location = planArray.getObject(i2).getString("location");
                        item.plan = planArray.getObject(i2).getString("plan");
                        item.talktime = planArray.getObject(i2).getString("recharge_talktime");
                        item.validity = planArray.getObject(i2).getString("recharge_validity");
                        item.tags = planArray.getObject(i2).getString("tags");
                        ShowPlansActivity.plans.add(item);
                    }
                    // offerPlans is filled before the de-duplication below, so it keeps every plan
                    // while tabPlans ends up with one per short description.
                    ShowPlansActivity.offerPlans.addAll(ShowPlansActivity.plans);
                    // tabPlans is the same list object as plans, so the removals below also shrink
                    // plans.
                    ShowPlansActivity.tabPlans = ShowPlansActivity.plans;
                    // keep one plan per short description so each tab appears once
                    for (int i3 = 0; i3 < ShowPlansActivity.tabPlans.size(); ++i3) {
                        for (int i4 = i3 + 1; i4 < ShowPlansActivity.tabPlans.size(); ++i4) {
                            String s2 = ShowPlansActivity.tabPlans.get(i3).shortDescription;
                            String other = ShowPlansActivity.tabPlans.get(i4).shortDescription;
                            if (!s2.equals(other)) continue;
                            // After a removal, i4 is stepped back so the item that shifted into
                            // that slot is compared too. Short descriptions A, B, A, C, B reduce
                            // to A, B, C, with each first occurrence keeping its place.
                            ShowPlansActivity.tabPlans.remove(i4);
                            --i4;
                        }
                    }
                    ArrayList<OfferItem> arrayList = ShowPlansActivity.tabPlans;
                    if (arrayList != null && arrayList.size() > 0) {
                        for (int i5 = 0; i5 < ShowPlansActivity.tabPlans.size(); ++i5) {
                            TabLayout layout = showPlansActivity.tabLayout;
                            TabLayout.Tab tab = layout.newTab();
                            tab.setText(String.valueOf(ShowPlansActivity.tabPlans.get(i5).shortDescription));
                            layout.addTab(tab);
                        }
                    }
                    // Pages come from the reduced list, so page order matches the order in which
                    // tabs were added above.
                    showPlansActivity.viewPager.setAdapter(new ItemPagerAdapter(showPlansActivity.getSupportFragmentManager(), ShowPlansActivity.tabPlans));
                    showPlansActivity.tabLayout.setupWithViewPager(showPlansActivity.viewPager);
                    showPlansActivity.progressDialog.dismiss();
                }
            } else {
                if (action.equals("5")) {
                    JsonUtils.handleSessionExpired(showPlansActivity.message);
                    return;
                }
                showPlansActivity.showErrorDialog();
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        this.activity.progressDialog.dismiss();
        this.activity.showErrorDialog();
    }

    public ShowPlansCallback(ShowPlansActivity showPlansActivity) {
        this.activity = showPlansActivity;
    }
}
