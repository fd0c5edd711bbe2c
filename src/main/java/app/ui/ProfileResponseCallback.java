/*
 * Copies the profile reply for PersonalSettingsFragment into local storage. The body is turned
 * back into a JSON string held in statusMessage, and that string is parsed three separate times.
 * The first pass copies user_data fields into the fragment's preferenceStore, the second copies
 * user_details fields, and the third saves personal_settings into the default shared preferences
 * and SessionStore. The first two passes catch their own errors, so a failure in one still lets
 * the later passes run, and the loading dialog is dismissed in the finally block whatever happens.
 */
package app.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.listeners.SessionStore;

import com.google.gson.Gson;
import com.ixdenia.Common.RestClient;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import api.ApiCallback;
import api.ApiResponse2;

public final class ProfileResponseCallback implements ApiCallback<Object> {
    public final PersonalSettingsFragment fragment;

    public ProfileResponseCallback(PersonalSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(ApiResponse2<Object> response) {
        try {
            this.fragment.statusMessage = RestClient.getGson().toJson(response.body);
            // i and j are reused as loop counters by all three passes.
            int i;
            int j;
            // Declared outside the try so the second pass can read entries from it.
            JsonArrayWrapper jSONArray = null;
            try {
                jSONArray = new JsonArrayWrapper(this.fragment.statusMessage);
                // Each top-level entry is expected to hold a user_data array, and every object in
                // it writes the same keys, so with several objects the last one's values are the
                // ones kept.
                for (i = 0; i < jSONArray.length(); i++) {
                    JsonArrayWrapper jSONArray2 = jSONArray.getJSONObject(i).getJSONArray("user_data");
                    for (j = 0; j < jSONArray2.length(); j++) {
                        JsonObjectWrapper jsonObject = jSONArray2.getJSONObject(j);
                        // If a getString here throws, keys already written stay stored and the
                        // rest of this pass is skipped, as the catch sits outside both loops.
                        this.fragment.preferenceStore.putString("alter_mobile", jsonObject.getString("alter_mobile"));
                        this.fragment.preferenceStore.putString("logo", jsonObject.getString("logo"));
                        this.fragment.preferenceStore.putString("dob", jsonObject.getString("dob"));
                        this.fragment.preferenceStore.putString("email", jsonObject.getString("email"));
                        this.fragment.preferenceStore.putString("address", jsonObject.getString("address"));
                        this.fragment.preferenceStore.putString("city", jsonObject.getString("city"));
                        this.fragment.preferenceStore.putString("state", jsonObject.getString("state"));
                        this.fragment.preferenceStore.putString("gps_location", jsonObject.getString("gps_location"));
                        this.fragment.preferenceStore.putString("shop_name", jsonObject.getString("shop_name"));
                        this.fragment.preferenceStore.putString("GSTIN", jsonObject.getString("GSTIN"));
                        this.fragment.preferenceStore.putString("pan_upload", jsonObject.getString("pan_upload"));
                        this.fragment.preferenceStore.putString("pan_number", jsonObject.getString("pan_number"));
                        this.fragment.preferenceStore.putString("aadhaar_number", jsonObject.getString("aadhaar_number"));
                        this.fragment.preferenceStore.putString("aadhaar_upload", jsonObject.getString("aadhaar_upload"));
                        this.fragment.preferenceStore.putString("otherdoc_upload", jsonObject.getString("otherdoc_upload"));
                        this.fragment.preferenceStore.putString("business_address", jsonObject.getString("business_address"));
                        this.fragment.preferenceStore.putString("business_city", jsonObject.getString("business_city"));
                        this.fragment.preferenceStore.putString("business_state", jsonObject.getString("business_state"));
                        this.fragment.preferenceStore.putString("business_pincode", jsonObject.getString("business_pincode"));
                        this.fragment.preferenceStore.putString("pan_status", jsonObject.getString("pan_status"));
                        this.fragment.preferenceStore.putString("aadhaar_status", jsonObject.getString("aadhaar_status"));
                        this.fragment.preferenceStore.putString("otherdoc_status", jsonObject.getString("otherdoc_status"));
                    }
                }
            } catch (Exception e4) {
                e4.printStackTrace();
            }
            try {
                JsonArrayWrapper jSONArray3 = new JsonArrayWrapper(this.fragment.statusMessage);
                // The loop bound comes from this fresh parse, while entries are read from
                // jSONArray from the first pass.
                for (i = 0; i < jSONArray3.length(); i++) {
                    JsonArrayWrapper details = jSONArray.getJSONObject(i).getJSONArray("user_details");
                    for (j = 0; j < details.length(); j++) {
                        JsonObjectWrapper jsonObject2 = details.getJSONObject(j);
                        // voice_notify is written only when present, so an earlier stored value
                        // survives a reply without it; the other keys are read unconditionally.
                        if (jsonObject2.has("voice_notify")) {
                            this.fragment.preferenceStore.putString("voice_notify", jsonObject2.getString("voice_notify"));
                        }
                        this.fragment.preferenceStore.putString("admin_id", jsonObject2.getString("admin_id"));
                        this.fragment.preferenceStore.putString("name", jsonObject2.getString("name"));
                        this.fragment.preferenceStore.putString("mobile", jsonObject2.getString("mobile"));
                        this.fragment.preferenceStore.putString("zone", jsonObject2.getString("zone"));
                        this.fragment.preferenceStore.putString("two_factor", jsonObject2.getString("two_factor"));
                        this.fragment.preferenceStore.putString("multi_session", jsonObject2.getString("multi_session"));
                        this.fragment.preferenceStore.putString("pkg_status", jsonObject2.getString("pkg_status"));
                    }
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            // This pass has no catch of its own. An exception here goes to the outer catch, and
            // the loading dialog is still dismissed in the finally block.
            JsonArrayWrapper jSONArray4 = new JsonArrayWrapper(this.fragment.statusMessage);
            for (i = 0; i < jSONArray4.length(); i++) {
                JsonObjectWrapper jsonObject3 = jSONArray4.getJSONObject(i);
                SessionStore sessionStore;
                String flag;
                // hasPersonalSettings is set once per top-level entry, so the last entry decides
                // it: for [{"personal_settings":{...}}, {}] it ends as "false", while
                // personalSettings keeps the object from the first entry.
                if (jsonObject3.has("personal_settings")) {
                    JsonObjectWrapper settings = jsonObject3.getJSONObject("personal_settings");
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.fragment.getActivity()).edit();
                    // The settings object is saved as a Gson string under personal_settings, and
                    // apply writes it in the background.
                    editor.putString("personal_settings", new Gson().toJson(settings));
                    editor.apply();
                    SessionStore.getInstance().personalSettings = settings;
                    sessionStore = SessionStore.getInstance();
                    flag = "true";
                } else {
                    sessionStore = SessionStore.getInstance();
                    flag = "false";
                }
                // The flag is the string "true" or "false", not a boolean.
                sessionStore.hasPersonalSettings = flag;
            }
        } catch (Exception e5) {
            // Errors from the third pass or from serializing the body end here and are only
            // printed.
            e5.printStackTrace();
        } finally {
            // Runs on every outcome of onResponse, including exceptions caught above.
            this.fragment.loadingDialog.dismiss();
        }
    }

    @Override
    public final void onFailure(Throwable t) {
    }
}
