/*
 * Handles the collection-member response for CollectionUpdate. It dismisses the info alert, resets
 * the response string and four member lists, and re-serializes the body to read its Action. For
 * "1" it fills memberItems with BankItem objects, fills memberMaps with Gson maps and fills
 * memberNames from each map's "name". It then publishes the items and maps through AppSession and
 * shows the member views. For "5" it hands the message to JsonUtils. Any other value hides the
 * input layouts, clears the amount and member texts and shows the error dialog. A failed call only
 * dismisses the info alert.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.CollectionUpdate;
import com.ixdenia.Common.RestClient;
import com.ixdenia.items.BankItem;
import helpers.AlertHelper;
import helpers.JsonUtils;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CollectionUpdateCallback implements Callback<Object> {
    public final CollectionUpdate update;

    public CollectionUpdateCallback(CollectionUpdate collectionUpdate) {
        this.update = collectionUpdate;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        CollectionUpdate collectionUpdate = update;

        try {
            AlertHelper.getInstance().dismissInfo();

            // Every list is replaced before parsing, so rows from an earlier response never mix
            // with these ones.
            collectionUpdate.responseBody = "";
            collectionUpdate.memberMaps = new ArrayList();
            collectionUpdate.memberMapList = new ArrayList();
            collectionUpdate.memberItems = new ArrayList();
            collectionUpdate.memberNames = new ArrayList();

            String respBody = RestClient.getGson().toJson(response.body());
            // The assignment inside the argument stores the body on the activity before Action is
            // read from it.
            String action = JsonUtils.getJsonString("Action", collectionUpdate.responseBody = respBody);

            if (action.equals("1")) {
                JsonArrayWrapper dataArray = JsonUtils.getJsonArrayFromString("data", collectionUpdate.responseBody);

                // --- No data array or an empty one: show "No Record Found" ---
                if (dataArray == null || dataArray.length() <= 0) {
                    // Only the text is set here. The visibility calls after the loops still run,
                    // so the member views become visible with this message.
                    collectionUpdate.memberText.setText("No Record Found");
                }
                // --- Otherwise parse each entry into a BankItem ---
                else {
                    for (int i = 0; i < dataArray.length(); i++) {
                        BankItem bankItem = new BankItem();
                        // Only userid, name, balance and outstanding are copied into the BankItem.
                        bankItem.userId = dataArray.getJsonObject(i).getString("userid");
                        dataArray.getJsonObject(i).getString("parent");
                        bankItem.name = dataArray.getJsonObject(i).getString("name");
                        dataArray.getJsonObject(i).getString("status");
                        dataArray.getJsonObject(i).getString("eStatus");
                        bankItem.balance = dataArray.getJsonObject(i).getString("balance");
                        bankItem.outstanding = dataArray.getJsonObject(i).getString("outstanding");
                        collectionUpdate.memberItems.add(bankItem);
                    }

                    // This is published only when at least one row exists, so an empty response
                    // leaves the earlier AppSession.collectionItems in place.
                    AppSession.getInstance().collectionItems = collectionUpdate.memberItems;
                }

                // Convert each entry of the data array into a map
                HashMap entry = new HashMap();
                // The null check in the loop condition lets a missing array skip this loop, as the
                // earlier check did for the BankItem loop.
                for (int i = 0; dataArray != null && i < dataArray.length(); i++) {
                    JsonObjectWrapper obj = JsonUtils.getJsonObjectAt(dataArray, i);

                    // Each object is re-serialized and read with CollectionTypeToken's type, which
                    // gives a HashMap keyed by the JSON field names.
                    entry = (HashMap) RestClient.getGson().fromJson(obj.toString(),
                            new CollectionTypeToken().getType());
                    collectionUpdate.memberMaps.add(entry);
                }

                // Unlike collectionItems, this is always assigned, so an empty response stores an
                // empty list here.
                AppSession.getInstance().collectionMaps = collectionUpdate.memberMaps;
                // memberMapList is a separate list holding the same map objects, not the
                // AppSession list itself.
                collectionUpdate.memberMapList.addAll(AppSession.getInstance().collectionMaps);

                if (collectionUpdate.memberMapList != null && collectionUpdate.memberMapList.size() > 0) {
                    for (int i = 0; i < collectionUpdate.memberMapList.size(); i++) {
                        // Names follow the data array's order, so index i here matches index i in
                        // memberMapList. A row without "name" adds null, which keeps the positions
                        // aligned.
                        String name = collectionUpdate.memberMapList.get(i).get("name");
                        collectionUpdate.memberNames.add(name);
                    }
                }

                collectionUpdate.memberLayout.setVisibility(View.VISIBLE);
                collectionUpdate.memberText.setVisibility(View.VISIBLE);
            }
            // --- Action == "5": read the message and pass it on ---
            else if (action.equals("5")) {
                collectionUpdate.message = JsonUtils.getJsonString("message", collectionUpdate.responseBody);
                JsonUtils.resetAndRestartApp(collectionUpdate.message);
            }
            // --- Any other Action: hide controls, clear texts, show error dialog ---
            else {
                // The member, balance, outstanding and amount layouts are hidden and both texts
                // are cleared, so nothing from an earlier success stays visible.
                collectionUpdate.memberLayout.setVisibility(View.GONE);
                collectionUpdate.balanceLayout.setVisibility(View.GONE);
                collectionUpdate.outstandingLayout.setVisibility(View.GONE);
                collectionUpdate.amountLayout.setVisibility(View.GONE);
                collectionUpdate.amountEdit.setText("");
                collectionUpdate.memberText.setText("");
                // The message is stored on the activity before showErrorDialog is called, and that
                // method takes no arguments.
                collectionUpdate.message = JsonUtils.getJsonString("message", collectionUpdate.responseBody);

                collectionUpdate.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // The lists that onResponse resets are not touched here, so they keep whatever the last
        // response left in them.
        AlertHelper.getInstance().dismissInfo();
    }
}
