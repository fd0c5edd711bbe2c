/*
 * Retrofit callback that fills PackageActivity's package screen from one server response. It
 * clears the activity's lists and the session package map, turns the body back into a JSON string
 * and stops early on Action codes "5" or "0". Otherwise it parses four arrays: Places_Covered
 * becomes the grouped booking list, package_details the day-by-day package list, airports the
 * session airport list, and packages the detail map that drives texts, images and icon visibility.
 * It writes many activity fields and both SessionStore singletons, then binds the two
 * RecyclerViews. It closes the DialogManager info dialog on network failure, on parse failure and
 * after a successful fill, then calls loadCommissionDetails.
 */
package app.booking;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.listeners.SessionStore;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Packages.PackageActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.view.View;

public final class PackageLoadCallback implements Callback<Object> {
   public final PackageActivity packageActivity;

   public PackageLoadCallback(PackageActivity activity) {
      this.packageActivity = activity;
   }

   /**
    * A network failure only closes the dialog; no message is shown and no activity state is reset.
    */
   public final void onFailure(Call<Object> call, Throwable throwable) {
      DialogManager.getInstance().dismissInfo();
   }

   public final void onResponse(Call<Object> call, Response<Object> response) {
      PackageActivity activity = this.packageActivity;
      try {
         // Lists and the session package map from an earlier load are reset first, so they cannot
         // mix with this response.
         PackageActivity.setPackageList(activity, new ArrayList<>());
         activity.responseString = "";
         activity.exposedStrings = new ArrayList<>();
         new ArrayList<>();
         activity.mapList = new ArrayList<>();
         SessionStore.getInstance().setBalanceMap(null);
         // The body is serialized back to JSON because every later lookup, including the
         // DashboardHelper ones, parses activity.responseString rather than the body object.
         String json = activity.responseString = RestClient.createGson().toJson(response.body());
         try {
            JsonObjectWrapper result = new JsonObjectWrapper(json);
            // Action "5" hands the message to resetAndRestartApp and "0" hands it to showMessage;
            // both return before anything is parsed. Any other value, or no Action at all, goes on
            // to the parsing block.
            if (result.has("Action")) {
               if (result.getString("Action").equals("5")) {
                  String message = DashboardHelper.getJsonString("message", activity.responseString);
                  DashboardHelper.resetAndRestartApp(message);
                  return;
               }
               if (result.getString("Action").equals("0")) {
                  String message = DashboardHelper.getJsonString("message", activity.responseString);
                  DashboardHelper.showMessage(message);
                  return;
               }
            }
         } catch (Exception e) {
            // A failure while reading Action is only logged, and parsing continues as if no Action
            // were present.
            e.printStackTrace();
         }
      } catch (Exception e) {
         // A failure during the reset or the serialization closes the dialog and stops, so the
         // screen is not filled.
         e.printStackTrace();
         DialogManager.getInstance().dismissInfo();
         return;
      }

      try {
         activity.packageDetails = new HashMap<>();
         new ArrayList<>();
         new HashMap<>();
         HashMap map = new HashMap<>();
         new HashMap<>();
         new HashMap<>();
         JsonArrayWrapper packagesArray = DashboardHelper.getJsonArrayFromString("packages", activity.responseString);
         JsonArrayWrapper detailsArray = DashboardHelper.getJsonArrayFromString("package_details", activity.responseString);
         JsonArrayWrapper placesArray = DashboardHelper.getJsonArrayFromString("Places_Covered", activity.responseString);
         activity.groupObjects = new ArrayList<>();
         PackageActivity.setBookingList(activity, new ArrayList<>());
         PackageActivity.consumeList(activity, new ArrayList<>());
         activity.locationData = new ArrayList<>();
         activity.excItemData = new ArrayList<>();
         activity.expandableStrings.clear();
         // groupObjects and expandableStrings get one entry each per place, so index i in both
         // refers to the same place; the lookup below depends on this.
         for (int i = 0; i < placesArray.length(); i++) {
            JsonObjectWrapper place = placesArray.getJsonObject(i);
            // Each entry holds a single key; keep that key's name
            activity.expandableStrings.add(place.names().toString().replaceAll("[\\[\\]\"]", ""));
            activity.groupObjects.add(place);
         }

         activity.locationData = new ArrayList<>();
         for (int i = 0; i < activity.groupObjects.size(); i++) {
            JsonArrayWrapper places = activity.groupObjects.get(i).getJsonArray(activity.expandableStrings.get(i));
            for (int j = 0; j < places.length(); j++) {
               JsonObjectWrapper place = places.getJsonObject(j);
               RestClient.createGson().fromJson(place.toString(), new PackageListToken().getType());
               // Each place becomes two separate items with equal fields. The locationData copy is
               // deduplicated below, while excItemData keeps every entry for grouping.
               activity.locationData.add(new PackageDetailItem(place.get("details").toString(), place.get("default_status").toString(),
                       place.get("sub_details").toString(), null, null));
               activity.excItemData.add(new PackageDetailItem(place.get("details").toString(), place.get("default_status").toString(),
                       place.get("sub_details").toString(), null, null));
            }
            // noteData is set to the same list object as locationData, so removals in the next
            // loop shrink both.
            activity.noteData = activity.locationData;
         }

         // Drop later entries with the same details
         for (int i = 0; i < activity.noteData.size(); i++) {
            for (int j = i + 1; j < activity.noteData.size(); j++) {
               if (activity.noteData.get(i).getDetails().equals(activity.noteData.get(j).getDetails())) {
                  activity.noteData.remove(j);
                  // Stepping j back rechecks the element that shifted into slot j. For example,
                  // details a,b,a,a become a,b; without the step back the last a would survive.
                  j--;
               }
            }
         }

         ArrayList<PackageDetailItem> uniqueItems = activity.noteData;
         if (uniqueItems != null && uniqueItems.size() > 0) {
            for (int i = 0; i < activity.noteData.size(); i++) {
               // A fresh incItemData is built for each unique detail, so each booking row owns its
               // own child list; afterwards the field holds the last row's list.
               activity.incItemData = new ArrayList<>();
               for (int j = 0; j < activity.excItemData.size(); j++) {
                  if (activity.noteData.get(i).getDetails().equals(activity.excItemData.get(j).getDetails())) {
                     activity.incItemData.add(new PackageDetailItem(activity.excItemData.get(j).getDetails(),
                             activity.excItemData.get(j).getDefaultStatus(), activity.excItemData.get(j).getSubDetails(), null, null));
                  }
               }
               // Each booking row is a header carrying one unique detail, empty status and
               // sub-details, the whole noteData list and its matching children. For example,
               // places a,b,a give row a with two children and row b with one.
               PackageActivity.getBookingList(activity).add(new PackageDetailItem(activity.noteData.get(i).getDetails(), "", "",
                       activity.noteData, activity.incItemData));
            }
         }

         activity.detailObjects = new ArrayList<>();
         JsonArrayWrapper airportsArray = DashboardHelper.getJsonArrayFromString("airports", activity.responseString);
         for (int i = 0; i < airportsArray.length(); i++) {
            JsonObjectWrapper airport = airportsArray.getJsonObject(i);
            // Each airport object becomes a String-keyed HashMap, and the same mapList is then
            // given to both SessionStore classes.
            HashMap airportMap = (HashMap) RestClient.createGson().fromJson(airport.toString(), new AirportListToken().getType());
            activity.mapList.add(airportMap);
         }
         SessionStore.getInstance().setAirportList(activity.mapList);
         listeners.SessionStore.getInstance().airports = activity.mapList;

         for (int i = 0; detailsArray.length() > i; i++) {
            ArrayList detailGroup = new ArrayList<>();
            try {
               // An entry that throws before both adds complete is skipped in both exposedStrings
               // and detailObjects, which keeps the two lists index-aligned for the next loop.
               JsonObjectWrapper detail = detailsArray.getJsonObject(i);
               activity.exposedStrings.add(detail.names().toString().replaceAll("[\\[\\]\"]", ""));
               detailGroup.add(detail);
               activity.detailObjects.add(detail);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         try {
            activity.daysList = new ArrayList<>();
            for (int i = 0; i < activity.detailObjects.size(); i++) {
               JsonObjectWrapper group = activity.detailObjects.get(i);
               // daysList is replaced for each group, so every package-list header gets its own
               // day items.
               activity.daysList = new ArrayList<>();
               JsonArrayWrapper details = group.getJsonArray(activity.exposedStrings.get(i));
               for (int j = 0; j < details.length(); j++) {
                  JsonObjectWrapper detail = details.getJsonObject(j);
                  RestClient.createGson().fromJson(detail.toString(), new PackageDetailListToken().getType());
                  activity.daysList.add(new PackageDetailItem(detail.get("details").toString(), detail.get("default_status").toString(),
                          detail.get("sub_details").toString(), null, null));
               }
               // The header's details text is the group's key name, and its children are that
               // group's days.
               PackageActivity.getPackageList(activity).add(new PackageDetailItem(activity.exposedStrings.get(i), "", "",
                       activity.daysList, null));
            }
         } catch (Exception e) {
            // A failure here stops the remaining day groups, but the rest of the screen is still
            // filled.
            e.printStackTrace();
         }

         for (int i = 0; i < packagesArray.length(); i++) {
            JsonObjectWrapper packageJson = packagesArray.getJsonObject(i);
            // Each package replaces map, so only the last entry of packages is stored; an empty
            // array keeps the empty map created above.
            map = (HashMap) RestClient.createGson().fromJson(packageJson.toString(), new PackageMapToken().getType());
         }
         SessionStore.getInstance().setBalanceMap(map);
         listeners.SessionStore.getInstance().packageDetails = map;
         // packageDetails is read back from SessionStore, so the screen shows exactly the map just
         // stored there.
         activity.packageDetails = SessionStore.getInstance().getBalanceMap();
         if (activity.packageDetails.containsKey("pak_dates")) {
            // pak_dates is a comma-separated list of yyyy-MM-dd values, each rewritten as "dd,
            // MMM" and joined with " | ". A value that fails to parse is logged and skipped, so
            // when the last one fails the text ends with a separator.
            String[] dates = activity.packageDetails.get("pak_dates").split(",");
            activity.dateText = new StringBuilder();
            for (int i = 0; i < dates.length; i++) {
               try {
                  Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dates[i]);
                  String formatted = new SimpleDateFormat("dd, MMM").format(date);
                  activity.dateText.append(formatted);
                  if (i != dates.length - 1) {
                     activity.dateText.append(" | ");
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
            // Without pak_dates, packageDates is not updated.
            activity.packageDates.setText(activity.dateText);
         }

         activity.collapsingToolbarLayout.setTitle(activity.packageDetails.get("pkg_name"));
         // For example, nights 3 and days 4 give "3 Nights / 4 days".
         activity.oneWayTripValue.setText(activity.packageDetails.get("nights") + " Nights / " + activity.packageDetails.get("days") + " days");
         activity.placeTitle.setText(activity.packageDetails.get("pkg_name"));
         activity.locationCovered.setText(activity.packageDetails.get("locations"));
         // The offer value is followed by "Off" with no space, so an offer of 20 shows as "20Off".
         activity.pkgTerms.setText(activity.packageDetails.get("offer") + "Off");
         activity.actualPrice.setText("₹" + activity.packageDetails.get("act_price"));
         activity.overviewValue.setText(activity.packageDetails.get("overview"));
         PackageActivity.strikeThrough(activity, activity.actualPrice);

         // Up to four URLs are built as domain + "/images/packages/" + file name, in the order
         // list_image, image, image2, image3; empty names are left out. A key missing from the map
         // throws here and lands in the closing catch.
         activity.imageList.clear();
         if (!activity.packageDetails.get("list_image").equals("")) {
            activity.imageList.add(activity.cb.getText("domain") + "/images/packages/" + activity.packageDetails.get("list_image"));
         }
         if (!activity.packageDetails.get("image").equals("")) {
            activity.imageList.add(activity.cb.getText("domain") + "/images/packages/" + activity.packageDetails.get("image"));
         }
         if (!activity.packageDetails.get("image2").equals("")) {
            activity.imageList.add(activity.cb.getText("domain") + "/images/packages/" + activity.packageDetails.get("image2"));
         }
         if (!activity.packageDetails.get("image3").equals("")) {
            activity.imageList.add(activity.cb.getText("domain") + "/images/packages/" + activity.packageDetails.get("image3"));
         }

         new ArrayList<>();
         activity.dataList = new ArrayList<>();
         for (int i = 0; i < activity.imageList.size(); i++) {
            (activity.detailsMap = new HashMap<>()).put("ass", activity.imageList.get(i));
            activity.dataList.add(activity.detailsMap);
         }

         ((RequestBuilder) Glide.with(activity)
                 .load(activity.cb.getText("domain") + "/images/packages/" + activity.packageDetails.get("list_image"))
                 .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)).into(activity.ivMainImage);
         activity.amountTotal.setText("₹ " + activity.packageDetails.get("off_price"));

         // Guide, flights, highlights, meals, sightseeing and hotels are shown only for "Yes".
         if (activity.packageDetails.get("guide").equals("Yes")) {
            activity.guideIcon.setVisibility(View.VISIBLE);
         } else {
            activity.guideIcon.setVisibility(View.GONE);
         }
         if (activity.packageDetails.get("flights").equals("Yes")) {
            activity.flightsIcon.setVisibility(View.VISIBLE);
         } else {
            activity.flightsIcon.setVisibility(View.GONE);
         }
         if (activity.packageDetails.get("highlights").equals("Yes")) {
            activity.highlightsNew.setVisibility(View.VISIBLE);
         } else {
            activity.highlightsNew.setVisibility(View.GONE);
         }
         if (activity.packageDetails.get("meals").equals("Yes")) {
            activity.restaurantIcon.setVisibility(View.VISIBLE);
         } else {
            activity.restaurantIcon.setVisibility(View.GONE);
         }
         // Cruise and visa work the other way round: they are hidden only for "No", so any other
         // value shows them.
         if (activity.packageDetails.get("cruise").equals("No")) {
            activity.highlightsIcon.setVisibility(View.GONE);
         } else {
            activity.highlightsIcon.setVisibility(View.VISIBLE);
         }
         if (activity.packageDetails.get("sightseeing").equals("Yes")) {
            activity.siteseeingIcon.setVisibility(View.VISIBLE);
         } else {
            activity.siteseeingIcon.setVisibility(View.GONE);
         }
         if (activity.packageDetails.get("hotels").equals("Yes")) {
            activity.hotelIcon.setVisibility(View.VISIBLE);
         } else {
            activity.hotelIcon.setVisibility(View.GONE);
         }
         if (activity.packageDetails.get("visa").equals("No")) {
            activity.visaIcon.setVisibility(View.GONE);
         } else {
            activity.visaIcon.setVisibility(View.VISIBLE);
         }

         PackageActivity.showHotelImages(activity);
         // Each RecyclerView gets its own LinearLayoutManager. listview shows the grouped booking
         // list through PackageMainAdapter, and list shows the day-by-day package list through
         // PackageAdapter.
         activity.mLayoutManager = new LinearLayoutManager(activity);
         activity.mLayoutManager2 = new LinearLayoutManager(activity);
         activity.list.setLayoutManager(activity.mLayoutManager);
         activity.listview.setLayoutManager(activity.mLayoutManager2);
         activity.mMainAdapter = new PackageMainAdapter(PackageActivity.getBookingList(activity), activity);
         activity.listview.setAdapter(activity.mMainAdapter);
         activity.mMainAdapter.notifyDataSetChanged();
         activity.packageAdapter = new com.ixdenia.model.PackageAdapter(PackageActivity.getPackageList(activity), activity);
         activity.list.setAdapter(activity.packageAdapter);
         activity.packageAdapter.notifyDataSetChanged();
         // The dialog closes here on the success path, and in the catch below on a failure.
         // Commission details load after the screen is filled.
         DialogManager.getInstance().dismissInfo();
         activity.loadCommissionDetails();
      } catch (Exception e) {
         e.printStackTrace();
         DialogManager.getInstance().dismissInfo();
      }
   }
}
