/*
 * Dialog click handler for choosing a departure on the price screen: writes the chosen label into
 * departureEditText, then rebinds activity.recyclerView to a new PriceDetailsAdapter. "ALL" shows
 * the whole priceDetails list; any other choice gathers the rows whose id matches the chosen row's
 * id into activity.fareList and shows only those.
 */
package app.booking;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.Packages.PackagePriceActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class PriceFilterDialogListener implements DialogInterface.OnClickListener {

    public final ArrayAdapter filterAdapter;
    public final PackagePriceActivity activity;
    public PriceFilterDialogListener(PackagePriceActivity activity, ArrayAdapter filterAdapter) {
        this.activity = activity;
        this.filterAdapter = filterAdapter;
                    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.departureEditText.setText((CharSequence)
                filterAdapter.getItem(which));
        String item = (String) filterAdapter.getItem(which);//start filter according to selected option

            if (item.equals("ALL")) {
            // With no price data the text field is still updated, but the list is left as it was.
            if (activity.priceDetails == null || activity.priceDetails.size() <= 0) {
                return;
            }
            PriceDetailsAdapter listAdapter = null;
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);

            RecyclerView recyclerView = activity.recyclerView;
            recyclerView.setLayoutManager(layoutManager);
            ArrayList<HashMap<String, String>> priceDetails = activity.priceDetails;
            listAdapter = new PriceDetailsAdapter(priceDetails);

            activity.listAdapter = listAdapter;
            RecyclerView recyclerView2 = activity.recyclerView;
            PriceDetailsAdapter listAdapter2 = activity.listAdapter;
            recyclerView2.setAdapter(listAdapter2);
            listAdapter2.notifyDataSetChanged();
        } else {

            // The dialog position minus one indexes priceDetails, e.g. picking position 3 takes
            // the id of row 2.
            activity.packageName = activity.priceDetails.get(which - 1).get("id");
            activity.fareList = new ArrayList<>();

            PriceDetailsAdapter listAdapter = null;
            if (activity.priceDetails != null && activity.priceDetails.size() > 0) {
                // One map is reused for every match; the copy made when adding keeps earlier
                // entries from being overwritten by later matches.
                HashMap<String, String> map1 = new HashMap<>();
                for (int i = 0; i < activity.priceDetails.size(); i++) {

                    if (activity.priceDetails.get(i).get("id").equals(activity.packageName)) {

                        // The copied key set includes every key PriceDetailsAdapter writes into
                        // its views: triple, douple, single, child, air, booking_from and
                        // booking_to.
                        map1.put("id", activity.priceDetails.get(i).get("id"));
                        map1.put("pkg_id", activity.priceDetails.get(i).get("pkg_id"));
                        map1.put("airport", activity.priceDetails.get(i).get("airport"));
                        map1.put("booking_from", activity.priceDetails.get(i).get("booking_from"));
                        map1.put("booking_to", activity.priceDetails.get(i).get("booking_to"));
                        map1.put("triple", activity.priceDetails.get(i).get("triple"));
                        map1.put("douple", activity.priceDetails.get(i).get("douple"));
                        map1.put("single", activity.priceDetails.get(i).get("single"));
                        map1.put("child", activity.priceDetails.get(i).get("child"));
                        map1.put("display_order", activity.priceDetails.get(i).get("display_order"));
                        map1.put("status", activity.priceDetails.get(i).get("status"));
                        map1.put("display_status", activity.priceDetails.get(i).get("display_status"));
                        map1.put("date", activity.priceDetails.get(i).get("date"));
                        map1.put("air", activity.priceDetails.get(i).get("air"));

                        activity.fareList.add(new HashMap<>(map1));
                    }
                }
            }

            // A fresh layout manager and adapter replace the old ones, and activity.listAdapter is
            // updated so later code sees the filtered adapter.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);

            activity.recyclerView.setLayoutManager(layoutManager);
            // Creating New Adapter for selected Departure
            ArrayList<HashMap<String, String>> fareList = activity.fareList;
            listAdapter = new PriceDetailsAdapter(fareList);
            activity.listAdapter = listAdapter;
            RecyclerView recyclerView2 = activity.recyclerView;
            PriceDetailsAdapter listAdapter2 = activity.listAdapter;
            recyclerView2.setAdapter(listAdapter2);
            listAdapter2.notifyDataSetChanged();
        }
    }
}
