/*
 * Builds the filter menu from a sidebar response. The body is re-serialised to JSON, and the
 * sidebar entries are split into top-level ones, whose parent_id is "0", and all the others. Each
 * top-level entry becomes a NotificationItem that holds submenulist entries for the children whose
 * parent_id equals its id. The results go into the fragment's filterGroups, filterGroupList and
 * pendingFilterItems, which are reset for each reply, and they are saved through saveFilterList
 * and saveSelectedList before initFilterAdapter runs. Exceptions are printed, and the info dialog
 * is dismissed on every reply.
 */
package app.ui;

import android.util.Log;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import app.listeners.AppSession;

import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.fragment.EcommerceFiltersFragment;
import com.ixdenia.model.NotificationItem;
import com.ixdenia.model.submenulist;

import java.util.ArrayList;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Parses the sidebar JSON response into parent groups and their child items.
 */
public final class MenuLoadCallback implements Callback<Object> {

    public final EcommerceFiltersFragment fragment;

    public MenuLoadCallback(EcommerceFiltersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // A null body is written by Gson as the text "null", which is not empty and so passes the
        // empty check below.
        String responseData = RestClient.createGson().toJson(response.body());
        fragment.filterLabel = responseData;
        // The info dialog is dismissed before parsing, so it closes even when the reply is empty
        // or parsing fails.
        DialogManager.getInstance().dismissInfo();
        try {
            // filterGroups is reset before anything can throw; pendingFilterItems, filterGroupList
            // and selectedIds are reset only after the response text has been wrapped.
            fragment.filterGroups = new ArrayList<>();
            ArrayList<submenulist> detailList = null;
            ArrayList<NotificationItem> sublist = null;
            JsonObjectWrapper notificationObject = null;
            detailList = new ArrayList();
            sublist = new ArrayList();
            notificationObject = new JsonObjectWrapper(fragment.filterLabel);
            fragment.pendingFilterItems = new ArrayList<>();
            final ArrayList<submenulist> tutorialratelist = new ArrayList<>();
            fragment.filterGroupList = new ArrayList<>();
            fragment.selectedIds = new ArrayList<>();
            ArrayList selected_postions = new ArrayList();

            // For an empty response the freshly reset lists stay empty, and initFilterAdapter is
            // not called.
            if (fragment.filterLabel == null || fragment.filterLabel.equals("")) {
                return;
            } else {
                Log.d("dashboard", "" + fragment.filterLabel);
                JsonObjectWrapper responsedata = new JsonObjectWrapper(fragment.filterLabel);
                JsonObjectWrapper data;
                try {
                    // If data ends up null, the call on it below throws NullPointerException; this
                    // passes over the inner JSONException handler and stops parsing at the outer
                    // catch, so nothing is grouped or saved.
                    data = new JsonObjectWrapper(fragment.filterLabel).f("data");
                    if (data.equals("null") || data.equals("")) {
                        data = null;
                    }
                } catch (JSONException e1) {
                    data = null;
                }
                JsonArrayWrapper detail_list = null;
                try {
                    String sidebar = data.a("sidebar").toString();
                    try {
                        detail_list = new JsonArrayWrapper(sidebar);
                    } catch (JSONException e) {
                        // an unparsable sidebar leaves the list null
                    }
                    // The shared session copy is overwritten on every reply that reaches this
                    // point, and it is set to null when the sidebar text does not parse.
                    AppSession.getInstance().detailList = detail_list;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Group sidebar items into parents (parent_id=0) and children
                ArrayList<JsonObjectWrapper> parentlist = new ArrayList();
                ArrayList<JsonObjectWrapper> child = new ArrayList();
                // When detail_list is null, the loop header throws at once, and the outer catch
                // stops parsing before any list is saved.
                final JsonArrayWrapper list = detail_list;

                for (int j = 0; j < list.g(); j++) {
                    // Each entry has its own try, so an entry that fails to read is printed and
                    // skipped while the others are still grouped.
                    try {
                        final JsonObjectWrapper object1 = list.d(j);
                        final Object pid = object1.a("parent_id");
                        // pid is compared with the String "0", so a parent_id held as the number 0
                        // is treated as a child.
                        if (pid.equals("0")) {
                            parentlist.add(object1);
                            fragment.filterGroups.add(object1);
                        } else {
                            child.add(object1);
                            fragment.filterGroupList.add(object1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Both lists are saved before the nested grouping, so they are stored even if
                // building items fails later.
                fragment.saveFilterList("jsonobjectnotification", fragment.filterGroups);
                fragment.saveFilterList("listitem1notification", fragment.filterGroupList);

                // Every child is scanned for each parent; for example, 3 parents and 20 children
                // make 60 id comparisons.
                for (int n = 0; n < parentlist.size(); n++) {
                    try {
                        JsonObjectWrapper pobj = parentlist.get(n);
                        ArrayList<submenulist> L2 = new ArrayList();
                        for (int m = 0; m < child.size(); m++) {
                            JsonObjectWrapper cobj = child.get(m);
                            final Object pobj_id = pobj.a("id");
                            final Object parent_id = cobj.a("parent_id");
                            // The raw values are compared with equals, so a parent id of 5 held as
                            // a number and a child parent_id of "5" held as text do not match.
                            if (pobj_id.equals(parent_id)) {
                                final ArrayList<submenulist> listUrl = new ArrayList<>();
                                // Tutorial links are collected only when the tutorial value is an
                                // array; in any other case the child gets an empty list.
                                if (cobj.a("tutorial") instanceof JsonArrayWrapper) {
                                    final JsonArrayWrapper jsonArray = cobj.e("tutorial");
                                    for (int i = 0; i < jsonArray.g(); i++) {
                                        final JsonObjectWrapper jsonObject = jsonArray.d(i);
                                        submenulist d = new submenulist();
                                        d.setUrl(jsonObject.h("url"));
                                        d.setList(jsonObject.h("list"));
                                        d.setType(jsonObject.h("type"));
                                        listUrl.add(d);
                                    }
                                }
                                // If reading or converting any of these values throws, the
                                // per-parent catch below skips this parent's whole item, not just
                                // this child.
                                submenulist su6 = new submenulist(cobj.a("name").toString(), cobj.a("id").toString(),
                                        cobj.a("service_tag").toString(), cobj.a("url").toString(),
                                        cobj.a("type").toString(), cobj.a("image").toString(),
                                        cobj.a("parent_id").toString(), cobj.a("mtype").toString(),
                                        cobj.a("page").toString(), cobj.a("checked").toString(),
                                        cobj.a("guide").toString(), cobj.a("content_type").toString(),
                                        listUrl, cobj.a("popupimage").toString(), cobj.a("popupvideo").toString());
                                L2.add(su6);
                            }
                        }
                        // Each item takes the parent's name, id and service_tag, with its children
                        // in the order they appear in the sidebar.
                        NotificationItem parroryItem = new NotificationItem(pobj.a("name").toString(), L2,
                                pobj.a("id").toString(), "September 23, 2008", pobj.a("service_tag").toString());
                        fragment.pendingFilterItems.add(parroryItem);
                        // The whole list is saved again after each parent is added, so if a later
                        // parent fails, the stored list still holds the items built before it.
                        fragment.saveSelectedList("listitem1notificationdatafilter", fragment.pendingFilterItems);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }

                // Called only when both grouping loops finish; any exception that reaches the
                // outer catch skips it.
                EcommerceFiltersFragment.initFilterAdapter(fragment);
                DialogManager.getInstance().dismissInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // A failed request only closes the info dialog; the fragment's lists keep their previous
        // contents, because they are reset only in onResponse.
        DialogManager.getInstance().dismissInfo();
    }
}
