/*
 * Handles the margin list reply: the body is turned into JSON text and its Action value picks the
 * path. For Action 1, each item in data becomes a ProfileDetails and the items are published in
 * static lists on MarginEditOption. One of those lists is cut to one entry per service type, and
 * each remaining entry gets a tab and a pager page. Action 5 restarts the app with the server
 * message, other values store the message and call showProgress, and a network failure only
 * dismisses the info dialog.
 */
package app.listeners;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.ui3.StatementPagerAdapter;
import com.ixdenia.Common.RestClient;
import com.ixdenia.MarginEditOption;
import com.ixdenia.model.ProfileDetails;
import json.JsonArrayWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public final class MarginListResponseCallback implements Callback<Object> {
    public final MarginEditOption screen;

    public MarginListResponseCallback(MarginEditOption screen) {
        this.screen = screen;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            // These are cleared first, so if serializing or reading Action throws, the screen
            // holds empty values rather than those of an earlier reply.
            screen.response = "";
            screen.dialogMessage = "";
            screen.profiles = new ArrayList<>();
            screen.response = RestClient.createGson().toJson(response.body());
            String shardString = DashboardHelper.getJsonString("Action", screen.response);
            // Action "1" is success with data. "0", "5" and any other value are handled in the
            // branches below.
            if (shardString.equals(String.valueOf(1))) {
                screen.loadVariableOptions();
                screen.dialogMessage = DashboardHelper.getJsonString("message", screen.response);
                JsonArrayWrapper jsonArrayWrapper = DashboardHelper.getJsonArrayFromString("data", screen.response);
                // An exception on any item jumps to the catch below. Items read so far stay in
                // profiles, but no tabs are built and the info dialog is not dismissed on this
                // path.
                for (int i = 0; i < jsonArrayWrapper.length(); i++) {
                    ProfileDetails profileDetails = new ProfileDetails();
                    profileDetails.label = jsonArrayWrapper.getObject(i).getString("margin");
                    profileDetails.state = jsonArrayWrapper.getObject(i).getString("mstatus");
                    profileDetails.hint = jsonArrayWrapper.getObject(i).getString("margin_type");
                    profileDetails.extra = jsonArrayWrapper.getObject(i).getString("maximum");
                    profileDetails.category = jsonArrayWrapper.getObject(i).getString("type");
                    profileDetails.description = jsonArrayWrapper.getObject(i).getString("provider_key");
                    profileDetails.title = jsonArrayWrapper.getObject(i).getString("service_type");
                    profileDetails.note = jsonArrayWrapper.getObject(i).getString("m_margin");
                    jsonArrayWrapper.getObject(i).getString("ustatus");
                    profileDetails.subtitle = jsonArrayWrapper.getObject(i).getString("service_provider");
                    profileDetails.code = jsonArrayWrapper.getObject(i).getString("variable_id");
                    // m_variable_id is read only for REMITTANCE items that carry it. Every other
                    // item gets an empty type, so this loop never leaves type null.
                    if (jsonArrayWrapper.getObject(i).getString("service_type").equals("REMITTANCE") && jsonArrayWrapper.getObject(i).has("m_variable_id"))
                        profileDetails.type = jsonArrayWrapper.getObject(i).getString("m_variable_id");
                    else profileDetails.type = "";
                    profileDetails.imageUrl = "";
                    profileDetails.iconUrl = "";
                    profileDetails.status = "";
                    screen.profiles.add(profileDetails);
                }
                DialogManager.getInstance().dismissInfo();
                // addAll copies the references before the duplicates are removed, so selectedItems
                // keeps every parsed item. selectedItems and itemGroups are static and are only
                // added to here.
                MarginEditOption.selectedItems.addAll(screen.profiles);
                // This is the same list object as screen.profiles, so the removals below shrink
                // marginList as well.
                MarginEditOption.itemsList = screen.profiles;
                // itemGroups receives the static selectedItems list itself, not a copy.
                MarginEditOption.itemGroups.add(MarginEditOption.selectedItems);
                // Keep one entry per service type
                for (int i = 0; i < MarginEditOption.itemsList.size(); i++) {
                    // The first item with each title wins. After remove(j), later items shift down
                    // by one, so j-- makes the next pass test the item now at j. Example: titles
                    // [A,B,A,A] become [A,B].
                    for (int j = i + 1; j < MarginEditOption.itemsList.size(); j++) {
                        if (MarginEditOption.itemsList.get(i).title.equals(MarginEditOption.itemsList.get(j).title)) {
                            MarginEditOption.itemsList.remove(j);
                            j--;
                        }
                    }
                }
                if (MarginEditOption.itemsList != null && MarginEditOption.itemsList.size() > 0) {
                    for (int i = 0; i < MarginEditOption.itemsList.size(); i++) {
                        screen.tabLayout.addTab(screen.tabLayout.newTab().setText(String.valueOf(MarginEditOption.itemsList.get(i).title)));
                    }
                }
                // The adapter gets the deduplicated list, so there is one page for each tab added
                // above.
                StatementPagerAdapter adapter = new StatementPagerAdapter(screen.getSupportFragmentManager(), MarginEditOption.itemsList, 0);
                screen.viewPager.setAdapter(adapter);
                screen.tabLayout.setupWithViewPager(screen.viewPager);
            } else if (shardString.equals(String.valueOf(0))) {
                DialogManager.getInstance().dismissInfo();
                screen.dialogMessage = DashboardHelper.getJsonString("message", screen.response);
                screen.showProgress();
            } else if (shardString.equals(String.valueOf(5))) {
                DialogManager.getInstance().dismissInfo();
                screen.dialogMessage = DashboardHelper.getJsonString("message", screen.response);
                DashboardHelper.resetAndRestartApp(screen.dialogMessage);
            } else {
                DialogManager.getInstance().dismissInfo();
                screen.dialogMessage = DashboardHelper.getJsonString("message", screen.response);
                screen.showProgress();
            }
        } catch (Exception e) {
            // Errors are printed and swallowed, so Retrofit sees no failure.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        // On a network failure the screen's fields keep their previous values.
        DialogManager.getInstance().dismissInfo();
    }
}
