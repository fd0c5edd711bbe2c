/*
 * Turns the dashboard API reply into fragment state: the body is written back to JSON text,
 * parsed, and its sections are copied into the fragment's fields, its preference store and saved
 * lists, after which popups and sheets are triggered and setupDashboard builds the screen. Sidebar
 * items with parent_id "0" become top-level menu entries, and every other item becomes a child
 * attached to the entry whose id matches its parent_id. One outer try wraps all of it, so any
 * uncaught throw silently ends processing and skips every later step, setupDashboard included. The
 * fragment's mode and the stored counter limit the persistent notification to a first load.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.gson.Gson;
import com.ixdenia.Common.RestClient;
import com.ixdenia.model.submenulist;

import app.notification.PersistentNotification;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;

public final class DashboardCallback implements Callback<Object> {
    public final DashboardFragment dashboard;
    public DashboardCallback(DashboardFragment f) { this.dashboard = f; }
    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        // Every later parse, including the getJsonString helpers, reads this text rather than the
        // response object.
        dashboard.responseBodyText = RestClient.getJsonMapper().toJson(response.body());
        // Cleared before parsing, so a throw before the sidebar section leaves it empty rather
        // than holding an earlier reply's value.
        dashboard.firstLabel ="";

        // Called before parsing starts; it is called again at the end only when the whole reply
        // was processed.
        AppUtils2.AlertHelper.getInstance().dismissInfo();
        try {

            // These lists are created anew for each reply, so repeated dashboard loads do not pile
            // up items.
            dashboard.jsonListA = new ArrayList<JsonObjectWrapper>();
            dashboard.jsonListC = new ArrayList<JsonObjectWrapper>();
            dashboard.bannerList = new ArrayList<JsonObjectWrapper>();
            JsonObjectWrapper row = new JsonObjectWrapper(dashboard.responseBodyText);


            if (row.has("wa_channel")) {
                dashboard.prefs.putText("wa_channel",row.getString("wa_channel"));

            }


            // Both arrays may come back null; the banner and shortcut steps check for that before
            // reading them.
            dashboard.fieldHolderA = row.getArray("shortcuts");
            dashboard.fieldHolderB = row.getArray("banner_data");
            dashboard.spinnerOptions = new ArrayList<String>();
            dashboard.mapListB = new ArrayList<>();
            dashboard.mapListA = new ArrayList<>();
            dashboard.submenuDefault = new ArrayList<submenulist>();


            if(row.has("popupimage"))
            {

                // Stored whenever the key is present, even when empty. The popup itself needs an
                // empty popupshow preference and a non-empty image: popupshow "" with popupimage
                // "a.jpg" shows it, while popupshow "1" only stores the value.
                dashboard.prefs.putText("popupimage",row.getString("popupimage"));


                if(dashboard.prefs.getText("popupshow").equals("") && (!row.getString("popupimage").equals("")))
                {

                    DashboardFragment.showDashboardImagePopup(dashboard);
                }

            }

            // Unlike popupimage, the video value is stored only when the popup will actually be
            // shown, so the image popup and the video popup can both open from one reply.
            if(row.has("popupvideo") && (!row.getString("popupvideo").equals("")))
            {

                if(dashboard.prefs.getText("popupshow").equals(""))
                {
                    dashboard.prefs.putText("popupvideo",row.getString("popupvideo"));
                    DashboardFragment.showVideoTutorialPopup(dashboard);
                }


            }

            if(row.has("dashboard_header"))
            {

                dashboard.prefs.putText("dashboard_header",row.getString("dashboard_header"));
            }

            if(row.has("pin_status"))
            {

                // Status "0" and "1" both store pin_message; any other status leaves the stored
                // message as it was.
                if(row.getString("pin_status").equals("0"))
                {

                    dashboard.prefs.putText("pin_message",row.getString("pin_message"));

                }
                else if(row.getString("pin_status").equals("1"))
                {
                    dashboard.prefs.putText("pin_message",row.getString("pin_message"));

                }
            }


            if (row.has("common_input_values")) {

                dashboard.fieldHolderC = row.getArray("common_input_values");


                // spinnerOptions receives the "value" of each common_input_values item, in array
                // order.
                for (int a = 0; a < dashboard.fieldHolderC.length(); a++) {

                    JsonObjectWrapper dataObj = dashboard.fieldHolderC.getObjectAt(a);
                    dashboard.spinnerOptions.add(dataObj.getString("value"));
                }


            }


            if(row.has("callback")) {

                // Each element is decoded into a LinkedHashMap through the type token; the cast to
                // HashMap holds because LinkedHashMap extends HashMap, and key order from the JSON
                // is kept.
                JsonArrayWrapper array = AppUtils2.JsonUtils.getJsonArrayFromString("callback", dashboard.responseBodyText);

                LinkedHashMap<String, Object> jsonMapObjectReceiver = new LinkedHashMap<>();

                for (int j = 0; j < array.length(); j++) {

                    JsonObjectWrapper recObj = AppUtils2.JsonUtils.getJsonObjectAt(array, j);

                    jsonMapObjectReceiver = (LinkedHashMap<String, Object>) RestClient.getJsonMapper().fromJson(recObj.toString(),(new DashboardCallbackMapType()).getType());


                    dashboard.mapListA.add((java.util.HashMap) jsonMapObjectReceiver);
                }


            }

            // saveList runs whether or not the key was present, so with no callback key it is
            // given an empty list.
            dashboard.saveList("callback", dashboard.mapListA);
            if(row.has("callbackoption")) {

                JsonArrayWrapper array = AppUtils2.JsonUtils.getJsonArrayFromString("callbackoption", dashboard.responseBodyText);

                LinkedHashMap<String, Object> jsonList = new LinkedHashMap<>();

                for (int j = 0; j < array.length(); j++) {

                    JsonObjectWrapper recObj = AppUtils2.JsonUtils.getJsonObjectAt(array, j);


                    jsonList = (LinkedHashMap<String, Object>) RestClient.getJsonMapper().fromJson(recObj.toString(),(new DashboardCallbackOptionMapType()).getType());


                    dashboard.mapListB.add((java.util.HashMap) jsonList);
                }


            }

            dashboard.saveList("callbackoption", dashboard.mapListB);

            // Read without a has() check, unlike the keys above.
            dashboard.prefs.putText("callbackmobile",row.getString("callbackmobile"));


            if (dashboard.fieldHolderB != null && dashboard.fieldHolderB.length() > 0) {


                // Banner objects are copied in order; with a null or empty array storeList is not
                // called for "bannersdata".
                for (int a = 0; a < dashboard.fieldHolderB.length(); a++) {

                    JsonObjectWrapper dataObj = dashboard.fieldHolderB.getObjectAt(a);

                    dashboard.bannerList.add(dataObj);
                }


                // Save array to SharedPreferences
                dashboard.storeList("bannersdata", dashboard.bannerList);


            }



            // With no shortcuts the scrolling card is hidden and sendAddLayout is shown instead.
            if (dashboard.fieldHolderA != null && dashboard.fieldHolderA.length() > 0) {

                for (int a = 0; a < dashboard.fieldHolderA.length(); a++) {

                    JsonObjectWrapper dataObj = dashboard.fieldHolderA.getObjectAt(a);

                    dashboard.jsonListC.add(dataObj);
                }


                // Save array to SharedPreferences
                dashboard.storeList("shortcuts", dashboard.jsonListC);


            } else {
                dashboard.scrollingCard.setVisibility(View.GONE);
                dashboard.sendAddLayout.setVisibility(View.VISIBLE);
            }


            if (row.has("Action")) {

                String actionCode = row.getString("Action");


                // Action "5" shows the logout dialog and "0" the oops dialog, each with the
                // reply's message; neither returns, so the rest of the reply is still processed.
                if (actionCode.equals("5")) {

                    dashboard.logoutMessage = AppUtils2.JsonUtils.getJsonString("message", dashboard.responseBodyText);
                    dashboard.showLogoutDialog();

                } else if (actionCode.equals("0")) {

                    dashboard.kycMessage = AppUtils2.JsonUtils.getJsonString("message", dashboard.responseBodyText);
                    dashboard.showOopsDialog();
                }
            }


            dashboard.filterListA = new ArrayList<JsonObjectWrapper>();


            // Everything from the popup fields through the notification counter runs only for a
            // non-empty body text.
            if (dashboard.responseBodyText!=null && !dashboard.responseBodyText.equals("")) {


                dashboard.thirdLabel ="";
                dashboard.popupHint ="";
                dashboard.popupText ="";

                JsonObjectWrapper rowKeyword = new JsonObjectWrapper(dashboard.responseBodyText);
                rowKeyword.getString("kyc_status");
                dashboard.firstLabel = rowKeyword.getString("whatsapp");

                // With common_popup present all popup fields come from the reply, the image
                // defaulting to "" when absent; without it every popup field is set to "".
                if(rowKeyword.has("common_popup")) {

                    if(rowKeyword.has("common_popup_image")) {
                        dashboard.popupUrl = rowKeyword.getString("common_popup_image");
                     }else{
                        dashboard.popupUrl = "";
                    }

                    dashboard.popupType = rowKeyword.getString("common_input");
                    dashboard.secondLabel  = rowKeyword.getString("common_popup");
                    dashboard.thirdLabel = rowKeyword.getString("common_field");
                    dashboard.popupHint  = rowKeyword.getString("common_name");
                    dashboard.popupText = rowKeyword.getString("common_hint");

                }else{
                    dashboard.secondLabel ="";
                    dashboard.thirdLabel ="";
                    dashboard.popupHint ="";
                    dashboard.popupType = "";
                    dashboard.popupText = "";

                }

                JsonObjectWrapper parsedResponse = new JsonObjectWrapper(dashboard.responseBodyText);
                // If "sidebar" fails to parse, this stays null and the loop below reads no items.
                JsonArrayWrapper sidebarItems = null;

                try {

                    // A JSONException here leaves sidebarItems null and the session menu
                    // unchanged, so the split loop reads nothing; any other exception goes to the
                    // outer catch.
                    sidebarItems = dashboard.parseJsonArray(parsedResponse.get("sidebar").toString());

                    SessionStore.getInstance().setSidebarMenu(sidebarItems);

                } catch (JSONException e) {
                    e.printStackTrace();

                }

                JsonObjectWrapper item;
                ArrayList<JsonObjectWrapper> parentItems = new ArrayList<JsonObjectWrapper>();
                ArrayList<JsonObjectWrapper> filteredChildren = new ArrayList<JsonObjectWrapper>();

                for (int i = 0; sidebarItems != null && i < sidebarItems.length(); i++) {


                    // A failing item is skipped and the loop goes on with the next one.
                    try {
                        item = sidebarItems.getObjectAt(i);

                        // The value must equal the string "0": {"parent_id":"0"} is top-level,
                        // while {"parent_id":"12"} becomes a child of the item whose id is "12".
                        if (item.get("parent_id").equals("0")) {

                            parentItems.add(item);
                            dashboard.jsonListA.add(item);

                        } else {

                            filteredChildren.add(item);
                            dashboard.filterListA.add(item);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }


                // Both lists are written here and read back by the "Recharges" step below.
                dashboard.storeList("jsonobjectnotification", dashboard.jsonListA);
                dashboard.storeList("listitem1notification", dashboard.filterListA);

                JsonObjectWrapper parentItem;

                for (int i = 0; i < parentItems.size(); i++) {

                    // A failure while building one parent entry skips the rest of that entry only
                    try {

                        parentItem = parentItems.get(i);

                        ArrayList<submenulist> childList = new ArrayList<submenulist>();

                        // Every child is scanned for every parent, so the work grows with parents
                        // times children.
                        for (int j = 0; j < filteredChildren.size(); j++) {


                                JsonObjectWrapper child = filteredChildren.get(j);


                                // The match uses equals on the raw values, so id and parent_id
                                // must have the same type, for example both strings "12".
                                if (parentItem.get("id").equals(child.get("parent_id"))) {

                                    ArrayList<submenulist> tutorialData = new ArrayList<submenulist>();
                                    // Tutorials are read only when "tutorial" is an array;
                                    // otherwise the child gets an empty list. The same
                                    // tutorialData list is passed to both entries built below.
                                    if(child.get("tutorial") instanceof  JsonArrayWrapper) {
                                        JsonArrayWrapper tutorials = child.getArray("tutorial");

                                        for (int k = 0; k < tutorials.length(); k++) {
                                            submenulist tutorial = new submenulist();
                                            JsonObjectWrapper tutorialObject = tutorials.getObjectAt(k);

                                            tutorial.setUrl(tutorialObject.getString("url"));
                                            tutorial.setList(tutorialObject.getString("list"));
                                            tutorial.setType(tutorialObject.getString("type"));
                                            tutorialData.add(tutorial);

                                        }
                                    }

                                    // Each matched child is added twice: to this parent's
                                    // childList and to the flat submenuDefault list, in both cases
                                    // with the fixed value "false".
                                    childList.add(new submenulist(child.get("name").toString(),
                                            child.get("id").toString(),
                                            child.get("service_tag").toString(),
                                            child.get("url").toString(),
                                            child.get("type").toString(),
                                            child.get("image").toString(),
                                            child.get("parent_id").toString(),
                                            child.get("mtype").toString(),
                                            child.get("page").toString(), "false",
                                            child.get("guide").toString(),
                                            child.get("content_type").toString(),
                                            tutorialData,
                                            child.get("popupimage").toString(),
                                            child.get("popupvideo").toString()));

                                    dashboard.submenuDefault.add(new submenulist(child.get("name").toString(),
                                            child.get("id").toString(),
                                            child.get("service_tag").toString(),
                                            child.get("url").toString(),
                                            child.get("type").toString(),
                                            child.get("image").toString(),
                                            child.get("parent_id").toString(),
                                            child.get("mtype").toString(),
                                            child.get("page").toString(), "false",
                                            child.get("guide").toString(),
                                            child.get("content_type").toString(),
                                            tutorialData,
                                            child.get("popupimage").toString(),
                                            child.get("popupvideo").toString()));


                                }


                        }


                        // One NotificationItem per parent is appended to the fragment's list. That
                        // list and submenuDefault are saved after every parent, not once at the
                        // end.
                        List<com.ixdenia.model.NotificationItem> listi = DashboardFragment.getNotificationItemList(dashboard);
                        listi.add(new com.ixdenia.model.NotificationItem(
                                parentItem.get("name").toString(),
                                childList,
                                parentItem.get("id").toString(),
                                parentItem.get("type").toString(),
                                parentItem.get("service_tag").toString()));

                        dashboard.saveNotificationList("listitem1notificationdata", DashboardFragment.getNotificationItemList(dashboard));

                        dashboard.saveSubmenuList(dashboard.submenuDefault);

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }



                // Distributors skip this. Children of top-level items whose name contains
                // "Recharges" fill optionNames (names) and optionValues (types) at matching indexes.
                if(!dashboard.prefs.getText("distributor").equals("Yes")) {

                    dashboard.optionNames = new ArrayList<String>();
                    dashboard.optionValues = new ArrayList<String>();
                    // Reads back the lists stored above. Example: a top-level "Mobile Recharges"
                    // with id "3" and a child {name "Prepaid", type "pre", parent_id "3"} give
                    // optionNames ["Prepaid"] and optionValues ["pre"].
                    dashboard.jsonListB = dashboard.getJsonList("jsonobjectnotification");
                    dashboard.filterListB = dashboard.getJsonList("listitem1notification");

                    try {

                    if (dashboard.jsonListB != null && dashboard.jsonListB.size() > 0) {
                        for (int i = 0; i < dashboard.jsonListB.size(); i++) {

                            if (dashboard.jsonListB.get(i).getString("name").contains("Recharges")) {
                                for (int j = 0; j < dashboard.filterListB.size(); j++) {
                                    if (dashboard.jsonListB.get(i).getString("id").equals(dashboard.filterListB.get(j).getString("parent_id"))) {
                                        dashboard.optionNames.add(dashboard.filterListB.get(j).getString("name"));
                                        dashboard.optionValues.add(dashboard.filterListB.get(j).getString("type"));


                                    }
                                }
                            }

                        }

                        if (dashboard.optionNames != null && dashboard.optionNames.size() > 0) {


                            // Both lists go to the default SharedPreferences as JSON arrays under
                            // "notificationpanel" and "type", not to dashboard.prefs; apply()
                            // writes in the background. When no names are found neither key is
                            // written.
                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(dashboard.getActivity());
                            SharedPreferences.Editor editor = prefs.edit();
                            Gson gson = new Gson();
                            String json = gson.toJson(dashboard.optionNames);
                            editor.putString("notificationpanel", json);
                            editor.apply();

                            SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(dashboard.getActivity());
                            SharedPreferences.Editor editor1 = prefs1.edit();
                            Gson gson1 = new Gson();
                            String json1 = gson1.toJson(dashboard.optionValues);
                            editor1.putString("type", json1);
                            editor1.apply();

                        }


                    }
                    }catch(Exception e){
                    e.printStackTrace();
                }


                }

                // deviceId takes the stored kycstatus preference, not the reply's kyc_status; a
                // value of "0" opens the KYC update sheet.
                dashboard.deviceId = dashboard.prefs.getText("kycstatus");
                dashboard.prefs.putText("dashboardcall","loaded");
                if(dashboard.deviceId.equals("0"))
                {
                    dashboard.showUpdateKycSheet(dashboard.getActivity());
                }


                // The KYC sheet needs a non-empty object whose "popup" is "Yes"; the rating sheet
                // below needs only a non-empty object.
                if(row.has("Kyc_Popup") && (row.get("Kyc_Popup") instanceof  JsonObjectWrapper)) {

                    JsonObjectWrapper kycPopup = row.getObject("Kyc_Popup");

                    if(kycPopup.length() > 0) {
                        if(kycPopup.getString("popup").equals("Yes")) {

                            dashboard.showKycStatusSheet(dashboard.getActivity(),kycPopup);
                        }
                    }


                }

                if(row.has("Rate_Popup") && (row.get("Rate_Popup") instanceof  JsonObjectWrapper)) {

                    JsonObjectWrapper kycPopup = row.getObject("Rate_Popup");

                    if(kycPopup.length() > 0) {

                        dashboard.showRatingSheet(dashboard.getActivity(),kycPopup);
                    }


                }



                if(dashboard.prefs.getText("whatsapp").equals("")) {
                    if(dashboard.firstLabel.equals("Active")) {
                    }
                }

                // secondLabel is "Active" only when the reply's common_popup said so.
                if(dashboard.secondLabel.equals("Active")) {
                    dashboard.showDashboardPopup(dashboard.getActivity());

                }

                // Runs after all fields and lists above are filled.
                dashboard.setupDashboard();


                dashboard.prefs.putText("dashboardcall","loaded");


                // Only the first processed reply, with mode 0 and a stored counter of 0, sets
                // notification_statusbarlog and, on API 20 or later, shows the persistent
                // notification.
                if(dashboard.mode == 0 && AppUtils2.PreferenceStore.getCounter() == 0)
                {

                    dashboard.prefs.putBoolean("notification_statusbarlog", true);

                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                        PersistentNotification.show2(dashboard.getActivity());
                    }


                }


                // Storing the raised mode makes the stored counter non-zero, so later replies skip
                // the notification step.
                dashboard.mode++;

                dashboard.prefs.putCounter(dashboard.mode);
                AppUtils2.AlertHelper.getInstance().dismissInfo();


            }



        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // On a transport failure no fragment field is changed; only the dialog is dismissed and
        // the error dialog shown.
        AppUtils2.AlertHelper.getInstance().dismissInfo();
        dashboard.showErrorDialog();
    }
}
