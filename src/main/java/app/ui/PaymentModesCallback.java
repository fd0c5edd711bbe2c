/*
 * Loads payment data for PaymentRequestFragmentCompany. The body is serialized to responseJson. On
 * Action "1", the "data" objects become zoneMaps, which is also published as AppSession's
 * detailRecords, the "modes" objects become paymentTypes, and loadHolidays runs next. Action "5"
 * resets and restarts the app with the server message, and any other action shows the message
 * dialog. A network failure dismisses the info dialog before showing that dialog.
 */
package app.ui;

import app.listeners.AppSession;

import com.ixdenia.Common.RestClient;
import com.ixdenia.fragment.PaymentRequestFragmentCompany;

import java.util.ArrayList;
import java.util.HashMap;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PaymentModesCallback implements Callback<Object> {

    public final PaymentRequestFragmentCompany fragment;

    public PaymentModesCallback(PaymentRequestFragmentCompany fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        PaymentRequestFragmentCompany prf = this.fragment;
        try{
            // Both lists are replaced first, so a parse error part-way leaves them partly filled,
            // and the exception is only printed.
            prf.zoneMaps = new ArrayList();
            prf.paymentTypes = new ArrayList();
            prf.responseJson = RestClient.createGson().toJson(response.body());
            String action= DashboardHelper.getJsonString("Action",prf.responseJson);
            JsonArrayWrapper array;
            int i;
            JsonObjectWrapper object;
            if (action.equals("1")) {
                array = DashboardHelper.getJsonArrayFromString("data",prf.responseJson);
                HashMap<String,String> map= new HashMap<>();
                for(i=0;i<array.length();i++){
                    object=DashboardHelper.getJsonObjectAt(array,i);
                    String json=object.toString();
                    map=RestClient.createGson().fromJson(json,new RecordMapTypeToken().getType());
                    prf.zoneMaps.add(map);
                }
                // AppSession holds this same list object, and PaymentTypeSelectListener filters
                // bank and vendor entries from it.
                AppSession.getInstance().detailRecords = prf.zoneMaps;
                array = DashboardHelper.getJsonArrayFromString("modes",prf.responseJson);
                map= new HashMap<>();
                for(i=0;i<array.length();i++){
                    object=DashboardHelper.getJsonObjectAt(array,i);
                    String json=object.toString();
                    map=RestClient.createGson().fromJson(json,new ModeMapTypeToken().getType());
                    prf.paymentTypes.add(map);
                }
                // loadHolidays runs only after both lists are filled.
                prf.loadHolidays();
            } else if (action.equals("5")) {
                prf.message = DashboardHelper.getJsonString("message",prf.responseJson);
                DashboardHelper.resetAndRestartApp(prf.message);
            } else {
                prf.message = DashboardHelper.getJsonString("message",prf.responseJson);
                prf.showMessageDialog();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
        // The dialog shows whatever message the fragment last held.
        this.fragment.showMessageDialog();
    }
}
