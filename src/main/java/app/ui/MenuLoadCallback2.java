/*
 * Builds an EcommerceFiltersFragment's sidebar menu from a Retrofit response. The body is turned
 * back into JSON and stored in filterLabel, and its data.sidebar array is split into parent
 * entries (parent_id "0") and child entries. Both groups are saved through saveFilterList. Each
 * parent then becomes a NotificationItem holding the children whose parent_id equals its id, and
 * the flat list of all matched children is stored in default SharedPreferences as "submenulist".
 * The response's dashboard_header value also drives headerSwitch, and the info dialog is dismissed
 * on every response and failure.
 */
package app.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import app.listeners.AppSession;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.google.gson.Gson;
import com.ixdenia.Common.RestClient;
import com.ixdenia.fragment.EcommerceFiltersFragment;
import com.ixdenia.model.NotificationItem;
import com.ixdenia.model.submenulist;

import java.util.ArrayList;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import org.json.JSONException;

public final class MenuLoadCallback2 implements retrofit2.Callback<Object> {
    public final EcommerceFiltersFragment fragment;

    public MenuLoadCallback2(EcommerceFiltersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
        JsonObjectWrapper groupAt;
        ArrayList<JsonObjectWrapper> targetGroups;
        String responseJson = RestClient.createGson().toJson(response.body());
        EcommerceFiltersFragment context = this.fragment;
        context.filterLabel = responseJson;
        DialogManager.getInstance().dismissInfo();

        try {
            // The fragment's lists are replaced and the local parent and child buckets start empty
            // on every response, so an earlier load's entries are discarded rather than merged.
            context.filterGroups = new ArrayList<>();
            ArrayList parentGroups = new ArrayList();
            context.filterGroupList = new ArrayList<>();
            ArrayList childGroups = new ArrayList();
            context.submenus = new ArrayList<>();
            // If parsing the root throws here, the outer catch only prints it and nothing below
            // runs.
            JsonObjectWrapper rootObject = new JsonObjectWrapper(context.filterLabel);
            context.pendingFilterItems = new ArrayList<>();

            Log.d("responseheader", "" + context.filterLabel);
            // An empty serialised body skips all menu building; the new lists stay empty and are
            // not saved.
            if (context.filterLabel != null && !context.filterLabel.equals("")) {
                // Saved notification data is cleared with null first, so if no parent group is
                // processed below, the stored value stays null.
                context.saveSelectedList("listitem1notificationdata", (ArrayList<NotificationItem>) null);
                JsonObjectWrapper dataObject = null;
                new JsonObjectWrapper(context.filterLabel);
                try {
                    // If reading data throws a JSONException, dataObject stays null and the
                    // sidebar is treated as absent.
                    JsonObjectWrapper parsedData = new JsonObjectWrapper(context.filterLabel).getObject("data");
                    dataObject = parsedData;
                    if (parsedData.equals("null") || dataObject.equals("")) {
                        dataObject = null;
                    }
                } catch (JSONException exception_) {
                    // a missing data object is left as null
                }

                JsonArrayWrapper sidebarArray = null;
                try {
                    // A null dataObject gives a null sidebar, and that null is still written to
                    // AppSession's detailList, replacing any earlier array.
                    String sidebarStr = dataObject == null ? null : dataObject.get("sidebar").toString();
                    try {
                        sidebarArray = sidebarStr == null ? null : new JsonArrayWrapper(sidebarStr);
                    } catch (JSONException exception_) {
                        // an unparsable sidebar is stored as null
                    }
                    AppSession.getInstance().detailList = sidebarArray;
                } catch (JSONException exception_) {
                    exception_.printStackTrace();
                }

                int index3;
                // The null check in the loop condition lets a missing sidebar skip straight to
                // saving two empty group lists.
                for (index3 = 0; sidebarArray != null && index3 < sidebarArray.length(); ++index3) {
                    try {
                        groupAt = sidebarArray.getObject(index3);
                        // Entries whose parent_id is anything but the string "0" are children; for
                        // example, {id "7", parent_id "0"} is a parent and {id "12", parent_id
                        // "7"} is its child.
                        if (groupAt.get("parent_id").equals("0")) {
                            parentGroups.add(groupAt);
                            targetGroups = context.filterGroups;
                        } else {
                            childGroups.add(groupAt);
                            targetGroups = context.filterGroupList;
                        }

                        // Each entry goes into one of the fragment's two lists and into the
                        // matching local bucket; an entry that throws is printed and skipped.
                        targetGroups.add(groupAt);
                    } catch (Exception exception2) {
                        exception2.printStackTrace();
                    }
                }

                context.saveFilterList("jsonobjectnotification", context.filterGroups);
                context.saveFilterList("listitem1notification", context.filterGroupList);

                // Every parent is compared with every child, so the cost grows with parents times
                // children, and a child whose parent_id matches no parent's id never reaches
                // submenus.
                for (index3 = 0; index3 < parentGroups.size(); ++index3) {
                    try {
                        groupAt = (JsonObjectWrapper) parentGroups.get(index3);
                        ArrayList<submenulist> ArrayList = new ArrayList<>();

                        for (int childIndex = 0; childIndex < childGroups.size(); ++childIndex) {
                            JsonObjectWrapper childObject = (JsonObjectWrapper) childGroups.get(childIndex);

                            JsonObjectWrapper tutorialObject;
                            // ids are compared with Object.equals on the raw values, so a string
                            // "7" and a number 7 do not match.
                            if (groupAt.get("id").equals(childObject.get("parent_id"))) {
                                ArrayList<submenulist> list2 = new ArrayList<>();

                                // tutorial is read only when it is a JSON array; otherwise the
                                // child gets an empty tutorial list.
                                if (childObject.get("tutorial") instanceof JsonArrayWrapper) {
                                    JsonArrayWrapper tutorialArray = childObject.getArray("tutorial");
                                    for (int tutorialIndex = 0; tutorialIndex < tutorialArray.length(); ++tutorialIndex) {
                                        submenulist submenuObject = new submenulist();
                                         tutorialObject = tutorialArray.getObject(tutorialIndex);
                                        submenuObject.setUrl(tutorialObject.getString("url"));
                                        submenuObject.setList(tutorialObject.getString("list"));
                                        submenuObject.setType(tutorialObject.getString("type"));
                                        list2.add(submenuObject);
                                    }
                                }

                                // The same child data is built twice: one copy goes into the flat
                                // submenus list shared by all parents, the other into this
                                // parent's own list. A missing key throws, and the catch then
                                // skips the rest of this parent, including its NotificationItem.
                                context.submenus.add(new submenulist(childObject.get("name").toString(), childObject.get("id").toString(), childObject.get("service_tag").toString(), childObject.get("url").toString(), childObject.get("type").toString(), childObject.get("image").toString(), childObject.get("parent_id").toString(), childObject.get("mtype").toString(), childObject.get("page").toString(), "false", childObject.get("guide").toString(), childObject.get("content_type").toString(), list2, childObject.get("popupimage").toString(), childObject.get("popupvideo").toString()));
                                ArrayList.add(new submenulist(childObject.get("name").toString(), childObject.get("id").toString(), childObject.get("service_tag").toString(), childObject.get("url").toString(), childObject.get("type").toString(), childObject.get("image").toString(), childObject.get("parent_id").toString(), childObject.get("mtype").toString(), childObject.get("page").toString(), "false", childObject.get("guide").toString(), childObject.get("content_type").toString(), list2, childObject.get("popupimage").toString(), childObject.get("popupvideo").toString()));
                            }
                        }

                        context.pendingFilterItems.add(new NotificationItem(groupAt.get("name").toString(), ArrayList, groupAt.get("id").toString(), "September 23, 2008", groupAt.get("service_tag").toString()));
                        // The parent's item is added and the whole pendingFilterItems list is
                        // re-saved after each parent, so the stored list grows by one for each
                        // parent processed.
                        context.saveSelectedList("listitem1notificationdata", context.pendingFilterItems);
                        ArrayList<submenulist> finalSubmenuList = context.submenus;
                        // The flat submenus list built so far is serialised with Gson under
                        // "submenulist" each time a parent finishes, so the last write holds every
                        // matched child.
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                        Gson gson = new Gson();
                        String json = gson.toJson(finalSubmenuList);
                        editor.putString("submenulist", json);
                        editor.apply();
                        editor.commit();

                        // dashboard_header is read from the response root, not from data, and
                        // overwrites the stored value only when present; otherwise the previously
                        // stored value decides the switch.
                        if (rootObject.has("dashboard_header")) {
                            context.prefsStore.putText("dashboard_header", rootObject.getString("dashboard_header"));
                        }

                        // Only the exact stored value "Inactive" unchecks headerSwitch, and any
                        // other value, including an empty one, checks it. This runs once per
                        // parent, so with no parents the switch is left unchanged.
                        if (PrefsStore.getText("dashboard_header").equals("Inactive")) {
                            context.headerSwitch.setChecked(false);
                        } else {
                            context.headerSwitch.setChecked(true);
                        }
                    } catch (Exception exception2) {
                        exception2.printStackTrace();
                    }
                }

                DialogManager.getInstance().dismissInfo();
            }
        } catch (Exception var35) {
            var35.printStackTrace();
        }
    }

    @Override
    public final void onFailure(retrofit2.Call<Object> call, Throwable error) {
        DialogManager.getInstance().dismissInfo();
    }
}
