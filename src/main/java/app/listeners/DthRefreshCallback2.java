/*
 * Handles the reply to the DTH refresh call by turning the body back into a JSON string kept on
 * the activity and branching on its Action field. Action "1" stores the data array in SessionStore
 * and builds one ServiceProvider per entry into activity.providers. It shows them through a
 * ProviderAdapter on the activity's recyclerView and appends each service type to
 * activity.providerNames. Action "5" shows the reply's message as an alert. Any other Action, and
 * any network failure, hides the loader and shows the activity's error dialog.
 */
package app.listeners;

import app.ui3.ProviderAdapter;

import com.ixdenia.Common.RestClient;
import com.ixdenia.DthRefreshActivity;
import com.ixdenia.model.ServiceProvider;

import java.util.ArrayList;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AlertHelper;
import utils.JsonUtils;

    public final class DthRefreshCallback2 implements Callback<Object> {
        public final DthRefreshActivity activity;

        public DthRefreshCallback2(DthRefreshActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onFailure(Call<Object> call, Throwable t) {
            AlertHelper.getInstance().hide();
            activity.showErrorDialog();
        }

        @Override
        public final void onResponse(Call<Object> call, Response<Object> response) {
            String actionStatus;
                AlertHelper.getInstance().hide();
                // Both fields are cleared before parsing, so if serialising the body throws they
                // do not keep values from an earlier reply.
                activity.pendingValue = "";
                activity.dialogMessage = "";
                // The assignment inside the call stores the JSON string in pendingValue, which the
                // message and data reads below parse again.
                actionStatus = JsonUtils.getValue("Action", activity.pendingValue = RestClient.getGson().toJson(response.body()));
                activity.dialogMessage = JsonUtils.getValue("message", activity.pendingValue);
                if (actionStatus.equals("1")) {
                    JsonArrayWrapper data = JsonUtils.getArray("data", activity.pendingValue);
                    SessionStore.getInstance().dthData = data;
                    try {
                        // An empty or missing array skips the build and leaves activity.providers
                        // as it was; the name loop below then runs over that list.
                        if (SessionStore.getInstance().dthData == null || SessionStore.getInstance().dthData.length() <= 0) {
                        } else {
                            activity.providers = new ArrayList<>();
                            JsonArrayWrapper dthRecharge = SessionStore.getInstance().dthData;
                            for (int i = 0; i < dthRecharge.length(); i++) {
                                JsonObjectWrapper dthRechargeObject = dthRecharge.getObject(i);
                                ServiceProvider serviceProvider = new ServiceProvider();
                                dthRechargeObject.getString("id");
                                serviceProvider.opCode = dthRechargeObject.getString("op_code");
                                serviceProvider.serviceType = dthRechargeObject.getString("service_type");
                                serviceProvider.accountRegex = dthRechargeObject.getString("account_regex");
                                serviceProvider.accountPlaceholder = dthRechargeObject.getString("account_placeholder");
                                serviceProvider.providerHelpText = dthRechargeObject.getString("provider_helptext");
                                serviceProvider.image = dthRechargeObject.getString("image");
                                dthRechargeObject.getString("eStatus");
                                // ser_bg is optional and becomes an empty string when absent; the
                                // other keys are read without a has check.
                                serviceProvider.serviceBackground = dthRechargeObject.has("ser_bg") ? dthRechargeObject.getString("ser_bg") : "";
                                activity.providers.add(serviceProvider);
                                // The adapter is rebuilt over the list so far after every entry.
                                // After the last pass recyclerView holds one adapter over all
                                // providers, with the activity as its listener.
                                ProviderAdapter providerAdapter1 = new ProviderAdapter(activity.providers, activity.new ProviderSelectCallback());
                                activity.providerAdapter = providerAdapter1;
                                activity.recyclerView.setAdapter(providerAdapter1);
                                activity.providerAdapter.listener = activity;
                            }

                        }

                    } catch (Exception e) {
                        // An exception while building stops the loop at that entry but is only
                        // printed; providers added so far stay, and the name loop below still
                        // runs.
                        e.printStackTrace();
                    }
                    // providerNames is appended to, not reset, so a second successful reply adds
                    // its names after those already there.
                    for (int i = 0; i < activity.providers.size(); i++) {
                        activity.providerNames.add(activity.providers.get(i).serviceType);
                    }
                    return;
                } else if (actionStatus.equals("5")) {
                    AlertHelper.getInstance().hide();
                    JsonUtils.showAlert(activity.dialogMessage);
                    return;
                } else {
                    AlertHelper.getInstance().hide();
                    activity.showErrorDialog();
                }
        }
    }
