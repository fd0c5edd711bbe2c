/*
 * Finishes a stock transfer request for StockTransferFragment. The info dialog is dismissed, the
 * body is serialized to JSON in serviceLabel, and the amount, stock value and remarks fields are
 * cleared. Action "1" shows a success dialog. Any other action, or an error while reading, shows
 * the processing dialog with the server message or a fixed one.
 */
package app.ui;

import com.ixdenia.Common.RestClient;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.network.ApiResponse2;
import app.network.ApiCallback;

public final class StockTransferCallback implements ApiCallback<Object> {

    public final StockTransferFragment fragment;

    public StockTransferCallback(StockTransferFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onSuccess(ApiResponse2<Object> response) {
        StockTransferFragment sff = this.fragment;
        try{
            sff.progressMessage = "";
            DialogManager.getInstance().dismissInfo();
            sff.serviceLabel = "";
            sff.serviceLabel = RestClient.createGson().toJson(response.body);
            // The fields are cleared before Action is checked, so they empty even when the
            // transfer is refused.
            sff.amountField.setText("");
            sff.stockValueField.setText("");
            sff.remarksField.setText("");
            if (DashboardHelper.getJsonString("Action", sff.serviceLabel).equals("1")) {
                DialogManager.getInstance().showSuccess(sff.getActivity(),"Stock Transferred Successfully","","Ok",new app.dialogs.OkButtonListener());
            }else{
                sff.progressMessage = DashboardHelper.getJsonString("message", sff.serviceLabel);
                sff.showProcessingDialog();
            }
        }catch (Exception e){
            e.printStackTrace();
            sff.progressMessage = "Unable to read the stock transfer response";
            sff.showProcessingDialog();
        }
    }

    @Override
    public final void onError(Throwable error) {
        // On a network error only the info dialog goes away; no message is shown.
        DialogManager.getInstance().dismissInfo();
    }
}
