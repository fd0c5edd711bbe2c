/*
 * Handles the offer plan reply. It replaces the static items list, closes the progress dialog,
 * serialises the body, and reads its Action and message. For Action "1" with a data array, it
 * builds one OfferItem per entry from amount and description, shares the list through
 * SessionStore, and sets up a pager with a single "Offer" tab linked to the activity's tab layout.
 * Action "5" restarts the app, and any other value shows the activity's error dialog. Parsing
 * exceptions are only printed.
 */
package app.listeners;

import app.ui.OfferFragment;
import app.prefs.DashboardHelper;
import com.google.android.material.tabs.TabLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.OfferPlanActivity;
import com.ixdenia.items.OfferItem;
import json.JsonArrayWrapper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OfferPlanResponseCallback implements Callback<Object> {

    public final OfferPlanActivity activity;

    public OfferPlanResponseCallback(OfferPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        final OfferPlanActivity oActivity = activity;

        // The static list is replaced before parsing, so even a failed reply leaves it empty
        // instead of holding older offers.
        OfferPlanActivity.items = new ArrayList<>();

        // The dialog is closed outside the try block, so it is closed even when parsing throws.
        oActivity.progressDialog.dismiss();

        try {
            oActivity.responseJson = RestClient.createGson().toJson(response.body());

            String mAction = DashboardHelper.getJsonString("Action",
                    oActivity.responseJson);
            // The message is read for every Action, because the restart branch passes it on.
            oActivity.errorMessage = DashboardHelper.getJsonString("message",
                    oActivity.responseJson);

            if (mAction.equals("1")) {
                JsonArrayWrapper dataArray;

                dataArray = DashboardHelper.getJsonArrayFromString("data",
                        oActivity.responseJson);

                // A reply with Action "1" but no data array leaves the pager unset and shows no
                // error.
                if (dataArray != null) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        OfferItem dBean = new OfferItem();
                        String mValue = dataArray.getObject(i).getString("amount");
                        dBean.amount = mValue;

                        mValue = dataArray.getObject(i).getString("description");
                        dBean.description = mValue;

                        OfferPlanActivity.items.add(dBean);
                    }

                    // The session gets the same list object, not a copy, so later changes to items
                    // are seen through both references.
                    SessionStore.getInstance().offerItems = OfferPlanActivity.items;

                    // OfferPagerAdapter is an inner class of the activity, so it is created
                    // through the activity instance.
                    OfferPlanActivity.OfferPagerAdapter pagerAdapter =
                            oActivity.new OfferPagerAdapter(oActivity.getSupportFragmentManager());
                    pagerAdapter.mFragmentList.add(new OfferFragment());
                    pagerAdapter.mFragmentTitleList.add("Offer");
                    oActivity.viewPager.setAdapter(pagerAdapter);

                    oActivity.tabLayout.setupWithViewPager(oActivity.viewPager);
                    // The activity itself acts as the tab selection listener.
                    oActivity.tabLayout.setOnTabSelectedListener(oActivity);
                    oActivity.tabLayout.setTabMode(TabLayout.MODE_FIXED);

                    oActivity.progressDialog.dismiss();
                }
            } else if (mAction.equals("5")) {
                DashboardHelper.resetAndRestartApp(oActivity.errorMessage);
            } else {
                oActivity.showErrorDialog();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();

        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // A network failure closes the progress dialog before showing the error.
        activity.progressDialog.dismiss();
        activity.showErrorDialog();
    }
}
