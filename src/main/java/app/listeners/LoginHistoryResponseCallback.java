/*
 * Retrofit callback that loads the first page of login history into a LoginHistoryActivity and,
 * when enough rows arrive, attaches endless scrolling that asks for further pages. The body is
 * re-serialized with Gson, a new adapter is bound to the list, and "Action" picks the path. "1"
 * fills rows, "5" resets and restarts the app, and anything else shows the error dialog. The
 * scroll listener reads and updates isLoading, hasMorePages and pageNumber on the activity.
 */
package app.listeners;

import android.content.Context;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.ui3.LoginHistoryAdapter;
import app.api.ApiService;
import com.ixdenia.Common.RestClient;
import com.ixdenia.LoginHistoryActivity;
import com.ixdenia.items.EndlessScrollListener;
import helpers.PrefsHelper;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.AlertHelper;
import util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class LoginHistoryResponseCallback implements Callback<Object> {
   public final LoginHistoryActivity activity;

   @Override
   public final void onResponse(Call<Object> call, Response<Object> response) {
      LoginHistoryActivity activity = this.activity;
      try {
         // Both lists are recreated and a new adapter is bound before the Action check, so even an
         // error reply swaps in a new adapter over the new historyItems list.
         activity.historyItems = new ArrayList<>();
         activity.filteredItems = new ArrayList<>();
         activity.successString = RestClient.createGson().toJson(response.body());
         // The progress alert is dismissed before parsing, so an exception later leaves no alert
         // open.
         AlertHelper.getInstance().dismissInfo();
         ArrayList<HashMap<String, String>> items = activity.historyItems;
         Context context = activity.getApplicationContext();
         LoginHistoryAdapter adapter = activity.historyAdapter = new LoginHistoryAdapter(context, items);
         activity.historyList.setAdapter(adapter);
         String action = JsonUtils.getJsonString("Action", activity.successString);
         if (action.equals("1")) {
            JsonArrayWrapper data = JsonUtils.getJsonArrayFromString("data", activity.successString);
            new HashMap<>();
            for (int i = 0; i < data.size(); i++) {
               JsonObjectWrapper item = JsonUtils.getJsonObjectAt(data, i);
               // Each "data" element is turned back into text and parsed by Gson with
               // ResponseMapType. The values are whatever Gson yields for Object, such as Double
               // for numbers, not necessarily String.
               HashMap map = (HashMap) RestClient.createGson().fromJson(item.toString(), new ResponseMapType().getType());
               activity.historyItems.add(map);
            }

            // Adds an empty placeholder row at the end of the list
            LoginHistoryAdapter historyAdapter = activity.historyAdapter;
            // loading is set before the empty row is appended, and notifyItemInserted is given its
            // index, the last one in visibleItems.
            historyAdapter.loading = true;
            HashMap<String, String> placeholder = new HashMap<>();
            historyAdapter.visibleItems.add(placeholder);
            historyAdapter.notifyItemInserted(historyAdapter.visibleItems.size() - 1);
            // With three or fewer rows no scroll listener is attached. For example, a reply of 3
            // rows never requests page 2, while 4 rows do.
            if (activity.historyItems.size() <= 3) {
               return;
            }

            RecyclerView list = activity.historyList;
            LinearLayoutManager manager = activity.linearLayoutManager;
            list.addOnScrollListener(new EndlessScrollListener(manager) {
               @Override
               public final boolean isLastPage() {
                  return LoginHistoryResponseCallback.this.activity.hasMorePages;
               }

               @Override
               public final boolean isLoading() {
                  return LoginHistoryResponseCallback.this.activity.isLoading;
               }

               @Override
               public final void loadMoreItems() {
                  LoginHistoryActivity activity = LoginHistoryResponseCallback.this.activity;
                  // isLoading is set and pageNumber advanced before the map is built, so "page"
                  // carries the new number, for example 1 becomes 2.
                  activity.isLoading = true;
                  activity.pageNumber++;
                  HashMap map = RequestSteps.mapOf("type", "Star_Login_History");
                  RequestParamSteps.putPrefAndValue(activity.prefs, "token", map, "token", "admin_id", "10001");
                  FormSteps.putPref(activity.prefs, "userid", map, "userid");
                  FormSteps.putPref(activity.prefs, "parent", map, "parentid");
                  FormSteps.putPref(activity.prefs, "network1", map, "network1");
                  FormSteps.putPref(activity.prefs, "network2", map, "network2");
                  FormSteps.putPref(activity.prefs, "networktype", map, "networktype");
                  FormSteps.putPref(activity.prefs, "latitude", map, "latitude");
                  FormSteps.putPref(activity.prefs, "roleid", map, "roleid");
                  map.put("page", String.valueOf(activity.pageNumber));
                  map.put("count", "");
                  FormSteps.putPref(activity.prefs, "longitude", map, "longitude");
                  // "model" is "table" when PrefsHelper.hasValue matches clickaction against
                  // "table", and "normal" otherwise.
                  if (PrefsHelper.hasValue(activity.prefs, "clickaction", "table")) {
                     map.put("model", "table");
                  } else {
                     map.put("model", "normal");
                  }

                  // Later pages go through a logging Retrofit instance and are handled by
                  // LoginHistoryCallback, not by this class.
                  RestClient.createLoggingRetrofit().b(ApiService.class).getResponse(map).enqueue(new LoginHistoryCallback(activity));
               }
            });
            return;
         }

         if (action.equals("5")) {
            activity.errorMessage = JsonUtils.getJsonString("message", activity.successString);
            new JsonUtils(activity);
            JsonUtils.resetAndRestartApp(activity.errorMessage);
         } else {
            activity.errorMessage = JsonUtils.getJsonString("message", activity.successString);
            activity.showErrorDialog();
         }
      } catch (Exception e) {
         // Exceptions are only printed, so a failed parse leaves the new empty adapter and shows
         // no error dialog.
         e.printStackTrace();
      }
   }

   public LoginHistoryResponseCallback(LoginHistoryActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onFailure(Call<Object> call, Throwable error) {
      AlertHelper.getInstance().dismissInfo();
      this.activity.showErrorDialog();
   }
}
