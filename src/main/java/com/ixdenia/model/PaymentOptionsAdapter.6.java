package com.ixdenia.model;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiService;
import com.google.gson.reflect.TypeToken;
import com.ixdenia.AEPSActivity;
import com.ixdenia.AddmemberActivity;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.fragment.PaymentRequestFragmentCompany;
import com.ixdenia.items.ListItem;
import com.ixdenia.searchapp.RetalerAddRetailer;
import app.listeners.SessionStore;
import utils.AppHelpers;
import utils.AppPreferences;
import utils.ProgressManager;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every request here goes through the same getResponse endpoint, told apart by the "type"
 * parameter. Replies carry an "Action" string: "1" for success, "5" for a session message, "0" for
 * a message shown to the user. Retrofit delivers these callbacks on the main thread, so field
 * writes and startActivity happen there.
 */
public final class PaymentOptionsAdapter extends RecyclerView.Adapter {
   public ArrayList<HashMap<String, String>> dataList;
   public ArrayList<HashMap<String, String>> responseList;
   public ArrayList<HashMap<String, String>> balanceFromList;
   public ArrayList<HashMap<String, String>> chitMembers;
   public ArrayList<HashMap<String, String>> filteredList;
   public HashMap<String, String> balanceData;
   public ArrayList<ListItem> itemList;
   public String response;
   public String inputText;
   public String message;
   public String selectedValue;
   public String alertMessage;
   public String selectedName;
   public String searchText;
   public ArrayList<HashMap<String, String>> recordList;
   public View rootView;
   public com.google.android.material.bottomsheet.h_2 bottomSheet;
   public Edittext_ipay amountInput2;
   public String selectedType;
   public ArrayList<ContactInfo> marginList;
   public final ArrayList<StringTripleModel> items = new ArrayList<>();
   public final Context context;
   public final AppPreferences prefs;
   public final ArrayList<submenulist> menuList;

