/*
 * Lists courier results from the shared session store and narrows or reorders them with choices
 * returned by CourierFilterActivity. onCreate shows every session result and wires the filter
 * button, which sends the current choices and starts the filter screen with request code 1.
 * onActivityResult stores the returned choices in static fields. When nothing is set, it restores
 * the full list; otherwise it builds filteredList from currentList, matching each row's "via"
 * value when operators are chosen, or copying rows and sorting them by "Total". Each filter pass
 * ends by installing a new adapter or by hiding the list when the result is empty.
 */
package com.ixdenia.courier;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.courier.ui.CourierReportAdapter;
import app.api.CountCallback;
import app.prefs.PrefsStore;
import session.SessionStore;

import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class Couriergrouplist extends AppCompatActivity {
    /**
     * Used only in onCreate to build the toolbar title.
     */
    public PrefsStore prefsHelper;
    public RecyclerView recyclerView;
    /**
     * filteredList stays null until the filter button or a filter result creates it. currentList
     * is the source that each filter pass copies rows from.
     */
    public ArrayList<HashMap<String, String>> filteredList, currentList = new ArrayList<>();
    /**
     * Operator names chosen in the filter screen, matched against each row's "via" value, and
     * replaced by a copy of the returned list on each result.
     */
    public ArrayList<String> travelsList = new ArrayList<>();
    public FontTextView titleView;
    /**
     * Static, so the last filter choices are shared by every instance of this activity and kept
     * while the class stays loaded. They start as empty strings and are sent back to the filter
     * screen on each button press.
     */
    public static String priceRange = "", departureTo = "", ac = "", nonAc = "", seater = "", sleeper = "";
    /**
     * A non-zero count on its own is enough to skip the restore-everything path at the no-filter
     * check.
     */
    public static int oprCount = 0;
    public static boolean cabs;
    /**
     * Set to true whenever a row is added to filteredList, and this class never sets it back to
     * false. Once it is set, later passes filter the currentList kept from before instead of
     * taking a fresh copy of the session results.
     */
    public boolean filterApplied = false;
    public ImageView filterButton;

    /**
     * Acts only on request code 1 with RESULT_OK; a cancelled or other result leaves the list as
     * it is. On that path data must be non-null, because its extras are read without a check.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {

                // Every string extra must be present: getStringExtra returns null for a missing
                // key, and the equals calls below would then throw a NullPointerException.
                priceRange = data.getStringExtra("PRICE_RANGE");
                departureTo = data.getStringExtra("DEPARTURE_TO");
                ac = data.getStringExtra("AC");
                nonAc = data.getStringExtra("NON_AC");
                seater = data.getStringExtra("SEATER");
                sleeper = data.getStringExtra("SLEEPER");
                cabs = data.getBooleanExtra("CABS", false);
                // Missing counts default to 0, which the no-filter check below needs in order to
                // restore the full list.
                oprCount = data.getIntExtra("OPR_COUNT", 0);
                int board_count = data.getIntExtra("BOARD_COUNT", 0);
                int drop_count = data.getIntExtra("DROP_COUNT", 0);

                // The operator list comes back inside a Bundle under a different key from the one
                // the button sends. A missing bundle or list makes the next line throw, and the
                // new ArrayList keeps later changes to the returned list out of travelsList.
                Bundle args = data.getBundleExtra("BUNDLEtravelsArraylist");
                travelsList = new ArrayList<>((ArrayList<String>) args.getSerializable("travelsArraylist"));

                Log.e("BusListing    ", "Filter   PRICE_RANGE      " + priceRange + "    " + departureTo + "   false  false   false   false   " + cabs);

                int size = travelsList.size();
                Log.e("BusListingActivity ", travelsList.toString());
                Log.e("Filter Params", "Filter   PRICE_RANGE  " + priceRange + "   " + departureTo + "   false         false     false    false     " + cabs);
                // The flags are compared with the text "false", not with booleans. With no filter
                // set, the full session results are shown and the filter passes below are skipped.
                if (priceRange.equals("") && departureTo.equals("") && ac.equals("false") && nonAc.equals("false") && sleeper.equals("false") && seater.equals("false") && oprCount == 0) {

                    // Restores every session result without touching filteredList, currentList or
                    // filterApplied, so the state from earlier passes carries into the next
                    // filter.
                    if (SessionStore.getInstance().courierResults.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        CourierReportAdapter recyclerAdapter = new CourierReportAdapter(Couriergrouplist.this, SessionStore.getInstance().courierResults, new ResultListener());
                        recyclerView.setAdapter(recyclerAdapter);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }
                    return;
                }


                // Local copies for the branch tests. From here on, the local ac hides the static
                // field of the same name.
                String sHyb = priceRange;
                String beforeAfter = departureTo;
                String ac = String.valueOf(Couriergrouplist.ac);
                String nonAC = String.valueOf(Couriergrouplist.nonAc);
                String isSeat = String.valueOf(seater);
                String isSleeper = String.valueOf(sleeper);
                String isCabs = String.valueOf(cabs);


                // filteredList is rebuilt from empty on every result, so rows from an earlier pass
                // never carry over; only currentList can hold an older snapshot.
                filteredList = new ArrayList<>();
                // Chosen operators decide the path. With any operator chosen, rows are matched on
                // "via" and the AC, seat and time choices are not tested; with none, the branches
                // below copy rows and only a price order changes their order.
                if (travelsList.size() > 0) {
                    // filteredList was just recreated empty, so this test is false here.
                    // currentList is therefore taken from the session store only while
                    // filterApplied is false.
                    if (filteredList.size() > 0) {
                        currentList = new ArrayList<>(filteredList);
                    } else if (!filterApplied) {
                        // Filtering works on this copy, so later passes add to new lists and never
                        // remove rows from the session store's list.
                        currentList = new ArrayList<>(SessionStore.getInstance().courierResults);
                        filteredList.clear();
                    }

                    // Each row is checked against each chosen operator, so a name listed twice in
                    // travelsList adds a matching row twice. Example: rows with via X, Y, X and
                    // travelsList [X] give a filteredList holding the first and third rows.
                    for (int i = 0; i < currentList.size(); i++) {
                        for (int j = 0; j < travelsList.size(); j++) {
                            // With no price order chosen, rows of the selected operators are kept
                            // for any departureTo value.
                            if (sHyb.equals("")) {
                                // A row with no "via" key yields null, and String.equals(null) is
                                // false, so such a row never matches.
                                if (travelsList.get(j).equals(currentList.get(i).get("via"))) {
                                    filteredList.add(currentList.get(i));
                                    filterApplied = true;
                                } else if (travelsList.get(j).equals(currentList.get(i).get("via"))  && beforeAfter.equals("AM_PM")) {
                                    filteredList.add(currentList.get(i));
                                    filterApplied = true;
                                } else if (travelsList.get(j).equals(currentList.get(i).get("via"))  && beforeAfter.equals("AM_PM")) {
                                    filteredList.add(currentList.get(i));
                                    filterApplied = true;
                                } else if (travelsList.get(j).equals(currentList.get(i).get("via"))   && beforeAfter.equals("AM_PM")) {
                                    filteredList.add(currentList.get(i));
                                    filterApplied = true;
                                }
                            } else if (sHyb.equals("high_low")) {
                                if (travelsList.get(j).equals(currentList.get(i).get("via"))   && sHyb.equals("high_low")) {
                                    filteredList.add(currentList.get(i));
                                    filterApplied = true;
                                    Collections.sort(filteredList, new HighToLowComparator());
                                    Collections.reverse(filteredList);
                                } else if (travelsList.get(j).equals(currentList.get(i).get("via"))  && sHyb.equals("high_low")) {
                                    filteredList.add(currentList.get(i));
                                    filterApplied = true;
                                    Collections.sort(filteredList, new HighToLowComparator());
                                    Collections.reverse(filteredList);
                                } else if (travelsList.get(j).equals(currentList.get(i).get("via")) && sHyb.equals("high_low")) {
                                    filteredList.add(currentList.get(i));
                                    filterApplied = true;
                                    Collections.sort(filteredList, new HighToLowComparator());
                                    Collections.reverse(filteredList);
                                } else if (travelsList.get(j).equals(currentList.get(i).get("via"))  && sHyb.equals("high_low")) {
                                    filteredList.add(currentList.get(i));
                                    filterApplied = true;
                                    Collections.sort(filteredList, new HighToLowComparator());
                                    Collections.reverse(filteredList);
                                }
                            } else if (sHyb.equals("low_high")) {
                                if (travelsList.get(j).equals(currentList.get(i).get("via"))   && sHyb.equals("low_high")) {
                                    filteredList.add(currentList.get(i));
                                    filterApplied = true;
                                    Collections.sort(filteredList, new LowToHighComparator());

                                } else if (travelsList.get(j).equals(currentList.get(i).get("via")) && sHyb.equals("low_high")) {
                                    filteredList.add(currentList.get(i));
                                    filterApplied = true;
                                    Collections.sort(filteredList, new LowToHighComparator());

                                } else if (travelsList.get(j).equals(currentList.get(i).get("via")) && sHyb.equals("low_high")) {
                                    filteredList.add(currentList.get(i));
                                    filterApplied = true;
                                    Collections.sort(filteredList, new LowToHighComparator());

                                } else if (travelsList.get(j).equals(currentList.get(i).get("via")) && sHyb.equals("low_high")) {
                                    filteredList.add(currentList.get(i));
                                    filterApplied = true;
                                    Collections.sort(filteredList, new LowToHighComparator());

                                }


                            }
                        }
                    }
                } else {
                    // With no operator chosen, an empty beforeAfter leads to the flag and price
                    // branches and any other value leads to the time branches. Every branch that
                    // adds rows copies all of currentList unchanged, so the flags pick a branch
                    // but drop no rows.
                    if (beforeAfter.equals("")) {
                        // With no price order, the first flag equal to "true" wins, checked in the
                        // order ac, nonAC, isSeat, isSleeper. If none is "true", no row is added
                        // and the list is hidden below; for example, all flags "false", no
                        // operators and oprCount 2 reach this point with nothing to show.
                        if (sHyb.equals("")) {
                            if (ac.equals("true")) {
                                if (filteredList.size() > 0) {
                                    currentList = new ArrayList<>(filteredList);
                                } else if (!filterApplied) {
                                    currentList = new ArrayList<>(SessionStore.getInstance().courierResults);
                                    filteredList.clear();
                                }
                                // Adds every row of currentList; the AC choice tests no field of
                                // the row.
                                for (int i = 0; i < currentList.size(); i++) {
                                    filteredList.add(currentList.get(i));
                                    filterApplied = true;
                                }
                            } else if (nonAC.equals("true")) {
                                if (filteredList.size() > 0) {
                                    currentList = new ArrayList<>(filteredList);
                                } else if (!filterApplied) {
                                    currentList = new ArrayList<>(SessionStore.getInstance().courierResults);
                                    filteredList.clear();
                                }
                                for (int i = 0; i < currentList.size(); i++) {
                                    filteredList.add(currentList.get(i));
                                    filterApplied = true;
                                }

                            } else if (isSeat.equals("true")) {
                                if (filteredList.size() > 0) {
                                    currentList = new ArrayList<>(filteredList);
                                } else if (!filterApplied) {
                                    currentList = new ArrayList<>(SessionStore.getInstance().courierResults);
                                    filteredList.clear();
                                }
                                for (int i = 0; i < currentList.size(); i++) {
                                    filteredList.add(currentList.get(i));
                                    filterApplied = true;
                                }

                            } else if (isSleeper.equals("true")) {
                                if (filteredList.size() > 0) {
                                    currentList = new ArrayList<>(filteredList);
                                } else if (!filterApplied) {
                                    currentList = new ArrayList<>(SessionStore.getInstance().courierResults);
                                    filteredList.clear();
                                }
                                for (int i = 0; i < currentList.size(); i++) {
                                    filteredList.add(currentList.get(i));
                                    filterApplied = true;
                                }

                            } else if (ac.equals("true") && isSleeper.equals("true")) {
                                if (filteredList.size() > 0) {
                                    currentList = new ArrayList<>(filteredList);
                                } else if (!filterApplied) {
                                    currentList = new ArrayList<>(SessionStore.getInstance().courierResults);
                                    filteredList.clear();
                                }

                            } else if (ac.equals("true") && isSeat.equals("true")) {
                                if (filteredList.size() > 0) {
                                    currentList = new ArrayList<>(filteredList);
                                } else if (!filterApplied) {
                                    currentList = new ArrayList<>(SessionStore.getInstance().courierResults);
                                    filteredList.clear();
                                }

                            } else if (nonAC.equals("true") && isSeat.equals("true")) {
                                if (filteredList.size() > 0) {
                                    currentList = new ArrayList<>(filteredList);
                                } else if (!filterApplied) {
                                    currentList = new ArrayList<>(SessionStore.getInstance().courierResults);
                                    filteredList.clear();
                                }

                            } else if (nonAC.equals("true") && isSeat.equals("true")) {
                                if (filteredList.size() > 0) {
                                    currentList = new ArrayList<>(filteredList);
                                } else if (!filterApplied) {
                                    currentList = new ArrayList<>(SessionStore.getInstance().courierResults);
                                    filteredList.clear();
                                }

                            }
                        } else if (ac.equals("true") && sHyb.equals("high_low")) {
                            if (filteredList.size() > 0) {
                                currentList = new ArrayList<>(filteredList);
                            } else if (!filterApplied) {
                                currentList = new ArrayList<>(SessionStore.getInstance().courierResults);
                                filteredList.clear();
                            }
                            for (int i = 0; i < currentList.size(); i++) {
                                filteredList.add(currentList.get(i));
                                filterApplied = true;
                            }
                            Collections.sort(filteredList, new HighToLowComparator());
                            Collections.reverse(filteredList);
                        } else if (nonAC.equals("true") && sHyb.equals("high_low")) {
                            if (filteredList.size() > 0) {
                                currentList = new ArrayList<>(filteredList);
                            } else if (!filterApplied) {
                                currentList = new ArrayList<>(SessionStore.getInstance().courierResults);
                                filteredList.clear();
                            }
                            for (int i = 0; i < currentList.size(); i++) {
                                filteredList.add(currentList.get(i));
                                filterApplied = true;
                            }
                            Collections.sort(filteredList, new HighToLowComparator());
                            Collections.reverse(filteredList);

                        } else if (isSeat.equals("true") && sHyb.equals("high_low")) {
                            if (filteredList.size() > 0) {
                                currentList = new ArrayList<>(filteredList);
                            } else if (!filterApplied) {
                                currentList = new ArrayList<>(SessionStore.getInstance().courierResults);
                                filteredList.clear();
                            }
                            for (int i = 0; i < currentList.size(); i++) {
                                filteredList.add(currentList.get(i));
                                filterApplied = true;
                            }
                            Collections.sort(filteredList, new HighToLowComparator());
                            Collections.reverse(filteredList);

                        } else if (isSleeper.equals("true") && sHyb.equals("high_low")) {
                            if (filteredList.size() > 0) {
                                currentList = new ArrayList<>(filteredList);
                            } else if (!filterApplied) {
                                currentList = new ArrayList<>(SessionStore.getInstance().courierResults);
                                filteredList.clear();
                            }
                            for (int i = 0; i < currentList.size(); i++) {
                                filteredList.add(currentList.get(i));
                                filterApplied = true;
                            }
                            Collections.sort(filteredList, new HighToLowComparator());
                            Collections.reverse(filteredList);

                        } else if (ac.equals("true") && sHyb.equals("low_high")) {
                            if (filteredList.size() > 0) {
                                currentList = new ArrayList<>(filteredList);
                            } else if (!filterApplied) {
                                currentList = new ArrayList<>(SessionStore.getInstance().courierResults);
                                filteredList.clear();
                            }
                            for (int i = 0; i < currentList.size(); i++) {
                                filteredList.add(currentList.get(i));
                                filterApplied = true;
                            }
                            Collections.sort(filteredList, new LowToHighComparator());

                        } else if (nonAC.equals("true") && sHyb.equals("low_high")) {
                            if (filteredList.size() > 0) {
                                currentList = new ArrayList<>(filteredList);
                            } else if (!filterApplied) {
                                currentList = new ArrayList<>(SessionStore.getInstance().courierResults);
                                filteredList.clear();
                            }
                            for (int i = 0; i < currentList.size(); i++) {
                                filteredList.add(currentList.get(i));
                                filterApplied = true;
                            }

                            Collections.sort(filteredList, new LowToHighComparator());


                        } else if (isSeat.equals("true") && sHyb.equals("low_high")) {
                            if (filteredList.size() > 0) {
                                currentList = new ArrayList<>(filteredList);
                            } else if (!filterApplied) {
                                currentList = new ArrayList<>(SessionStore.getInstance().courierResults);
                                filteredList.clear();
                            }
                            for (int i = 0; i < currentList.size(); i++) {
                                filteredList.add(currentList.get(i));
                                filterApplied = true;
                            }
                            Collections.sort(filteredList, new LowToHighComparator());

                        } else if (isSleeper.equals("true") && sHyb.equals("low_high")) {
                            if (filteredList.size() > 0) {
                                currentList = new ArrayList<>(filteredList);
                            } else if (!filterApplied) {
                                currentList = new ArrayList<>(SessionStore.getInstance().courierResults);
                                filteredList.clear();
                            }
                            for (int i = 0; i < currentList.size(); i++) {
                                filteredList.add(currentList.get(i));
                                filterApplied = true;
                            }
                            Collections.sort(filteredList, new LowToHighComparator());

                        } else if (sHyb.equals("high_low")) {
                            if (filteredList.size() > 0) {
                                currentList = new ArrayList<>(filteredList);
                            } else if (!filterApplied) {
                                currentList = new ArrayList<>(SessionStore.getInstance().courierResults);
                                filteredList.clear();
                            }

                            for (int i = 0; i < currentList.size(); i++) {

                                filteredList.add(currentList.get(i));
                                filterApplied = true;
                            }
                            Collections.sort(filteredList, new HighToLowComparator());
                            Collections.reverse(filteredList);


                        } else if (sHyb.equals("low_high")) {
                            Log.e("111111", "1111111 2222222  " + "low2high");
                            if (filteredList.size() > 0) {
                                currentList = new ArrayList<>(filteredList);
                            } else if (!filterApplied) {
                                currentList = new ArrayList<>(SessionStore.getInstance().courierResults);
                                filteredList.clear();
                            }
                            for (int i = 0; i < currentList.size(); i++) {

                                filteredList.add(currentList.get(i));
                                filterApplied = true;
                            }
                            // Ascending order with no reverse: Totals 30, 10, 20 become 10, 20,
                            // 30.
                            Collections.sort(filteredList, new LowToHighComparator());


                        }
                    } else if (!beforeAfter.equals("")) {
                        // Each flag test is paired with AM_PM, and the first true flag wins. All
                        // four produce the same full copy of currentList as the plain AM_PM branch
                        // at the end.
                        if (ac.equals("true") && beforeAfter.equals("AM_PM")) {
                            if (filteredList.size() > 0) {
                                currentList = new ArrayList<>(filteredList);
                            } else if (!filterApplied) {
                                currentList = new ArrayList<>(SessionStore.getInstance().courierResults);
                                filteredList.clear();
                            }

                            for (int i = 0; i < currentList.size(); i++) {
                                filteredList.add(currentList.get(i));
                                filterApplied = true;
                            }
                        } else if (nonAC.equals("true") && beforeAfter.equals("AM_PM")) {
                            if (filteredList.size() > 0) {
                                currentList = new ArrayList<>(filteredList);
                            } else if (!filterApplied) {
                                currentList = new ArrayList<>(SessionStore.getInstance().courierResults);
                                filteredList.clear();
                            }

                            for (int i = 0; i < currentList.size(); i++) {
                                filteredList.add(currentList.get(i));
                                filterApplied = true;
                            }


                        } else if (isSeat.equals("true") && beforeAfter.equals("AM_PM")) {
                            if (filteredList.size() > 0) {
                                currentList = new ArrayList<>(filteredList);
                            } else if (!filterApplied) {
                                currentList = new ArrayList<>(SessionStore.getInstance().courierResults);
                                filteredList.clear();
                            }

                            for (int i = 0; i < currentList.size(); i++) {
                                filteredList.add(currentList.get(i));
                                filterApplied = true;
                            }


                        } else if (isSleeper.equals("true") && beforeAfter.equals("AM_PM")) {

                            if (filteredList.size() > 0) {
                                currentList = new ArrayList<>(filteredList);
                            } else if (!filterApplied) {
                                currentList = new ArrayList<>(SessionStore.getInstance().courierResults);
                                filteredList.clear();
                            }

                            for (int i = 0; i < currentList.size(); i++) {
                                filteredList.add(currentList.get(i));
                                filterApplied = true;
                            }

                        } else if (beforeAfter.equals("PM_AM")) {
                            // PM_AM is reached whatever the flags are, and it keeps currentList's
                            // order.
                            if (filteredList.size() > 0) {
                                currentList = new ArrayList<>(filteredList);
                            } else if (!filterApplied) {
                                currentList = new ArrayList<>(SessionStore.getInstance().courierResults);
                                filteredList.clear();
                            }

                            for (int i = 0; i < currentList.size(); i++) {

                                filteredList.add(currentList.get(i));
                                filterApplied = true;
                            }


                        } else if (beforeAfter.equals("AM_PM")) {
                            if (filteredList.size() > 0) {
                                currentList = new ArrayList<>(filteredList);
                            } else if (!filterApplied) {
                                currentList = new ArrayList<>(SessionStore.getInstance().courierResults);
                                filteredList.clear();
                            }

                            for (int i = 0; i < currentList.size(); i++) {

                                filteredList.add(currentList.get(i));
                                filterApplied = true;
                            }


                        }
                    }


                }
                // Once a filter is set, the adapter is replaced with filteredList. An empty result
                // hides the list rather than falling back to the full session results.
                if (filteredList.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    CourierReportAdapter recyclerAdapter = new CourierReportAdapter(Couriergrouplist.this, filteredList, new ResultListener());
                    recyclerView.setAdapter(recyclerAdapter);
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Sets up a vertical list with dividers and the default animator. It then shows all session
     * results, or hides the list when there are none, fills the route title and wires the filter
     * button.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.groupcourier);
        recyclerView = (RecyclerView) findViewById(R.id.busListingRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the list does not pass its scrolls to a nested-scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        prefsHelper = new PrefsStore(this);
        titleView = (FontTextView) findViewById(R.id.toolbar_title);


        // Fixed size lets RecyclerView skip measuring itself again when adapter contents change.
        recyclerView.setHasFixedSize(true);
        filterButton = (ImageView) findViewById(R.id.filterBtn);


        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // Starts with every session result; filters are applied only when a filter result comes
        // back.
        if (SessionStore.getInstance().courierResults.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            CourierReportAdapter recyclerAdapter = new CourierReportAdapter(Couriergrouplist.this, SessionStore.getInstance().courierResults, new ResultListener());
            recyclerView.setAdapter(recyclerAdapter);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        // Title built from three stored preference values: for example, "A", "B" and "2" give "A
        // ----> B,2kg".
        titleView.setText(prefsHelper.getText("fromvalue") + " ----> " + prefsHelper.getText("tovalue") + "," + prefsHelper.getText("weightvalue") + "kg");

        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creates filteredList if no filter result has run yet; the intent below does not
                // carry it.
                if (filteredList == null) {
                    filteredList = new ArrayList<>();
                }
                Intent intent = new Intent(Couriergrouplist.this, CourierFilterActivity.class);
                Bundle bundle = new Bundle();
                // An empty bundle is sent under "BUNDLE", and the operator list goes straight in
                // as a Serializable extra. The reply, however, must wrap the list in the
                // "BUNDLEtravelsArraylist" bundle that onActivityResult reads.
                intent.putExtra("BUNDLE", bundle);
                intent.putExtra("PRICE_RANGE", priceRange);
                intent.putExtra("travelsArraylist", travelsList);
                intent.putExtra("DEPARTURE_TO", departureTo);

                // The static choices are sent so the filter screen receives the last values; on
                // the first open they are empty strings.
                intent.putExtra("AC", ac);
                intent.putExtra("NON_AC", nonAc);
                intent.putExtra("SEATER", seater);
                intent.putExtra("SLEEPER", sleeper);
                // Request code 1 is the only code onActivityResult handles.
                startActivityForResult(intent, 1);
            }
        });

    }

    /**
     * Ascending by "Total"; callers reverse the result to get
     * high-to-low. Every row needs a numeric Total, because parseDouble throws on null or
     * non-numeric text.
     */
    public final class HighToLowComparator implements Comparator<HashMap<String, String>> {
        @Override
        public int compare(HashMap<String, String> lhs, HashMap<String, String> rhs) {
            // Totals are compared as full doubles, so fractions count: "12.1" sorts before "12.9".
            return Double.compare(Double.parseDouble(lhs.get("Total")), Double.parseDouble(rhs.get("Total")));
        }
    }


    /**
     * Same ordering as HighToLowComparator: ascending by Total, and used without
     * reversing.
     */
    public final class LowToHighComparator implements Comparator<HashMap<String, String>> {
        @Override
        public int compare(HashMap<String, String> lhs, HashMap<String, String> rhs) {
            // Equal Totals return 0, and Collections.sort is stable, so ties keep their current
            // order here. In the high-to-low path the reverse that follows puts them in the
            // opposite order.
            return Double.compare(Double.parseDouble(lhs.get("Total")), Double.parseDouble(rhs.get("Total")));
        }
    }


    /**
     * Given to every CourierReportAdapter this screen builds. onRetry and onDelete have empty
     * bodies, so a count or position passed to them changes nothing in this activity.
     */
    public final class ResultListener implements CountCallback {

        @Override
        public void onRetry(int count) {

        }


        @Override
        public void onDelete(int positionInList) {

        }
    }
}
