package com.ixdenia.model;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiService;
import com.google.gson.reflect.TypeToken;
import com.ixdenia.Common.RestClient;
import com.ixdenia.LapActivity;
import com.ixdenia.items.BankItem;
import com.ixdenia.lapu.LapTransactionReport;
import com.ixdenia.otherservice.PoliceChallonActivity;
import components.MenuController;
import components.MenuHandler;
import helpers.PrefsHelper;
import listeners.AppUtils;
import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Adapter for the service menu. These handlers request KYC, bank, Lapu and AEPS data
// from the server, store the results and open the next screen.
public final class PaymentOptionsAdapter extends RecyclerView.Adapter {
	public ArrayList<HashMap<String, String>> resultList;
	public ArrayList<HashMap<String, String>> optionList;
	public ArrayList<HashMap<String, String>> sourceList;
	public ArrayList<HashMap<String, String>> filteredList;
	public ArrayList<LinkedHashMap<String, String>> orderedList;
	public ArrayList<ServiceItem> serviceItems;
	public ArrayList<ServiceItem> shownItems;
	public ArrayList<ServiceItem> allItems;
	public ArrayList<HashMap<String, String>> detailList;
	public MenuHandler menuHandler;
	public String responseText;
	public String label;
	public String message;
	public String page;
	public String alertMessage;
	public ArrayList<HashMap<String, String>> recordList;
	public com.google.android.material.bottomsheet.h_2 menuSheet;
	public ArrayList<HashMap<String, String>> entryList;
	public com.google.android.material.bottomsheet.h_2 detailSheet;
	public String serviceType;
	public MenuController menuController;
	public ArrayList<BankItem> bankItems;
	public final Context context;
	public final PrefsStore prefs;
	public final Activity activity;
	public final ArrayList<submenulist> menuNames;

	// Checks the KYC state; opens the payment options when it is done, else shows the KYC sheet.
	public final void checkKyc() {
		HashMap html_params = androidx.recyclerview.widget.r_2.e(DialogManager.getInstance(), this.context, "Please Wait", "While Processing");
		html_params.put("type", "Kyc_Check_New");
		html_params.put("admin_id", "10001");
		html_params.put("token", this.prefs.getText("token"));
		html_params.put("userid", this.prefs.getText("userid"));
		html_params.put("appversion", "2.8.9");
		html_params.put("sub_type", "PG");
		html_params.put("roleid", this.prefs.getText("roleid"));
		AppUtils.putMaskedFields(html_params, "appversioncode", DashboardHelper.requestCode, "network1", "network1", "network2", "network2");
		((ApiService) PrefsHelper.getService("networktype", html_params, "networktype", ApiService.class)).getResponse(html_params).enqueue(new Callback<Object>() {
			@Override
			public final void onResponse(Call<Object> call, Response<Object> response) {
				responseText = "";
				// The body arrives as a generic Gson object, so it is turned back into JSON text
				// for the JSON wrappers to read. The field is cleared first, so a failing toJson
				// leaves "" rather than the previous response.
				responseText = RestClient.createGson().toJson(response.body());
				DialogManager.getInstance().dismissInfo();
				try {
					JsonObjectWrapper json = new JsonObjectWrapper(responseText);
					// A response without "Action" only closes the wait dialog; neither the payment
					// options nor the KYC sheet opens.
					if (json.has("Action")) {
						if (json.getString("Action").equals("1")) {
							show_payment_mode();
						} else if (json.getString("Action").equals("0")) {
							// "page" is stored only on the "0" path, before the KYC decision.
							page = json.getString("page");
							// With Action "0", the payment options still open when "kyc" is "1".
							if (json.getString("kyc").equals("1")) {
								show_payment_mode();
							} else {
								// The server message is stored before the sheet opens.
								alertMessage = DashboardHelper.getJsonString("message", responseText);
								showKycSheet(activity);
							}
						}
					}
				} catch (Exception e) {
					// A parse error is only logged here, and nothing is shown to the user.
					e.printStackTrace();
				}
			}

			@Override
			public final void onFailure(Call<Object> call, Throwable th) {
				DialogManager.getInstance().dismissInfo();
				// A transport failure closes the dialog and shows a generic error, with no retry.
				showError();
			}
		});
	}

