/*
 * Handles the server reply that lists members for stock transfer. On Action "1" each element of
 * "data" becomes a BankItem and a String-to-Object map, and both lists are published through the
 * SessionStore singleton. The names are gathered for the activity. Action "5" shows the server
 * message. Any other value hides the panels, clears the entry fields and shows the error. Every
 * list the reply fills is replaced at the start, so results never add on to an earlier reply.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.Common.RestClient;
import com.ixdenia.Stocktransfer;
import com.ixdenia.items.BankItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import api.ApiCallback;
import api.ApiResponse2;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

public final class StocktransferCallback implements ApiCallback<Object> {
    public final Stocktransfer activity;

    public StocktransferCallback(Stocktransfer stocktransfer) {
        this.activity = stocktransfer;
    }

    @Override
    public void onSuccess(ApiResponse2<Object> response) {
        Stocktransfer main = activity;

        try {
            AppUtils2.AlertHelper.getInstance().dismissInfo();

            // All working lists and the info text are reset before parsing, even for the "5" and
            // error paths. After any reply, the old data is gone.
            main.responseBody = "";
            main.requestRows = new ArrayList<>();
            main.requestMaps = new ArrayList<>();
            Stocktransfer.bankItemList = new ArrayList<>();
            main.nameList = new ArrayList<>();

            main.infoText.setText("");

            main.responseBody = RestClient.createGson().toJson(response.body);
            String resultAction = AppUtils2.JsonUtils.getJsonValue("Action", main.responseBody);

            // With a two-element data array, the steps below give two BankItems, two maps in
            // requestRows and requestMaps, and two names in nameList, all in array order.
            if (resultAction.equals("1")) {
                final JsonArrayWrapper dataArray = AppUtils2.JsonUtils.getJsonArray("data", main.responseBody);

                // A null or empty array publishes the just-created empty bankItemList and shows
                // "No Record Found". The shared panels below are still made visible, so that text
                // is what the user sees.
                if (dataArray != null && dataArray.length() > 0) {
                    for (int index = 0; index < dataArray.length(); index++) {
                        BankItem item = new BankItem();
                        // Each BankItem keeps userid as memberId, and also name, balance and
                        // outstanding.
                        item.memberId = dataArray.getObject(index).getString("userid");
                        dataArray.getObject(index).getString("parent");
                        item.name = dataArray.getObject(index).getString("name");
                        dataArray.getObject(index).getString("status");
                        dataArray.getObject(index).getString("eStatus");
                        item.balance = dataArray.getObject(index).getString("balance");
                        item.outstanding = dataArray.getObject(index).getString("outstanding");
                        Stocktransfer.bankItemList.add(item);
                    }

                    SessionStore.getInstance().bankItems = Stocktransfer.bankItemList;

                } else {
                    main.infoText.setText("No Record Found");
                    SessionStore.getInstance().bankItems = Stocktransfer.bankItemList;
                }

                HashMap pkgDetails = new HashMap<>();

                // The null check is part of the loop condition, so a missing data array gives zero
                // passes and leaves requestRows empty.
                for (int itemIndex = 0; dataArray != null && itemIndex < dataArray.length(); itemIndex++) {
                    JsonObjectWrapper itemObj = AppUtils2.JsonUtils.getObjectAt(dataArray, itemIndex);
                    Type empMapType = new StocktransferResponseType().getType();

                    pkgDetails = (HashMap) RestClient.createGson().fromJson(itemObj.toString(), empMapType);

                    main.requestRows.add(pkgDetails);
                }

                // SessionStore gets the requestRows list itself, not a copy, so later changes to
                // requestRows show through SessionStore.
                SessionStore.getInstance().stockRequests = main.requestRows;
                // requestMaps is a separate list holding the same map objects, and nameList is
                // built from it.
                main.requestMaps.addAll(SessionStore.getInstance().stockRequests);

                if (main.requestMaps != null && main.requestMaps.size() > 0) {
                    for (int nameIndex = 0; nameIndex < main.requestMaps.size(); nameIndex++) {
                        String requestName = main.requestMaps.get(nameIndex).get("name");
                        main.nameList.add(requestName);
                    }

                }

                // Reached on every Action "1" reply, empty or not, so the info text, list and
                // summary are always shown after a successful call.
                main.infoText.setVisibility(View.VISIBLE);
                main.listView.setVisibility(View.VISIBLE);
                main.summaryView.setVisibility(View.VISIBLE);

            } else if (resultAction.equals("5")) {
                main.message = AppUtils2.JsonUtils.getJsonValue("message", main.responseBody);
                AppUtils2.JsonUtils.showMessage(main.message);
            } else {
                // Any Action other than "1" or "5" hides the search, filter, result, action, info,
                // list and footer views and empties the from, to and remark fields. The error is
                // then shown with the server's message.
                main.searchPanel.setVisibility(View.GONE);
                main.filterPanel.setVisibility(View.GONE);
                main.resultPanel.setVisibility(View.GONE);
                main.actionPanel.setVisibility(View.GONE);
                main.infoText.setVisibility(View.GONE);
                main.listView.setVisibility(View.GONE);
                main.footerPanel.setVisibility(View.GONE);

                main.fromField.setText("");
                main.toField.setText("");
                main.remarkField.setText("");

                main.message = AppUtils2.JsonUtils.getJsonValue("message", main.responseBody);
                main.showError();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed call only closes the progress indicator, and leaves the lists and views as they
     * were before.
     */
    @Override
    public void onFailure(Throwable t) {
        AppUtils2.AlertHelper.getInstance().dismissInfo();
    }
}
