/*
 * Fills AepsCommissionFragment from a Retrofit reply. The body is re-serialized to JSON and stored
 * in fragment.title. Its title array becomes summaryItems and its data array becomes reportRows,
 * with each element converted by Gson into a LinkedHashMap so the server's key order is kept. The
 * fragment then renders both lists. On a failed call, an Oops dialog is stored in fragment.loader
 * so CommissionDismissListener can close it.
 */
package solbera;

import android.util.Log;
import android.view.View;

import app.dialog.ErrorDialog;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import com.ixdenia.Aeps.AepsCommissionFragment;
import com.ixdenia.Common.RestClient;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class BankListCallback implements Callback<Object> {
    public final AepsCommissionFragment fragment;

    public BankListCallback(AepsCommissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            // Old table rows and lists are discarded first, so a repeated fetch replaces the
            // previous results rather than appending to them.
            fragment.table.removeAllViews();
            fragment.title = "";
            fragment.title = RestClient.createGson().toJson(response.body());
            Log.d("bankresponse", "" + fragment.title);
            fragment.summaryItems = new ArrayList<>();
            fragment.reportRows = new ArrayList<>();
            JsonArrayWrapper titleArray = DashboardHelper.getJsonArrayFromString("title",
                    fragment.title);
            // A missing or empty array leaves its list empty, and rendering still runs below.
            if (titleArray != null && titleArray.length() > 0) {
                LinkedHashMap<String, String> item = new LinkedHashMap<>();
                for (int j = 0; j < titleArray.length(); j++) {
                    JsonObjectWrapper mainObject = DashboardHelper.getJsonObjectAt(titleArray, j);
                    LinkedHashMap<String, String> map =
                            RestClient.createGson().fromJson(mainObject.toString(),
                                    new TitleTypeToken().getType());
                    fragment.summaryItems.add(map);
                }
            }
            JsonArrayWrapper dataArray = DashboardHelper.getJsonArrayFromString("data", fragment.title);
            if (dataArray != null && dataArray.length() > 0) {
                LinkedHashMap<String, String> item = new LinkedHashMap<>();
                for (int j = 0; j < dataArray.length(); j++) {
                    JsonObjectWrapper mainObject = DashboardHelper.getJsonObjectAt(dataArray, j);
                    LinkedHashMap<String, String> map =
                            RestClient.createGson().fromJson(mainObject.toString(),
                                    new DataTypeToken().getType());
                    fragment.reportRows.add(map);
                }
                // notesText visibility changes only when a data array is present; without one, it
                // keeps its previous state.
                if (fragment.reportRows != null && fragment.reportRows.size() > 0) {
                    fragment.notesText.setVisibility(View.VISIBLE);
                } else {
                    fragment.notesText.setVisibility(View.GONE);
                }
            }
            fragment.renderSummaryRows();
            fragment.renderRows();
            DialogManager.getInstance().dismissInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
        fragment.loader = new ErrorDialog(fragment);
        fragment.loader.setTitle("Oops");
        fragment.loader.setMessage(null);
        fragment.loader.showOkButton();
        // The Ok button is wired to CommissionDismissListener, which dismisses this same loader.
        fragment.loader.setOnOkClick(new CommissionDismissListener(fragment));
        fragment.loader.show();
    }
}