	// Loads the "bank_details_fas" list and opens the police challan screen.
	public final void clearItems() {
		String pending_url = DashboardHelper.pendingUrl;
		HashMap html_params = androidx.recyclerview.widget.r_2.e(DialogManager.getInstance(), this.context, "Please Wait", "While Processing");
		html_params.put("type", "bank_details_fas");
		html_params.put("admin_id", "10001");
		html_params.put("token", this.prefs.getText("token"));
		html_params.put("userid", this.prefs.getText("userid"));
		html_params.put("appversion", "2.8.9");
		html_params.put("roleid", this.prefs.getText("roleid"));
		AppUtils.putMaskedFields(html_params, "appversioncode", DashboardHelper.requestCode, "network1", "network1", "network2", "network2");
		html_params.put("networktype", this.prefs.getText("networktype"));
		html_params.put("latitude", this.prefs.getText("latitude"));
		html_params.put("longitude", this.prefs.getText("longitude"));
		((ApiService) RestClient.createLoggingRetrofit().create(ApiService.class)).getResponse(html_params).enqueue(new Callback<Object>() {
			@Override
			public final void onResponse(Call<Object> call, Response<Object> response) {
				try {
					DialogManager.getInstance().dismissInfo();
					responseText = "";
					Context context = PaymentOptionsAdapter.this.context;
					try {
						responseText = RestClient.createGson().toJson(response.body());
						// Each response builds a new list, so a list already handed to
						// SessionStore is not changed by later calls.
						resultList = new ArrayList();
						JsonObjectWrapper json = new JsonObjectWrapper(responseText);
						// Only "0" (show the error) and "5" (reset and restart the app) stop here.
						// Any other Action, or none at all, goes on to read the list.
						if (json.has("Action")) {
							DialogManager.getInstance().dismissInfo();
							if (json.getString("Action").equals("0")) {
								message = json.getString("message");
								DashboardHelper.showError(message);
								return;
							} else if (json.getString("Action").equals("5")) {
								message = json.getString("message");
								DashboardHelper.resetAndRestartApp(message);
								return;
							}
						}
						// This shares the try with the Action check, so a body that fails to parse
						// stops before any screen opens.
						JsonArrayWrapper aray = PaymentOptionsAdapter.parseArray("ddslick", responseText);
						HashMap chit_member = new HashMap();
						for (int i = 0; i < aray.length(); i++) {
							JsonObjectWrapper obj = DashboardHelper.getJsonObjectAt(aray, i);
							// The anonymous TypeToken subclass keeps the HashMap<String, String>
							// type that erasure would drop, so Gson builds string maps.
							HashMap map2 = (HashMap) RestClient.createGson().fromJson(obj.toString(), new TypeToken<HashMap<String, String>>() {
							}.getType());
							resultList.add(map2);
						}
						// The list is stored before the screen starts so that the new screen can
						// take it from SessionStore.
						SessionStore.getInstance().challanList = resultList;
						android.content.Intent intent = new android.content.Intent(context, PoliceChallonActivity.class);
						intent.putExtra("click_action", "");
						// The adapter's current serviceType is passed through as "type".
						intent.putExtra("type", serviceType);
						// 268435456 is FLAG_ACTIVITY_NEW_TASK. It is needed because the adapter's
						// Context need not be an Activity.
						intent.setFlags(268435456);
						context.startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}

			@Override
			public final void onFailure(Call<Object> call, Throwable th) {
				DialogManager.getInstance().dismissInfo();
				showError();
			}
		});
	}

	// Loads the Lapu operators and opens the Lapu screen.
	public final void loadLapuNetworks() {
		String pending_url = DashboardHelper.pendingUrl;
		HashMap html_params = androidx.recyclerview.widget.r_2.e(DialogManager.getInstance(), this.context, "Please Wait", "While Processing");
		html_params.put("type", "Lapu_Networks");
		html_params.put("admin_id", "10001");
		html_params.put("token", this.prefs.getText("token"));
		html_params.put("userid", this.prefs.getText("userid"));
		html_params.put("appversion", "2.8.9");
		AppUtils.putMaskedFields(html_params, "appversioncode", DashboardHelper.requestCode, "roleid", "roleid", "network1", "network1");
		html_params.put("network2", this.prefs.getText("network2"));
		html_params.put("networktype", this.prefs.getText("networktype"));
		html_params.put("latitude", this.prefs.getText("latitude"));
		html_params.put("longitude", this.prefs.getText("longitude"));
		((ApiService) RestClient.createLoggingRetrofit().create(ApiService.class)).getResponse(html_params).enqueue(new Callback<Object>() {
			@Override
			public final void onResponse(Call<Object> call, Response<Object> response) {
				try {
					DialogManager.getInstance().dismissInfo();
					responseText = "";
					final Context context = PaymentOptionsAdapter.this.context;
					try {
						responseText = RestClient.createGson().toJson(response.body());
						// The Action check has its own try, so a body that cannot be read as an
						// object still goes on to read the "operator" array.
						try {
							JsonObjectWrapper json = new JsonObjectWrapper(responseText);
							if (json.has("Action")) {
								if (json.getString("Action").equals("0")) {
									// The message is read from the raw text, not from the parsed
									// object.
									alertMessage = DashboardHelper.getJsonString("message", responseText);
									DashboardHelper.showError(alertMessage);
									return;
								} else if (json.getString("Action").equals("5")) {
									alertMessage = DashboardHelper.getJsonString("message", responseText);
									DashboardHelper.resetAndRestartApp(alertMessage);
									return;
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// The list is built only after the Action check, so an error response
						// leaves the previous resultList in place.
						resultList = new ArrayList();
						JsonArrayWrapper aray = PaymentOptionsAdapter.parseArray("operator", responseText);
						HashMap chit_member = new HashMap();
						for (int i = 0; i < aray.length(); i++) {
							JsonObjectWrapper obj = DashboardHelper.getJsonObjectAt(aray, i);
							HashMap sourceItem = (HashMap) RestClient.createGson().fromJson(obj.toString(), new TypeToken<HashMap<String, String>>() {
							}.getType());
							resultList.add(sourceItem);
						}
						SessionStore.getInstance().operatorList = resultList;
						android.content.Intent intent = new android.content.Intent(context, LapActivity.class);
						intent.putExtra("click_action", "");
						// 268435456 is FLAG_ACTIVITY_NEW_TASK, for starting from a non-Activity
						// Context.
						intent.setFlags(268435456);
						context.startActivity(intent);
					} catch (Exception exception) {
						exception.printStackTrace();
					}
				} catch (Exception exception2) {
					exception2.printStackTrace();
				}
			}

			@Override
			public final void onFailure(Call<Object> call, Throwable th) {
				DialogManager.getInstance().dismissInfo();
				showError();
			}
		});
	}

	// Loads the Lapu operators and opens the Lapu transaction report.
	public final void loadLapuTransactions() {
		String pending_url = DashboardHelper.pendingUrl;
		HashMap html_params = androidx.recyclerview.widget.r_2.e(DialogManager.getInstance(), this.context, "Please Wait", "While Processing");
		html_params.put("type", "Lapu_Networks");
		html_params.put("admin_id", "10001");
		html_params.put("token", this.prefs.getText("token"));
		html_params.put("userid", this.prefs.getText("userid"));
		html_params.put("appversion", "2.8.9");
		AppUtils.putMaskedFields(html_params, "appversioncode", DashboardHelper.requestCode, "roleid", "roleid", "network1", "network1");
		html_params.put("network2", this.prefs.getText("network2"));
		html_params.put("networktype", this.prefs.getText("networktype"));
		html_params.put("latitude", this.prefs.getText("latitude"));
		html_params.put("longitude", this.prefs.getText("longitude"));
		((ApiService) RestClient.createLoggingRetrofit().create(ApiService.class)).getResponse(html_params).enqueue(new Callback<Object>() {
			@Override
			public final void onResponse(Call<Object> call, Response<Object> response) {
				try {
					responseText = "";
					final Context context = PaymentOptionsAdapter.this.context;
					try {
						responseText = RestClient.createGson().toJson(response.body());
						// Here the list is reset before the Action check, so even an error
						// response replaces resultList with an empty list.
						resultList = new ArrayList();
						try {
							JsonObjectWrapper json = new JsonObjectWrapper(responseText);
							if (json.has("Action")) {
								if (json.getString("Action").equals("5")) {
									alertMessage = DashboardHelper.getJsonString("message", responseText);
									DashboardHelper.resetAndRestartApp(alertMessage);
									return;
								} else if (json.getString("Action").equals("0")) {
									alertMessage = DashboardHelper.getJsonString("message", responseText);
									DashboardHelper.showError(alertMessage);
									return;
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						JsonArrayWrapper aray = PaymentOptionsAdapter.parseArray("operator", responseText);
						HashMap chit_member = new HashMap();
						for (int i = 0; i < aray.length(); i++) {
							JsonObjectWrapper obj = DashboardHelper.getJsonObjectAt(aray, i);
							HashMap sourceItem = (HashMap) RestClient.createGson().fromJson(obj.toString(), new TypeToken<HashMap<String, String>>() {
							}.getType());
							resultList.add(sourceItem);
						}
						SessionStore.getInstance().operatorList = resultList;
						android.content.Intent intent = new android.content.Intent(context, LapTransactionReport.class);
						intent.putExtra("click_action", "");
						// 268435456 is FLAG_ACTIVITY_NEW_TASK.
						intent.setFlags(268435456);
						context.startActivity(intent);
						// In this handler the wait dialog stays up until the report screen has
						// been started.
						DialogManager.getInstance().dismissInfo();
					} catch (Exception exception) {
						exception.printStackTrace();
					}
				} catch (Exception exception2) {
					exception2.printStackTrace();
				}
			}

			@Override
			public final void onFailure(Call<Object> call, Throwable th) {
				DialogManager.getInstance().dismissInfo();
				showError();
			}
		});
	}

	// Loads the Lapu operators, then continues with the Lapu status.
	public final void checkLapuStatus() {
		String pending_url = DashboardHelper.pendingUrl;
		HashMap html_params = androidx.recyclerview.widget.r_2.e(DialogManager.getInstance(), this.context, "Please Wait", "While Processing");
		html_params.put("type", "Lapu_Networks");
		html_params.put("admin_id", "10001");
		html_params.put("token", this.prefs.getText("token"));
		html_params.put("userid", this.prefs.getText("userid"));
		html_params.put("appversion", "2.8.9");
		html_params.put("roleid", this.prefs.getText("roleid"));
		AppUtils.putMaskedFields(html_params, "appversioncode", DashboardHelper.requestCode, "network1", "network1", "network2", "network2");
		((ApiService) PrefsHelper.getService("networktype", html_params, "networktype", ApiService.class)).getResponse(html_params).enqueue(new Callback<Object>() {
			@Override
			public final void onResponse(Call<Object> call, Response<Object> response) {
				try {
					responseText = "";
					// This handler dismisses nothing before parsing; the dialog closes only once
					// the operator list is stored.
					responseText = RestClient.createGson().toJson(response.body());
					try {
						JsonObjectWrapper json = new JsonObjectWrapper(responseText);
						if (json.has("Action")) {
							if (json.getString("Action").equals("5")) {
								alertMessage = DashboardHelper.getJsonString("message", responseText);
								DashboardHelper.resetAndRestartApp(alertMessage);
								return;
							} else if (json.getString("Action").equals("0")) {
								alertMessage = DashboardHelper.getJsonString("message", responseText);
								DashboardHelper.showError(alertMessage);
								return;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					resultList = new ArrayList();
					JsonArrayWrapper aray = PaymentOptionsAdapter.parseArray("operator", PaymentOptionsAdapter.this.responseText);
					HashMap chit_member = new HashMap();
					for (int i = 0; i < aray.length(); i++) {
						JsonObjectWrapper obj = DashboardHelper.getJsonObjectAt(aray, i);
						HashMap sourceItem = (HashMap) RestClient.createGson().fromJson(obj.toString(), new TypeToken<HashMap<String, String>>() {
						}.getType());
						resultList.add(sourceItem);
					}
					// The operators are stored before the next step, so that step runs with this
					// response's list.
					SessionStore.getInstance().operatorList = resultList;
					DialogManager.getInstance().dismissInfo();
					// The status step starts only after this dialog is closed.
					PaymentOptionsAdapter.loadLapuStatus(PaymentOptionsAdapter.this);
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}

			@Override
			public final void onFailure(Call<Object> call, Throwable th) {
				DialogManager.getInstance().dismissInfo();
				showError();
			}
		});
	}

	// Loads the AEPS bank list, stores it and goes on with the AEPS types.
	public final void loadAepsBanks() {
		// The stored bank list is reset before the request. It is written again only when every
		// entry in this response has been read.
		saveListToPrefs("aepsbankarray", null);
		HashMap html_params;
		html_params = androidx.recyclerview.widget.r_2.e(DialogManager.getInstance(), this.context, "Please Wait", "While Processing");

		html_params.put("type", "bank_details_aeps");
		html_params.put("admin_id", "10001");
		html_params.put("token", this.prefs.getText("token"));
		html_params.put("userid", this.prefs.getText("userid"));
		// The app version is passed here together with the role and AEPS type fields, not as a
		// separate put as in the other requests.
		AppUtils.putMaskedFields(html_params, "appversion", "2.8.9", "roleid", "roleid", "aepstype", "aepstype");
		AppUtils.putMaskedFields(html_params, "appversioncode", DashboardHelper.requestCode, "network1", "network1", "network2", "network2");
		((ApiService) PrefsHelper.getService("networktype", html_params, "networktype", ApiService.class)).getResponse(html_params).enqueue(new Callback<Object>() {
			@Override
			public final void onResponse(Call<Object> call, Response<Object> response) {
				try {
					// A new list per response keeps entries from an earlier call out of the saved
					// array.
					bankItems = new ArrayList();
					responseText = "";
					responseText = RestClient.createGson().toJson(response.body());
					// Banks come from the "data" array, unlike the "ddslick" and "operator" arrays
					// used above.
					JsonArrayWrapper aray = PaymentOptionsAdapter.parseArray("data", responseText);
					try {
						// A missing key in any entry throws JSONException. That skips the save and
						// fetchAepsTypes for the whole list.
						for (int i = 0; i < aray.length(); i++) {
							BankItem bank = new BankItem();
							bank.id = aray.getObject(i).getString("id");
							bank.ifscAlias = aray.getObject(i).getString("ifsc_alias");
							bank.bank = aray.getObject(i).getString("bank");
							bank.ifscCode = aray.getObject(i).getString("ifsc_code");
							bank.aeps = aray.getObject(i).getString("aeps");
							bank.imps = aray.getObject(i).getString("imps");
							// The icon URL is always empty, since the response holds no icon field
							// that is read.
							bank.iconUrl = "";
							bank.shortName = aray.getObject(i).getString("short_name");
							bank.bankIin = aray.getObject(i).getString("bank_iin");
							bankItems.add(bank);
						}
						DialogManager.getInstance().dismissInfo();
						// The list is saved before the AEPS types are requested, so the next step
						// sees the complete bank list.
						saveListToPrefs("aepsbankarray", bankItems);

						PaymentOptionsAdapter.this.fetchAepsTypes();
					} catch (JSONException exception) {
						exception.printStackTrace();
					}
				} catch (Exception exception2) {
					exception2.printStackTrace();
				}
			}

			@Override
			public final void onFailure(Call<Object> call, Throwable th) {
				DialogManager.getInstance().dismissInfo();
				showError();

			}
		});
	}


}
