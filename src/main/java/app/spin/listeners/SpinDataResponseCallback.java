/*
 * Handles the response that loads the spin screen's points data. The body is turned back into JSON
 * text kept in the activity's planId field, and its "Action" value picks the path. "1" fills the
 * points views, saves values through localeStrings, turns the subdata, plans, report and
 * calculation arrays into lists of maps, and shows or hides the target panel. "5" restarts the app
 * with the message, "6" only records it, and any other value records it and shows the error
 * dialog. Any exception is printed and ends the remaining work, so views may be left partly
 * updated.
 */
package app.spin.listeners;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.gson.Gson;
import com.ixdenia.Common.RestClient;
import com.ixdenia.spin.Spin2Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import reflect.TypeToken;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SpinDataResponseCallback implements Callback<Object> {
  public final Spin2Activity activity;

  public SpinDataResponseCallback(Spin2Activity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<Object> call, Response<Object> response) {
    try {
    DialogManager.getInstance().dismissInfo();
    String result;
    result = "";
    // The lists are reset before parsing, so a response without one of the arrays leaves that list
    // empty instead of holding rows from the previous load.
    activity.planId = result;
    activity.rowList = new ArrayList<>();
    activity.hashMapList = new ArrayList<>();
    activity.pointsRows = new ArrayList<>();
    // planId holds the whole response as JSON text, not an id; every lookup below reads from it.
    activity.planId = RestClient.createGson().toJson(response.body());
    
    activity.dataRows = new ArrayList<>();
    String text = DashboardHelper.getJsonString("Action", activity.planId);

    if (text.equals("1")) {
    	JsonObjectWrapper jsonObject;
      try {
    	  jsonObject = new JsonObjectWrapper(activity.planId);
    	// An absent tutorialurl is written as the empty string, so a value from an earlier
    	// response is overwritten.
    	if(jsonObject.has("tutorialurl")) {
    		activity.localeStrings.putText("tutorialurl", jsonObject.getString("tutorialurl"));
    	} else {
    		activity.localeStrings.putText("tutorialurl", "");
    	}
        
    	// If any of these reads throws, the catch below ends the block: views set before it show
    	// new values and later ones keep their old text.
    	activity.totalPointsValue.setText(jsonObject.getString("points_balance"));
        activity.todayPointsValue.setText(jsonObject.getString("today_points"));
        activity.localeStrings.putText("totalpoints",jsonObject.getString("points_balance"));
        activity.localeStrings.putText("today_points",jsonObject.getString("today_points"));
        activity.localeStrings.putText("exp_points",jsonObject.getString("exp_points"));
        activity.todayHintView.setText(jsonObject.getString("tp_hint"));
        activity.expHintView.setText(jsonObject.getString("ep_hint"));
        
        activity.localeStrings.putText("spintxnid",jsonObject.getString("txn_id"));
        activity.localeStrings.putText("tp_hint",jsonObject.getString("tp_hint"));
        activity.localeStrings.putText("ep_hint",jsonObject.getString("ep_hint"));

        activity.expPointsValue.setText(jsonObject.getString("exp_points"));
        JsonObjectWrapper buttonObject = DashboardHelper.getJsonObjectByKey("button", activity.planId);
        activity.localeStrings.putText("button_text",buttonObject.getString("button_text"));
        activity.localeStrings.putText("button_show",buttonObject.getString("button_show"));
        activity.localeStrings.putText("popup_text",buttonObject.getString("popup_text"));
        
        if(jsonObject.has("subdata")) {
          SubdataTypeToken apiMap;
          apiMap = new SubdataTypeToken();
          LinkedHashMap<String, Object> map;
          map = new LinkedHashMap<String, Object>();
          final JsonArrayWrapper jsonArray = DashboardHelper.getJsonArrayFromString("subdata", activity.planId);
          if (jsonArray != null) {
            if (jsonArray.size() > 0) {
              for (int l = 0; l < jsonArray.size(); l++) {
                JsonObjectWrapper itemObject = DashboardHelper.getJsonObjectAt(jsonArray,l);
                map = RestClient.createGson().fromJson(itemObject.toString(), apiMap.getType());
                // The parsed LinkedHashMap is a HashMap subclass, so this cast succeeds.
                activity.dataRows.add((HashMap) map);
              }
            }
          }
          // The result of getClass() is unused; its only effect is a NullPointerException when
          // dataStore is null, which ends the block.
          activity.dataStore.getClass();
          DashboardHelper.saveListForKey(activity.dataRows, "subdata", activity);
        } else {
        	activity.dataStore.getClass();
            // Without a subdata key, saveListForKey is given null instead of a list; the panel
            // check further down handles a null load.
            DashboardHelper.saveListForKey(null, "subdata", activity);
        }
        TypeToken<LinkedHashMap<String, Object>> apiMap;
        apiMap = new PlansTypeToken();
        LinkedHashMap<String, Object> map;

        map = new LinkedHashMap<String, Object>();
        JsonArrayWrapper jsonArray = DashboardHelper.getJsonArrayFromString("plans", activity.planId);
        if (jsonArray != null) {
          if (jsonArray.size() > 0) {
            for (int l = 0; l < jsonArray.size(); l++) {
              JsonObjectWrapper itemObject = DashboardHelper.getJsonObjectAt(jsonArray,l);
              map = RestClient.createGson().fromJson(itemObject.toString(), apiMap.getType());
              activity.hashMapList.add((HashMap) map);
            }
          }
        }
        activity.dataStore.getClass();
        // Plans rows are saved under the key "points", not "plans".
        DashboardHelper.saveListForKey(activity.hashMapList, "points", activity);
        apiMap = new ReportTypeToken();
        map = new LinkedHashMap<String, Object>();
        jsonArray = DashboardHelper.getJsonArrayFromString("report", activity.planId);
        if (jsonArray != null) {
          if (jsonArray.size() > 0) {
            for (int l = 0; l < jsonArray.size(); l++) {
              JsonObjectWrapper itemObject = DashboardHelper.getJsonObjectAt(jsonArray,l);
              map = RestClient.createGson().fromJson(itemObject.toString(), apiMap.getType());
              // Report rows stay only in rowList and are not saved.
              activity.rowList.add((LinkedHashMap) map);
            }
          }
        }
        apiMap = new CalculationTypeToken();
        map = new LinkedHashMap<String, Object>();
        jsonArray = DashboardHelper.getJsonArrayFromString("calculation", activity.planId);
        if (jsonArray != null) {
          if (jsonArray.size() > 0) {
            for (int l = 0; l < jsonArray.size(); l++) {
              JsonObjectWrapper itemObject = DashboardHelper.getJsonObjectAt(jsonArray,l);
              map = RestClient.createGson().fromJson(itemObject.toString(), apiMap.getType());
              activity.pointsRows.add((LinkedHashMap) map);
            }
          }
          // store the calculation rows as JSON in the default preferences
          SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
          // The write sits inside the null check but outside the size check, so an empty
          // calculation array stores "[]". apply queues the write and commit then writes
          // synchronously, so the value is stored before the next lines run.
          editor.putString("calculation", new Gson().toJson(activity.pointsRows));
          editor.apply();
          editor.commit();
        }
        
        activity.dataStore.getClass();
        // pointsRows is replaced only when loadCalculation returns a non-empty list; otherwise it
        // keeps the rows parsed above, which are empty when the response had none. loadCalculation
        // is called up to three times.
        if (DashboardHelper.loadCalculation(activity) != null) {
          activity.dataStore.getClass();
          if (DashboardHelper.loadCalculation(activity).size() > 0) {
        	  activity.dataStore.getClass();
            activity.pointsRows = DashboardHelper.loadCalculation(activity);
          }
        }
        activity.dataStore.getClass();
        if (DashboardHelper.loadPrefObjects(activity, "subdata") != null) {
          activity.dataStore.getClass();
          // A non-empty subdata list must hold at least four rows. With two rows, get(2) throws,
          // the catch prints it, and the panel stays visible with only the first two targets
          // filled.
          if (DashboardHelper.loadPrefObjects(activity, "subdata").size() > 0) {
        	  activity.spinSubLayout.setVisibility(View.VISIBLE);
        	  activity.dataStore.getClass();
        	  HashMap row = (HashMap)DashboardHelper.loadPrefObjects(activity, "subdata").get(0);
        	  activity.yTargetLabel.setText((CharSequence) row.get("name"));
        	  // Each row's color must be a string that parseColor accepts; otherwise its
        	  // IllegalArgumentException ends the block in the catch.
        	  activity.yTargetValue.setTextColor(Color.parseColor((String) row.get("color")));
        	  activity.yTargetValue.setText((CharSequence) row.get("value"));
        	  activity.dataStore.getClass();
        	  row = (HashMap)DashboardHelper.loadPrefObjects(activity, "subdata").get(1);
        	  activity.tTargetLabel.setText((CharSequence) row.get("name"));
        	  activity.tTargetValue.setText((CharSequence) row.get("value"));
        	  activity.tTargetValue.setTextColor(Color.parseColor((String) row.get("color")));
        	  activity.dataStore.getClass();
        	  row = (HashMap)DashboardHelper.loadPrefObjects(activity, "subdata").get(2);
        	  activity.achieveLabel.setText((CharSequence) row.get("name"));
        	  activity.achieveValue.setText((CharSequence) row.get("value"));
        	  activity.achieveValue.setTextColor(Color.parseColor((String) row.get("color")));
        	  activity.dataStore.getClass();
        	  row = (HashMap)DashboardHelper.loadPrefObjects(activity, "subdata").get(3);
        	  activity.statusLabel.setText((CharSequence) row.get("name"));
        	  activity.spinStatusValue.setText((CharSequence) row.get("value"));
        	  activity.spinStatusValue.setTextColor(Color.parseColor((String) row.get("color")));
        	  // Returning skips the line below that hides the panel.
        	  return;
          }
        }
        // Reached when the loaded subdata is null or empty.
        activity.spinSubLayout.setVisibility(View.GONE);

      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (text.equals("5")) {
      String str1;
      str1 = DashboardHelper.getJsonString("message", activity.planId);
      activity.errorMessage = str1;
      DashboardHelper.resetAndRestartApp(activity.errorMessage);
    } else {
      String str1;
      // The "0" branch and the fallback do the same thing; "6" returns before the dialog, so its
      // message is stored but never shown.
      if (text.equals("0")) {
        str1 = DashboardHelper.getJsonString("message", activity.planId);
      } else if (text.equals("6")) {
        str1 = DashboardHelper.getJsonString("message", activity.planId);
        activity.errorMessage = str1;
        return;
      } else {
    	  str1 = DashboardHelper.getJsonString("message", activity.planId);
      }
      activity.errorMessage = str1;
      activity.showErrorDialog();
    }
    } catch (Exception e) {
      // Also catches the NullPointerException from text.equals when getJsonString returns null.
      e.printStackTrace();
    }
  }

  @Override
  public void onFailure(Call<Object> call, Throwable t) {
    // A failed call only dismisses the info dialog: no message is shown and the activity fields
    // keep their previous values.
    DialogManager.getInstance().dismissInfo();
  }
}
