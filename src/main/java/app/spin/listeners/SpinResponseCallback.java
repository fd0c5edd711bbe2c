/*
 * Handles the response to a spin request. Before branching, it keeps the body as JSON text in
 * planId, sets DashboardHelper.pendingType to "update" and hides spinView. Then "status" decides
 * the path. "1" shows both wheels, saves the popup, prize and text_color values, and rotates the
 * second wheel to the item whose text matches the prize. "5" restarts the app with the message,
 * and "6" only records it. "0" and any other value record it and show the error before finishing.
 */
package app.spin.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.spin.Spin2Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import json.JsonObjectWrapper;
import wheel.ListItem;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.view.View;

public final class SpinResponseCallback implements Callback<Object> {
  public final Spin2Activity activity;

  public SpinResponseCallback(Spin2Activity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<Object> call, Response<Object> response) {
    
    try {

      String result = "";
      activity.planId = result;
      activity.hashMapList = new ArrayList<HashMap<String, String>>();
      
      activity.planId = RestClient.createGson().toJson(response.body());
      String text = DashboardHelper.getJsonString("status", activity.planId);
      DashboardHelper.pendingType = "update";
      activity.spinView.setVisibility(View.GONE);

      if (text.equals("1")) {
        activity.wheelView.setTouchEnabled(false);
        activity.wheelView.setVisibility(View.VISIBLE);
        activity.secondWheelView.setVisibility(View.VISIBLE);
        activity.secondWheelView.setRound(activity.wheelItems.size());
        JsonObjectWrapper jsonObject = new JsonObjectWrapper(activity.planId);
        if(jsonObject.has("popup"))
          activity.localeStrings.putText("popup", jsonObject.getString("popup"));
        if(jsonObject.has("popup2"))
        activity.localeStrings.putText("popup2",jsonObject.getString("popup2"));
        // The stored prize gets the sign-and-space prefix, and the loop below compares this stored
        // text with each wheel item's text, so items must carry the same prefix to match.
        activity.localeStrings.putText("prize","\u20b9 "+jsonObject.getString("prize"));
        activity.localeStrings.putText("text_color",jsonObject.getString("text_color"));
        if(activity.wheelItems != null && activity.wheelItems.size() > 0) {
          for (int i=0; i<activity.wheelItems.size();i++) {
         	 // The first match wins; with no match the wheel is not rotated.
         	 if (activity.localeStrings.getText("prize").equals(((ListItem) activity.wheelItems.get(i)).text)) {  
         		 // nextInt()*3 % 2 keeps the sign of the product, so the second argument is -1, 0
         		 // or 1: 5 gives 15 % 2 = 1, -4 gives 0, and -3 gives -9 % 2 = -1.
         		 activity.secondWheelView.pielView.rotateTo(i, new Random().nextInt()*3%2, true);
         		 break;
         	 }
        	
          }
        }

      } else if (text.equals("5")) {
        activity.errorMessage = DashboardHelper.getJsonString("message", activity.planId);
        DashboardHelper.resetAndRestartApp(activity.errorMessage);

      } else if (text.equals("0")) {
        activity.errorMessage = DashboardHelper.getJsonString("message", activity.planId);
        activity.showErrorAndFinish();
      }
      else if (text.equals("6")) {
        activity.errorMessage = DashboardHelper.getJsonString("message", activity.planId);
      
      }
      else {
        activity.errorMessage = DashboardHelper.getJsonString("message", activity.planId);
        activity.showErrorAndFinish();
      }
    } catch (Exception e) {
      // Any exception, including malformed JSON, is printed and the error is shown before finishing.
      e.printStackTrace();
      activity.showErrorAndFinish();
    }
    
  }

  @Override
  public void onFailure(Call<Object> call, Throwable t) {
    DialogManager.getInstance().dismissInfo();
  }
}
