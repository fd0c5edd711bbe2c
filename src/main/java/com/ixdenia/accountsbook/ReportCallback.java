/*
 * Handles the reply to a report request for the account book screen and copies its data into
 * fields of the AccSeperateActiivty it was built with. A reply whose Action is "1" fills the
 * totals views from DETAILS, builds a two-level filter tree from FILTER and collects REPORT rows
 * into the static reportList. It then asks the activity to render either the balance report or the
 * regular one. When the activity holds a sort key, the rows are re-sorted in place and an adapter
 * is told to redraw. A failed call only closes the info dialog.
 */
package com.ixdenia.accountsbook;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.Common.RestClient;
import com.ixdenia.model.CategoryNode;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import json.JsonObjectWrapper;

public final class ReportCallback implements Callback<Object> {
    /**
     * Screen whose fields receive the parsed reply; each response replaces its lists rather than
     * adding to them.
     */
    public final AccSeperateActiivty activity;

    public ReportCallback(AccSeperateActiivty accSeperateActiivty) {
        this.activity = accSeperateActiivty;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // A failed call only closes the dialog, so the screen keeps whatever lists and totals it
        // already had.
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        AccSeperateActiivty accSeperateActiivty = this.activity;
        try {
            // The dialog is closed first, inside the try, so it goes away even when the parsing
            // below throws.
            DialogManager.getInstance().dismissInfo();
            accSeperateActiivty.responseJson = "";
            accSeperateActiivty.detailsMap = new HashMap<>();
            // The body arrives as a generic Object, so it is turned back into JSON text for the
            // string-based helpers below. If serializing throws, responseJson stays at the empty
            // string set just above.
            accSeperateActiivty.responseJson = RestClient.createGson().toJson(response.body());
            // reportList is static and shared by every instance of the activity. It and the other
            // lists are emptied before the Action check, so a reply whose Action is not "1" leaves
            // them empty without redrawing anything.
            AccSeperateActiivty.reportList = new ArrayList<>();
            String responseStatus = DashboardHelper.getJsonString("Action", accSeperateActiivty.responseJson);
            accSeperateActiivty.filterChildren = new ArrayList<>();
            accSeperateActiivty.filterList = new ArrayList<>();
            accSeperateActiivty.detailsList = new ArrayList<>();
            if (responseStatus.equals("1")) {
                JsonObjectHolder:
                {
                }
                // Everything below reads from the data object. REPORT_TYPE is later compared with
                // "BALANCE" to choose the layout.
                JsonObjectWrapper mObject = new JsonObjectWrapper(accSeperateActiivty.responseJson).getJSONObject("data");
                accSeperateActiivty.reportType = mObject.getString("REPORT_TYPE");
                if (mObject.has("DETAILS")) {
                    JsonObjectWrapper mBObject = mObject.getJSONObject("DETAILS");
                    for (int i = 0; i < mBObject.names().g(); i++) {
                        // Each pass parses the whole DETAILS object into one HashMap keyed by its
                        // field names, for example {"Credits": "500", "Debits": "200"}.
                        accSeperateActiivty.detailsMap = (HashMap) RestClient.createGson().fromJson(mBObject.toString(), new HashMapTypeToken().getType());
                    }
                    // One map is added per reply. If DETAILS has no names, the loop never runs and
                    // the empty map made at the start is added, so the totals block below still
                    // runs.
                    accSeperateActiivty.detailsList.add(accSeperateActiivty.detailsMap);
                }
                // Without a DETAILS block, detailsList is empty and the totals are left as they
                // were; the filters and rows below are still read.
                if (!accSeperateActiivty.detailsList.isEmpty()) {
                    HashMap it = accSeperateActiivty.detailsList.get(0);
                    // Each total is cast to String, so DETAILS values must be JSON strings. Gson
                    // reads a JSON number as a Double, which would fail the cast and end in the
                    // catch. A missing key prints as "₹ null".
                    accSeperateActiivty.openingBalanceText.setText("₹ " + ((String) it.get("Opening Balance")));
                    accSeperateActiivty.creditsText.setText("₹ " + ((String) it.get("Credits")));
                    accSeperateActiivty.debitsText.setText("₹ " + ((String) it.get("Debits")));
                    accSeperateActiivty.closingBalanceText.setText("₹ " + ((String) it.get("Closing Balance")));
                }
                // Each FILTER entry becomes a top-level CategoryNode whose value and label come
                // from "value" and "name".
                json.JsonArrayWrapper AccFlagsMstObj = mObject.getJSONArray("FILTER");
                for (int k = 0; k < AccFlagsMstObj.g(); k++) {
                    json.JsonObjectWrapper jsonOObject = DashboardHelper.getJsonObjectAt(AccFlagsMstObj, k);
                    CategoryNode ffpdItem = new CategoryNode();
                    ffpdItem.value = jsonOObject.h("value");
                    ffpdItem.label = jsonOObject.h("name");
                    json.JsonArrayWrapper mFFlagsMstObj = jsonOObject.e("data");
                    // A new list is made for each filter, so each parent owns its own children.
                    // After the loop, filterChildren points at the last filter's children.
                    accSeperateActiivty.filterChildren = new ArrayList<>();
                    // A filter with an empty data array gets no children assignment and keeps
                    // whatever a new CategoryNode starts with.
                    if (mFFlagsMstObj.g() > 0) {
                        for (int i2 = 0; i2 < mFFlagsMstObj.g(); i2++) {
                            json.JsonObjectWrapper mFoObject = DashboardHelper.getJsonObjectAt(mFFlagsMstObj, i2);
                            CategoryNode objItem = new CategoryNode();
                            objItem.value = mFoObject.h("value");
                            objItem.label = mFoObject.h("name");
                            // The key takes the fdate value and the hint takes the tdate value
                            // when i(...) is true for that name. Otherwise each is set to an empty
                            // string rather than left null.
                            if (mFoObject.i("fdate")) {
                                objItem.key = mFoObject.h("fdate");
                            } else {
                                objItem.key = "";
                            }
                            if (mFoObject.i("tdate")) {
                                objItem.hint = mFoObject.h("tdate");
                            } else {
                                objItem.hint = "";
                            }
                            accSeperateActiivty.filterChildren.add(objItem);
                        }
                        ffpdItem.children = accSeperateActiivty.filterChildren;
                    }
                    accSeperateActiivty.filterList.add(ffpdItem);
                }
                if (mObject.has("REPORT")) {
                    json.JsonArrayWrapper mBalanceArrayList = mObject.getJSONArray("REPORT");
                    if (mBalanceArrayList.g() > 0) {
                        LinkedHashMap<String, Object> map2 = new LinkedHashMap();
                        if (mBalanceArrayList.g() > 0) {
                            for (int j = 0; j < mBalanceArrayList.g(); j++) {
                                json.JsonObjectWrapper reportObj = DashboardHelper.getJsonObjectAt(mBalanceArrayList, j);
                                // Each row is parsed into a LinkedHashMap, which keeps the JSON
                                // key order, and is appended to the shared static list in server
                                // order.
                                LinkedHashMap reportMap = (LinkedHashMap) RestClient.createGson().fromJson(reportObj.toString(), new LinkedHashMapTypeToken().getType());
                                AccSeperateActiivty.reportList.add(reportMap);
                            }
                        }
                    }
                }
                // The render method runs before any sorting, so a sort below reorders rows that
                // are already bound and relies on notifyDataSetChanged to redraw them.
                if (accSeperateActiivty.reportType.equals("BALANCE")) {
                    accSeperateActiivty.showBalanceReport();
                } else {
                    accSeperateActiivty.showReport();
                }
                String sortType = accSeperateActiivty.sortType;
                // Re-sort the report rows in the selected order and refresh the list
                if (sortType != null && !sortType.equals("")) {
                    RecyclerView.Adapter adapter;
                    // Sort keys are matched exactly. For either report type, a non-empty key
                    // outside the eight listed returns without sorting or notifying, which leaves
                    // the server order on screen.
                    if (!accSeperateActiivty.reportType.equals("BALANCE")) {
                        if (accSeperateActiivty.sortType.equals("AVALUEDATE")) {
                            Collections.sort(AccSeperateActiivty.reportList, new AccSeperateActiivty.ValueDateAscComparator());
                        } else if (accSeperateActiivty.sortType.equals("ADATE")) {
                            Collections.sort(AccSeperateActiivty.reportList, new AccSeperateActiivty.DateAscComparator());
                        } else if (accSeperateActiivty.sortType.equals("DDATE")) {
                            Collections.sort(AccSeperateActiivty.reportList, new AccSeperateActiivty.DateDescComparator());
                        } else if (accSeperateActiivty.sortType.equals("DVALUEDATE")) {
                            Collections.sort(AccSeperateActiivty.reportList, new AccSeperateActiivty.ValueDateDescComparator());
                        } else if (accSeperateActiivty.sortType.equals("AAMOUNT")) {
                            Collections.sort(AccSeperateActiivty.reportList, new AccSeperateActiivty.AmountAscComparator());
                        } else if (accSeperateActiivty.sortType.equals("DAMOUNT")) {
                            Collections.sort(AccSeperateActiivty.reportList, new AccSeperateActiivty.AmountDescComparator());
                        } else if (accSeperateActiivty.sortType.equals("AID")) {
                            Collections.sort(AccSeperateActiivty.reportList, new AccSeperateActiivty.IdAscComparator());
                        } else {
                            if (!accSeperateActiivty.sortType.equals("DID")) {
                                return;
                            }
                            Collections.sort(AccSeperateActiivty.reportList, new AccSeperateActiivty.IdDescComparator());
                        }
                        adapter = accSeperateActiivty.reportAdapter;
                    } else if (accSeperateActiivty.sortType.equals("AVALUEDATE")) {
                        Collections.sort(AccSeperateActiivty.reportList, new AccSeperateActiivty.ValueDateAscComparator());
                        adapter = accSeperateActiivty.reportAdapter;
                    } else if (accSeperateActiivty.sortType.equals("ADATE")) {
                        Collections.sort(AccSeperateActiivty.reportList, new AccSeperateActiivty.DateAscComparator());
                        adapter = accSeperateActiivty.reportAdapter;
                    } else if (accSeperateActiivty.sortType.equals("DDATE")) {
                        Collections.sort(AccSeperateActiivty.reportList, new AccSeperateActiivty.DateDescComparator());
                        adapter = accSeperateActiivty.reportAdapter;
                    } else if (!accSeperateActiivty.sortType.equals("DVALUEDATE")) {
                        if (accSeperateActiivty.sortType.equals("AAMOUNT")) {
                            Collections.sort(AccSeperateActiivty.reportList, new AccSeperateActiivty.AmountAscComparator());
                        } else if (accSeperateActiivty.sortType.equals("DAMOUNT")) {
                            Collections.sort(AccSeperateActiivty.reportList, new AccSeperateActiivty.AmountDescComparator());
                        } else if (accSeperateActiivty.sortType.equals("AID")) {
                            Collections.sort(AccSeperateActiivty.reportList, new AccSeperateActiivty.IdAscComparator());
                        } else {
                            if (!accSeperateActiivty.sortType.equals("DID")) {
                                return;
                            }
                            Collections.sort(AccSeperateActiivty.reportList, new AccSeperateActiivty.IdDescComparator());
                        }
                        adapter = accSeperateActiivty.balanceAdapter;
                    } else {
                        Collections.sort(AccSeperateActiivty.reportList, new AccSeperateActiivty.ValueDateDescComparator());
                        adapter = accSeperateActiivty.reportAdapter;
                    }
                    // Collections.sort reorders reportList in place, so the adapter notified here
                    // must read from that same list to show the new order.
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so a malformed reply leaves the screen
            // holding whatever was set before the failure.
            e.printStackTrace();
        }
    }
}
