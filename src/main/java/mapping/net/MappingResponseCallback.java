/*
 * Receives the retailer mapping response from Retrofit, dismisses the info dialog on success and
 * on failure, and turns the body into rows shown in the retailer's RecyclerView. The body is
 * re-serialized to JSON with Gson and checked for an Action of "0", which shows the error message.
 * Then each object of its "data" array is converted into a map. The results are written straight
 * into fields of the MappingRetailer.
 */
package mapping.net;

import com.ixdenia.Common.RestClient;
import com.ixdenia.MappingRetailer.MappingRetailer;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.ui3.MappingRetailerAdapter;

public final class MappingResponseCallback implements Callback<Object> {
    public final MappingRetailer retailer;

    public MappingResponseCallback(MappingRetailer retailer) {
        this.retailer = retailer;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> combined) {
        MappingRetailer retailer = this.retailer;
        
        try {
            DialogManager.getInstance().dismissInfo();
            retailer.responseText = "";
            // Re-serializing the already parsed body gives a string that the JSON wrappers and
            // DashboardHelper can read.
            retailer.responseText = RestClient.createGson().toJson(combined.body());
            retailer.listHashMap = new ArrayList<HashMap<String, String>>();
            JsonObjectWrapper jsonObj = new JsonObjectWrapper(retailer.responseText);
            // An Action of "0" shows the error but does not stop processing, so a data array that
            // is present is still rendered.
            if(jsonObj.has("Action") && jsonObj.getString("Action").equals("0")) {
                retailer.errorMsg = jsonObj.getString("Message");
                retailer.showError();
            }
        
            // The returned value is discarded.
            DashboardHelper.getJsonString("Action", retailer.responseText);
            Map<String, String> responseMap = new HashMap<String, String>();
            JsonArrayWrapper ja = DashboardHelper.getJsonArrayFromString("data", retailer.responseText);
            Map<String, Object> objmap = new LinkedHashMap<String, Object>();
            // With no data array the old adapter stays on screen, although listHashMap has already
            // been replaced by an empty list.
            if(ja == null) {
                return;  // no "data" array in the response
            }
            // An empty array also leaves the current adapter in place.
            if(ja.length() > 0) {
                for(int i = 0; i < ja.length(); ++i) {
                    JsonObjectWrapper jo = DashboardHelper.getJsonObjectAt(ja, i);
                    Type type = new MapTypeToken().getType();
                    // Gson builds a LinkedHashMap here, and because that is a HashMap subclass the
                    // cast in add succeeds.
                    objmap = (LinkedHashMap<String, Object>) RestClient.createGson().fromJson(jo.toString(), type);
                    retailer.listHashMap.add((HashMap) objmap);
                }

                retailer.mapadapters = new MappingRetailerAdapter(retailer, retailer.listHashMap);
                retailer.myRecyclerView.setAdapter(retailer.mapadapters);
                retailer.myRecyclerView.setLayoutManager(retailer.linearLayoutManager);
            }
        }catch(Exception e) {
            // Any exception, JSON errors included, is only printed, and the retailer keeps
            // whatever fields were set before it.
            e.printStackTrace();
        }
    }
}
