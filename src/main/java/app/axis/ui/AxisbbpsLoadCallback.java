/*
 * Handles the Retrofit reply that loads billers into AxisbbpsActivity. On success the body is
 * re-serialised with Gson and stored as serviceType. Each object of its data array becomes an
 * insertion-ordered map in billerList, which ProviderAdapter shows in a three-column grid. On
 * failure it builds an ErrorDialog, keeps it in the activity's responseHandler and wires its Ok
 * button to DismissProgressAction, which dismisses whatever responseHandler holds when Ok is
 * pressed.
 */
package app.axis.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ErrorDialog;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Axisbbps.AxisbbpsActivity;
import com.ixdenia.Common.RestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AxisbbpsLoadCallback implements Callback<Object> {
    public final AxisbbpsActivity activity;

    @Override
    public final void onFailure(Call<Object> call, Throwable e) {
        DialogManager.getInstance().dismissInfo();

        AxisbbpsActivity act = activity;
        act.responseHandler = new ErrorDialog(act);
        act.responseHandler.setTitle("Oops");
        act.responseHandler.setMessage(null);
        act.responseHandler.showOkButton();
        act.responseHandler.setOnOkClick(new DismissProgressAction(act));
        act.responseHandler.show();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        // For a non-2xx reply Retrofit's body() is null and Gson writes it as the text null;
        // whatever the lookup then throws lands in the catch below, which only prints it.
        String json = RestClient.createGson().toJson(response.body());
        AxisbbpsActivity act = activity;
        act.serviceType = json;

        try {
            DialogManager.getInstance().dismissInfo();

            // A fresh list per reply, so reloading replaces the billers instead of appending to
            // the previous ones.
            act.billerList = new ArrayList<HashMap<String, String>>();
            ArrayList<HashMap<String, Object>> menuItems = new ArrayList<HashMap<String, Object>>();

            json.JsonArrayWrapper data = DashboardHelper.getJsonArrayFromString("data", act.serviceType);
            LinkedHashMap<String, Object> item = new LinkedHashMap<String, Object>();
            for (int i = 0; i < data.g(); i++) {
                json.JsonObjectWrapper obj = DashboardHelper.getJsonObjectAt(data, i);
                // The TypeToken subclass keeps the generic LinkedHashMap<String, Object> type, so
                // Gson preserves the JSON key order of each biller object.
                item = RestClient.createGson().fromJson(obj.toString(),
                        new LinkedHashMapTypeToken().getType());
                act.billerList.add((LinkedHashMap) item);
            }

            act.providerAdapter = new ProviderAdapter(act, act.billerList);
            act.recyclerView.setAdapter(act.providerAdapter);
            act.providerAdapter.notifyDataSetChanged();
            RecyclerView.LayoutManager mLayoutManager;
            // Three spans with vertical orientation: seven billers lay out as rows of 3, 3 and 1,
            // scrolling downward.
            mLayoutManager = new GridLayoutManager(act.getApplicationContext(), 3);
            ((GridLayoutManager) mLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);
            act.recyclerView.setLayoutManager(mLayoutManager);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AxisbbpsLoadCallback(AxisbbpsActivity activity) {
        this.activity = activity;
    }
}
