/*
 * Turns the service provider list reply into the grid on CMSDashboardActivity. The JSON body's
 * Action field decides the path: "1" stores the "data" array in SessionStore and copies each entry
 * into a SericeProviderItem, which is added to providerList and shown through a
 * ProviderListAdapter in a three-column grid. "5" restarts the app with the server message, and
 * any other value, or a network failure, shows the oops dialog.
 */
package app.cms.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.items.SericeProviderItem;
import com.ixdenia.pancms.CMSDashboardActivity;

import java.util.ArrayList;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import app.ui3.ProviderListAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CmsServiceListCallback implements Callback<Object> {
    /**
     * Target of every read and write; its providerKeyText and oopsMessage hold the last raw reply
     * and its message.
     */
    public final CMSDashboardActivity activity;

    @Override
    public final void onResponse(final Call<Object> call, final Response<Object> response) {
        DialogManager.getInstance().dismissInfo();
        this.activity.providerKeyText = "";
        this.activity.oopsMessage = "";
        // providerKeyText is cleared, then refilled with the whole body as JSON text, the form
        // DashboardHelper reads fields from.
        this.activity.providerKeyText = RestClient.createGson().toJson(response.body());
        final String jsonString = DashboardHelper.getJsonString("Action", this.activity.providerKeyText);
        this.activity.oopsMessage = DashboardHelper.getJsonString("message", this.activity.providerKeyText);
        if (jsonString.equals("1")) {
            // The array is kept on the SessionStore singleton, not only on the activity.
            SessionStore.getInstance().providerData = DashboardHelper.getJsonArrayFromString("data", this.activity.providerKeyText);
            try {
                // A null or empty array leaves providerList, rechargePlans and the grid as an
                // earlier reply left them.
                if (SessionStore.getInstance().providerData != null && SessionStore.getInstance().providerData.length() > 0) {
                    // Both lists are replaced rather than appended to, so a repeated reply does
                    // not duplicate providers.
                    this.activity.rechargePlans = new ArrayList<>();
                    final JsonArrayWrapper dataArray = SessionStore.getInstance().providerData;
                    this.activity.providerList = new ArrayList<SericeProviderItem>();
                    for (int i = 0; i < dataArray.length(); ++i) {
                        final JsonObjectWrapper obj = dataArray.getObject(i);
                        final SericeProviderItem sericeProviderItem = new SericeProviderItem();
                        // Each JSON key feeds one setter, and the key names must match the
                        // server's field names exactly; a few differ from their setters: "id"
                        // feeds setServiceid, "image" feeds setImageviewnew and "account_regex"
                        // feeds setAccountregex.
                        sericeProviderItem.setService_type(obj.getString("service_type"));
                        sericeProviderItem.setService_provider(obj.getString("service_provider"));
                        sericeProviderItem.setProvider_key(obj.getString("provider_key"));
                        sericeProviderItem.setProvider_helptext(obj.getString("provider_helptext"));
                        sericeProviderItem.setServiceid(obj.getString("id"));
                        sericeProviderItem.setOffer_circle(obj.getString("offer_circle"));
                        sericeProviderItem.setCustomermobile_placeholder(obj.getString("customermobile_placeholder"));
                        sericeProviderItem.setAmount_placeholder(obj.getString("amount_placeholder"));
                        sericeProviderItem.setBill_fetch(obj.getString("bill_fetch"));
                        sericeProviderItem.setImageviewnew(obj.getString("image"));
                        sericeProviderItem.setOffer_text(obj.getString("offer_text"));
                        sericeProviderItem.setAccount_placeholder(obj.getString("account_placeholder"));
                        sericeProviderItem.setAccountregex(obj.getString("account_regex"));
                        // Nine optional placeholder and regex pairs follow, numbered 1 to 9 in
                        // both the keys and the setter names.
                        sericeProviderItem.setOptional1_placeholder(obj.getString("optional1_placeholder"));
                        sericeProviderItem.setOptional2_placeholder(obj.getString("optional2_placeholder"));
                        sericeProviderItem.setOptional3_placeholder(obj.getString("optional3_placeholder"));
                        sericeProviderItem.setOptional4_placeholder(obj.getString("optional4_placeholder"));
                        sericeProviderItem.setOptional5_placeholder(obj.getString("optional5_placeholder"));
                        sericeProviderItem.setOptional6_placeholder(obj.getString("optional6_placeholder"));
                        sericeProviderItem.setOptional7_placeholder(obj.getString("optional7_placeholder"));
                        sericeProviderItem.setOptional8_placeholder(obj.getString("optional8_placeholder"));
                        sericeProviderItem.setOptional9_placeholder(obj.getString("optional9_placeholder"));
                        sericeProviderItem.setOptional1_regex(obj.getString("optional1_regex"));
                        sericeProviderItem.setOptional2_regex(obj.getString("optional2_regex"));
                        sericeProviderItem.setOptional3_regex(obj.getString("optional3_regex"));
                        sericeProviderItem.setOptional4_regex(obj.getString("optional4_regex"));
                        sericeProviderItem.setOptional5_regex(obj.getString("optional5_regex"));
                        sericeProviderItem.setOptional6_regex(obj.getString("optional6_regex"));
                        sericeProviderItem.setOptional7_regex(obj.getString("optional7_regex"));
                        sericeProviderItem.setOptional8_regex(obj.getString("optional8_regex"));
                        sericeProviderItem.setOptional9_regex(obj.getString("optional9_regex"));
                        // The item is added before the adapter work, so if a later entry fails to
                        // parse, the earlier ones stay in providerList.
                        this.activity.providerList.add(sericeProviderItem);
                        final Context applicationContext = this.activity.getApplicationContext();
                        final ArrayList<SericeProviderItem> providerList = this.activity.providerList;
                        // A new adapter and layout manager are built on each pass over the same
                        // providerList, so after the last pass the grid shows every added item.
                        this.activity.adapter = new ProviderListAdapter(applicationContext, providerList);
                        this.activity.getApplicationContext();
                        // Three columns, laid out vertically and not reversed.
                        final GridLayoutManager layoutManager = new GridLayoutManager(this.activity, 3, GridLayoutManager.VERTICAL, false);
                        this.activity.recyclerView.setLayoutManager(layoutManager);
                        this.activity.recyclerView.setAdapter(this.activity.adapter);
                        final ProviderListAdapter providerListAdapter = this.activity.adapter;
                        // The activity is set as the adapter's listener, so it must be of the
                        // listener type ProviderListAdapter expects.
                        providerListAdapter.listener = this.activity;
                        providerListAdapter.notifyDataSetChanged();
                    }
                }
            }
            catch (final Exception ex) {
                // Parse errors are only logged; no dialog is shown, and the grid keeps whatever
                // was built before the error.
                ex.printStackTrace();
            }
        }
        else if (jsonString.equals("5")) {
            // Action "5" closes the waiting dialog and passes the server message to the app reset.
            DialogManager.getInstance().dismissInfo();
            DashboardHelper.resetAndRestartApp(this.activity.oopsMessage);
        }
        else {
            DialogManager.getInstance().dismissInfo();
            this.activity.showOopsDialog();
        }
    }

    @Override
    public final void onFailure(final Call<Object> call, final Throwable t) {
        // Unlike the dashboard submit callback, a network failure here does show the oops dialog.
        DialogManager.getInstance().dismissInfo();
        this.activity.showOopsDialog();
    }

    public CmsServiceListCallback(final CMSDashboardActivity activity) {
        this.activity = activity;
    }
}