   public final void getHolidays() {
      // items is cleared before the request and refilled only on an Action "1" reply. On any other
      // reply or on failure it stays empty.
      this.items.clear();
      HashMap<String, String> params = new HashMap();
      params.put("type", "Holidays");
      params.put("userid", this.prefs.getText("userid"));
      params.put("eDevice", "ANDROID");
      params.put("admin_id", "10001");
      params.put("roleid", this.prefs.getText("roleid"));
      params.put("token", this.prefs.getText("token"));
      params.put("appversion", "2.8.9");
      params.put("appversioncode", AppHelpers.versionCode);
      params.put("network1", this.prefs.getText("network1"));
      params.put("network2", this.prefs.getText("network2"));
      params.put("networktype", this.prefs.getText("networktype"));
      params.put("latitude", this.prefs.getText("latitude"));
      params.put("longitude", this.prefs.getText("longitude"));
      RestClient.getRetrofit().create(ApiService.class).getResponse(params).enqueue(new Callback<Object>() {
         @Override
         public void onResponse(Call<Object> call, Response<Object> response) {
            try {
               ProgressManager.getInstance().dismissInfo();
               // Clearing first means a failed conversion leaves "" here rather than the body of
               // an earlier request. All requests of this adapter share this field.
               PaymentOptionsAdapter.this.response = "";
               // The parsed body is turned back into JSON text so the AppHelpers string helpers
               // can read it. A null body, which Retrofit gives for non-2xx replies, becomes the
               // text "null".
               PaymentOptionsAdapter.this.response = RestClient.getGson().toJson(response.body());
               json.JsonArrayWrapper dataArray;
               if(AppHelpers.getJsonString("Action", PaymentOptionsAdapter.this.response).equals("1")) {
                  json.JsonObjectWrapper item;
                  StringTripleModel holiday;
                  dataArray = AppHelpers.getJsonArrayFromString("data", PaymentOptionsAdapter.this.response);

                  for(int i = 0; i < dataArray.length(); ++i) {
                     item = dataArray.getObject(i);
                     holiday = new StringTripleModel();
                     holiday.first = item.getString("date");
                     holiday.second = item.getString("description");
                     holiday.third = item.getString("zone");
                     PaymentOptionsAdapter.this.items.add(holiday);
                  }

                  // The raw array is kept for the next screen, while items holds the parsed date,
                  // description and zone triples.
                  SessionStore.getInstance().holidays = dataArray;
                  Intent intent = new Intent(PaymentOptionsAdapter.this.context, PaymentRequestFragmentCompany.class);
                  intent.putExtra("click_action", "");
                  PaymentOptionsAdapter.this.context.startActivity(intent);
               } else if(AppHelpers.getJsonString("Action", PaymentOptionsAdapter.this.response).equals("5")) {
                  PaymentOptionsAdapter.this.message = AppHelpers.getJsonString("message", PaymentOptionsAdapter.this.response);
                  AppHelpers.showSessionMessage(PaymentOptionsAdapter.this.message);
               } else if(AppHelpers.getJsonString("Action", PaymentOptionsAdapter.this.response).equals("0")) {
                  PaymentOptionsAdapter.this.message = AppHelpers.getJsonString("message", PaymentOptionsAdapter.this.response);
                  // Every reply except "1" and "5" still opens the payment request screen, handing
                  // over the current chitMembers.
                  SessionStore.getInstance().chitMembers = PaymentOptionsAdapter.this.chitMembers;
                  Intent intent = new Intent(PaymentOptionsAdapter.this.context, PaymentRequestFragmentCompany.class);
                  intent.putExtra("click_action", "");
                  PaymentOptionsAdapter.this.context.startActivity(intent);
               } else {
                  Intent intent = new Intent(PaymentOptionsAdapter.this.context, PaymentRequestFragmentCompany.class);
                  intent.putExtra("click_action", "");
                  SessionStore.getInstance().chitMembers = PaymentOptionsAdapter.this.chitMembers;
                  PaymentOptionsAdapter.this.message = AppHelpers.getJsonString("message", PaymentOptionsAdapter.this.response);
                  PaymentOptionsAdapter.this.context.startActivity(intent);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

         }

         @Override
         public void onFailure(Call<Object> call, Throwable t) {
         }
      });
   }

   public final void saveListToPrefs(String key, ArrayList list) {
      // The application context is used, so saving does not depend on the adapter's own context.
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppHelpers.appContext);
      androidx.constraintlayout.core.parser.b_2.g(list, prefs.edit(), key);
   }

   public final void loadAddMemberTypes() {
      HashMap params = androidx.recyclerview.widget.r_2.e(ProgressManager.getInstance(), this.context, "Please Wait", "While Processing");
      params.put("type", "addmember_types");
      String userid = this.prefs.getText("userid");
      params.put("userid", userid);
      params.put("eDevice", "ANDROID");
      params.put("admin_id", "10001");
      params.put("appversion", "2.8.9");
      params.put("appversioncode", AppHelpers.versionCode);
      params.put("roleid", this.prefs.getText("roleid"));
      String token = this.prefs.getText("token");
      params.put("token", token);
      params.put("network1", this.prefs.getText("network1"));
      params.put("network2", this.prefs.getText("network2"));
      params.put("networktype", this.prefs.getText("networktype"));
      params.put("latitude", this.prefs.getText("latitude"));
      params.put("longitude", this.prefs.getText("longitude"));
      RestClient.getRetrofit().create(ApiService.class).getResponse(params).enqueue(new Callback<Object>() {
         @Override
         public void onResponse(Call<Object> call, Response<Object> response) {
            try {
               ProgressManager.getInstance().dismissInfo();
               PaymentOptionsAdapter.this.response = "";
               // A new list is made per response, so the instance handed to SessionStore is never
               // changed by a later request.
               PaymentOptionsAdapter.this.dataList = new ArrayList();
               PaymentOptionsAdapter.this.response = RestClient.getGson().toJson(response.body());

               // This block only shows the server message. Processing below continues whatever
               // Action is, and a parse failure here is swallowed so the data parsing still runs.
               try {
                  json.JsonObjectWrapper obj = new json.JsonObjectWrapper(PaymentOptionsAdapter.this.response);
                  if(obj.has("Action")) {
                     if(obj.getString("Action").equals("5")) {
                        PaymentOptionsAdapter.this.alertMessage = AppHelpers.getJsonString("message", PaymentOptionsAdapter.this.response);
                        AppHelpers.showSessionMessage(PaymentOptionsAdapter.this.alertMessage);
                     } else if(obj.getString("Action").equals("0")) {
                        PaymentOptionsAdapter.this.alertMessage = AppHelpers.getJsonString("message", PaymentOptionsAdapter.this.response);
                        AppHelpers.showMessage(PaymentOptionsAdapter.this.alertMessage);
                     }
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }

               PaymentOptionsAdapter.this.balanceFromList = new ArrayList();
               json.JsonObjectWrapper responseObject = new json.JsonObjectWrapper(PaymentOptionsAdapter.this.response);
               if(responseObject.has("limit")) {
                  // limit is reset to "" when absent, so SessionStore never keeps a limit from an
                  // earlier response.
                  SessionStore.getInstance().limit = responseObject.getString("limit");
               } else {
                  SessionStore.getInstance().limit = "";
               }

               new HashMap();
               json.JsonArrayWrapper jsonArray = AppHelpers.getJsonArrayFromString("data", PaymentOptionsAdapter.this.response);

               int index;
               json.JsonObjectWrapper item;
               for(index = 0; index < jsonArray.length(); ++index) {
                  item = jsonArray.getObject(index);
                  // Each data element must be a flat object. A nested object or array value makes
                  // this fromJson throw, which abandons the rest of the handler, including the
                  // chained loadItems call.
                  HashMap values = (HashMap) RestClient.getGson().fromJson(item.toString(), new TypeToken<HashMap<String, String>>() {}.getType());
                  PaymentOptionsAdapter.this.dataList.add(values);
               }

               new HashMap();
               jsonArray = AppHelpers.getJsonArrayFromString("balance_from", PaymentOptionsAdapter.this.response);

               for(index = 0; index < jsonArray.length(); ++index) {
                  item = jsonArray.getObject(index);
                  HashMap obj = (HashMap) RestClient.getGson().fromJson(item.toString(), new TypeToken<HashMap<String, String>>() {}.getType());
                  PaymentOptionsAdapter.this.balanceFromList.add(obj);
               }

               item = responseObject.getObject("balance_data");
               PaymentOptionsAdapter.this.balanceData = new HashMap();

               for(index = 0; index < item.getArray().length(); ++index) {
                  PaymentOptionsAdapter.this.balanceData = (HashMap) RestClient.getGson().fromJson(item.toString(), new TypeToken<HashMap<String, String>>() {}.getType());
               }

               PaymentOptionsAdapter.this.saveMapPreference(PaymentOptionsAdapter.this.balanceData, "balance_data");
               // balance_data and balance_from are saved so they outlive this adapter, while
               // dataList goes only to the in-memory SessionStore.
               PaymentOptionsAdapter.saveSchemesList("balance_from", PaymentOptionsAdapter.this.balanceFromList);
               SessionStore.getInstance().dataList = PaymentOptionsAdapter.this.dataList;
               // This chains a second request. The add-member screen opens only from the loadItems
               // callback, so it needs both responses.
               PaymentOptionsAdapter.this.loadItems();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         @Override
         public void onFailure(Call<Object> call, Throwable t) {
            ProgressManager.getInstance().dismissInfo();
         }
      });
   }

   /**
    * This fetches margin types into marginList and opens the add-member screen. It is reached from
    * the loadAddMemberTypes callback.
    */
   public final void loadItems() {
      HashMap params = androidx.recyclerview.widget.r_2.e(ProgressManager.getInstance(), this.context, "Please Wait", "While Processing");
      params.put("type", "user_margin_type");
      String userid = this.prefs.getText("userid");
      params.put("userid", userid);
      params.put("eDevice", "ANDROID");
      params.put("admin_id", "10001");
      params.put("appversion", "2.8.9");
      params.put("sub_type", "");
      params.put("appversioncode", AppHelpers.versionCode);
      params.put("roleid", this.prefs.getText("roleid"));
      String token = this.prefs.getText("token");
      params.put("token", token);
      params.put("network1", this.prefs.getText("network1"));
      params.put("network2", this.prefs.getText("network2"));
      params.put("networktype", this.prefs.getText("networktype"));
      params.put("latitude", this.prefs.getText("latitude"));
      params.put("longitude", this.prefs.getText("longitude"));
      RestClient.getRetrofit().create(ApiService.class).getResponse(params).enqueue(new Callback<Object>() {
         @Override
         public void onResponse(Call<Object> call, Response<Object> response) {
            try {
               ProgressManager.getInstance().dismissInfo();
               ProgressManager.getInstance().dismissInfo();
               PaymentOptionsAdapter.this.response = "";
               PaymentOptionsAdapter.this.marginList = new ArrayList();
               new ArrayList();
               PaymentOptionsAdapter.this.response = RestClient.getGson().toJson(response.body());
               if(AppHelpers.getJsonString("Action", PaymentOptionsAdapter.this.response).equals("1")) {
                  json.JsonArrayWrapper jsonArray = AppHelpers.getJsonArrayFromString("data", PaymentOptionsAdapter.this.response);

                  // With an empty or missing data array, SessionStore keeps whatever margin list
                  // it held before, yet the screen still opens.
                  if (jsonArray != null && jsonArray.length() > 0) {
                     for (int i = 0; i < jsonArray.length(); i++) {
                        ContactInfo info = new ContactInfo();
                        // The ContactInfo fields are reused with different meanings: name holds
                        // the id, city the margin name, street the parent, state the notes and zip
                        // the count. Readers of SessionStore.marginList must use this mapping.
                        info.name = jsonArray.getObject(i).getString("id");
                        info.city = jsonArray.getObject(i).getString("margin_name");
                        info.street = jsonArray.getObject(i).getString("parent");
                        info.state = jsonArray.getObject(i).getString("notes");
                        jsonArray.getObject(i).getString("status");
                        info.zip = jsonArray.getObject(i).getString("count");
                        PaymentOptionsAdapter.this.marginList.add(info);
                     }
                     SessionStore.getInstance().marginList = PaymentOptionsAdapter.this.marginList;
                  }
                  Intent intent = new Intent(PaymentOptionsAdapter.this.context, AddmemberActivity.class);
                  intent.putExtra("click_action", "");
                  PaymentOptionsAdapter.this.context.startActivity(intent);

               } else if(AppHelpers.getJsonString("Action", PaymentOptionsAdapter.this.response).equals("5")) {
                  PaymentOptionsAdapter.this.message = AppHelpers.getJsonString("message", PaymentOptionsAdapter.this.response);
                  AppHelpers.showSessionMessage(PaymentOptionsAdapter.this.message);
               } else if(AppHelpers.getJsonString("Action", PaymentOptionsAdapter.this.response).equals("0")) {
                  PaymentOptionsAdapter.this.message = AppHelpers.getJsonString("message", PaymentOptionsAdapter.this.response);
                  AppHelpers.showMessage(PaymentOptionsAdapter.this.message);
               } else {
                  // An unrecognised Action still opens the add-member screen, but without the
                  // click_action extra set on the "1" path.
                  PaymentOptionsAdapter.this.message = AppHelpers.getJsonString("message", PaymentOptionsAdapter.this.response);
                  Intent intent = new Intent(PaymentOptionsAdapter.this.context, AddmemberActivity.class);
                  PaymentOptionsAdapter.this.context.startActivity(intent);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         @Override
         public void onFailure(Call<Object> call, Throwable t) {
            ProgressManager.getInstance().dismissInfo();
         }
      });
   }

   /**
    * This sends the same "addmember_types" request as loadAddMemberTypes, but only fills dataList
    * and opens the retailer screen, without the balance or margin steps.
    */
   public final void loadRetailerTypes() {
      HashMap params = androidx.recyclerview.widget.r_2.e(ProgressManager.getInstance(), this.context, "Please Wait", "While Processing");
      params.put("type", "addmember_types");
      String userid = this.prefs.getText("userid");
      params.put("userid", userid);
      params.put("eDevice", "ANDROID");
      params.put("admin_id", "10001");
      params.put("appversion", "2.8.9");
      params.put("appversioncode", AppHelpers.versionCode);
      params.put("roleid", this.prefs.getText("roleid"));
      String token = this.prefs.getText("token");
      params.put("token", token);
      params.put("network1", this.prefs.getText("network1"));
      params.put("network2", this.prefs.getText("network2"));
      params.put("networktype", this.prefs.getText("networktype"));
      params.put("latitude", this.prefs.getText("latitude"));
      params.put("longitude", this.prefs.getText("longitude"));
      RestClient.getRetrofit().create(ApiService.class).getResponse(params).enqueue(new Callback<Object>() {
         @Override
         public void onResponse(Call<Object> call, Response<Object> response) {
            try {
               ProgressManager.getInstance().dismissInfo();
               PaymentOptionsAdapter.this.response = "";
               PaymentOptionsAdapter.this.dataList = new ArrayList();
               PaymentOptionsAdapter.this.response = RestClient.getGson().toJson(response.body());

               try {
                  json.JsonObjectWrapper obj = new json.JsonObjectWrapper(PaymentOptionsAdapter.this.response);
                  if(obj.has("Action")) {
                     if(obj.getString("Action").equals("5")) {
                        PaymentOptionsAdapter.this.alertMessage = AppHelpers.getJsonString("message", PaymentOptionsAdapter.this.response);
                        AppHelpers.showSessionMessage(PaymentOptionsAdapter.this.alertMessage);
                     } else if(obj.getString("Action").equals("0")) {
                        PaymentOptionsAdapter.this.alertMessage = AppHelpers.getJsonString("message", PaymentOptionsAdapter.this.response);
                        AppHelpers.showMessage(PaymentOptionsAdapter.this.alertMessage);
                     }
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }

               // The retailer screen below opens whatever Action was, even after a message for "0"
               // or "5" was shown, as long as parsing succeeds.
               json.JsonObjectWrapper responseObject = new json.JsonObjectWrapper(PaymentOptionsAdapter.this.response);
               if(responseObject.has("limit")) {
                  SessionStore.getInstance().limit = responseObject.getString("limit");
               } else {
                  SessionStore.getInstance().limit = "";
               }

               new HashMap();
               json.JsonArrayWrapper dataArray = AppHelpers.getJsonArrayFromString("data", PaymentOptionsAdapter.this.response);

               for(int i = 0; i < dataArray.length(); ++i) {
                  json.JsonObjectWrapper item = dataArray.getObject(i);
                  HashMap values = (HashMap) RestClient.getGson().fromJson(item.toString(), new TypeToken<HashMap<String, String>>() {}.getType());
                  PaymentOptionsAdapter.this.dataList.add(values);
               }

               // dataList is published before the screen starts so the new activity can read it at
               // creation.
               SessionStore.getInstance().dataList = PaymentOptionsAdapter.this.dataList;
               Intent intent = new Intent(PaymentOptionsAdapter.this.context, RetalerAddRetailer.class);
               PaymentOptionsAdapter.this.context.startActivity(intent);
            } catch (Exception e) {
               e.printStackTrace();
            }

         }

         @Override
         public void onFailure(Call<Object> call, Throwable t) {
            ProgressManager.getInstance().dismissInfo();
         }
      });
   }

   /**
    * This sends the PAN update. The reply decides between opening the AEPS screen, a warning, a
    * session message or an error.
    */
   public final void updatePan() {
      this.showProgress();
      HashMap params = new HashMap();
      params.put("type", "PanUpdateAeps");
      params.put("admin_id", "10001");
      params.put("panavailaeps", this.prefs.getText("panaeps"));
      params.put("token", this.prefs.getText("token"));
      params.put("userid", this.prefs.getText("userid"));
      params.put("appversion", "2.8.9");
      params.put("roleid", this.prefs.getText("roleid"));
      params.put("appversioncode", AppHelpers.versionCode);
      params.put("network1", this.prefs.getText("network1"));
      params.put("network2", this.prefs.getText("network2"));
      params.put("networktype", this.prefs.getText("networktype"));
      params.put("latitude", this.prefs.getText("latitude"));
      params.put("longitude", this.prefs.getText("longitude"));
      // The PAN is read from amountInput2 only when the stored panaeps flag is exactly "Yes", so
      // amountInput2 must be set in that case. Any other value sends an empty pan.
      if(this.prefs.getText("panaeps").equals("Yes")) {
         Edittext_ipay panInput = this.amountInput2;
         String pan = panInput.getText().toString();
         params.put("pan", pan);
      } else {
         params.put("pan", "");
      }

      // deviceid is always sent, as "" when the id is unknown, so the key is never absent.
      String deviceId = AppHelpers.deviceId;
      if(deviceId != null) {
         params.put("deviceid", deviceId);
      } else {
         params.put("deviceid", "");
      }

      String token = "token";
      params.put("token", token);
      String eDevice = "ANDROID";
      params.put("eDevice", eDevice);
      String appversion = "2.8.9";
      params.put("appversion", appversion);
      String appversioncode = AppHelpers.versionCode;
      params.put("appversioncode", appversioncode);
      RestClient.getRetrofit().create(ApiService.class).getResponse(params).enqueue(new Callback<Object>() {
         @Override
         public void onResponse(Call<Object> call, Response<Object> response) {
            try {
               PaymentOptionsAdapter.this.response = "";
               PaymentOptionsAdapter.this.response = RestClient.getGson().toJson(response.body());
               // The response is converted before the progress is hidden, so a conversion failure
               // goes to the catch below with the progress still showing.
               PaymentOptionsAdapter.hideProgress(PaymentOptionsAdapter.this);
               Log.d("otpverfirr", "" + PaymentOptionsAdapter.this.response);
               String action = AppHelpers.getJsonString("Action", PaymentOptionsAdapter.this.response);
               if(action.equals("1")) {
                  // bottomSheet must already be assigned before a "1" response arrives. Only this
                  // branch dismisses it. The "2" branch opens the same screen without dismissing
                  // it.
                  PaymentOptionsAdapter.this.bottomSheet.dismiss();
                  // parsed only so that a malformed response ends in the catch below
                  new json.JsonObjectWrapper(PaymentOptionsAdapter.this.response);
                  Intent intent = new Intent(PaymentOptionsAdapter.this.context, AEPSActivity.class);
                  // The context may not be an Activity, and starting an activity from a
                  // non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  PaymentOptionsAdapter.this.context.startActivity(intent);
               } else if(action.equals("0")) {
                  PaymentOptionsAdapter.this.message = AppHelpers.getJsonString("message", PaymentOptionsAdapter.this.response);
                  PaymentOptionsAdapter.this.showWarning();
               } else if(action.equals("5")) {
                  PaymentOptionsAdapter.this.message = AppHelpers.getJsonString("message", PaymentOptionsAdapter.this.response);
                  AppHelpers.showSessionMessage(PaymentOptionsAdapter.this.message);
               } else if(!action.equals("2")) {
                  PaymentOptionsAdapter.this.message = AppHelpers.getJsonString("message", PaymentOptionsAdapter.this.response);
                  PaymentOptionsAdapter.this.showError();
               } else {
                  PaymentOptionsAdapter.this.message = AppHelpers.getJsonString("message", PaymentOptionsAdapter.this.response);
                  Intent intent = new Intent(PaymentOptionsAdapter.this.context, AEPSActivity.class);
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  PaymentOptionsAdapter.this.context.startActivity(intent);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         @Override
         public void onFailure(Call<Object> call, Throwable t) {
            String errorMessage = t.toString();
            // message is set before showError, the same order the response branches use, so the
            // failure text is what gets reported.
            PaymentOptionsAdapter.this.message = errorMessage;

            try {
               PaymentOptionsAdapter.hideProgress(PaymentOptionsAdapter.this);
               PaymentOptionsAdapter.this.showError();
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      });
   }
}
