/*
 * Handles the payment request list for CallBackFragment2. The body is turned back into JSON text,
 * and its Action and message decide the path. On a Success message each data element is copied
 * into a PaymentInfo in the static savedBeneficiaryList. That list is narrowed to one entry per
 * service_type, which then drives the tabs, the StatementPagerAdapter pages and the three titles;
 * the other paths only show a message or error dialog.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixdenia.Common.RestClient;
import com.ixdenia.model.PaymentInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import app.prefs.DashboardHelper;
import app.ui3.StatementPagerAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Builds CallBackFragment2's tabs, one per service_type, from the payment request list.
 */
public final class PaymentRequestCallback implements Callback<Object> {
    public final CallBackFragment2 fragment;

    public PaymentRequestCallback(CallBackFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
        CallBackFragment2 fragment = this.fragment;
        try {
            // Hidden first, so every path after this call ends without progress.
            CallBackFragment2.hideProgress(fragment);
            // A new static list per response; entries from an earlier call are not kept here.
            CallBackFragment2.savedBeneficiaryList = new ArrayList<>();
            fragment.responseBody = RestClient.createGson().toJson(response.body());
            List<PaymentInfo> beneficiaries = new ArrayList<>();
            Log.d("paymentrequest", "" + fragment.responseBody);

            String action = DashboardHelper.getJsonString("Action", fragment.responseBody);
            String responseStr = DashboardHelper.getJsonString("message", fragment.responseBody);
            // The list is built only when message equals Success; Action 5 with Success also shows
            // the message dialog and still builds the tabs.
            if (responseStr.equals("Success")) {
                if (action.equals("5")) {
                    responseStr = DashboardHelper.getJsonString("message", responseStr);
                    fragment.showMessageDialog();
                }
                json.JsonObjectWrapper jsonObject = new json.JsonObjectWrapper(fragment.responseBody);
                try {

                    json.JsonArrayWrapper jsonArray = jsonObject.getArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        // One new PaymentInfo per element, held in selectedBeneficiary while
                        // filled: provider, number, logo, service_type and notes go to bankName,
                        // accountNo, ifsc, branch and holderName. After the loop the field points
                        // at the last element.
                        fragment.selectedBeneficiary = new PaymentInfo();
                        json.JsonObjectWrapper jsonObj = jsonArray.getObject(i);
                        // id is read but not kept
                        jsonObj.getString("id");
                        fragment.selectedBeneficiary.bankName = jsonObj.getString("provider");
                        fragment.selectedBeneficiary.accountNo = jsonObj.getString("number");
                        fragment.selectedBeneficiary.ifsc = jsonObj.getString("logo");
                        fragment.selectedBeneficiary.branch = jsonObj.getString("service_type");
                        fragment.selectedBeneficiary.holderName = jsonObj.getString("notes");
                        // status is read but not kept
                        jsonObj.getString("status");
                        CallBackFragment2.savedBeneficiaryList.add(fragment.selectedBeneficiary);
                    }
                    // tempBeneficiaryList receives every element before duplicates are removed; it
                    // is appended to here, not reset.
                    CallBackFragment2.tempBeneficiaryList.addAll(CallBackFragment2.savedBeneficiaryList);
                    // Same list object, not a copy, so the removal below also shrinks
                    // savedBeneficiaryList.
                    CallBackFragment2.beneficiaryList = CallBackFragment2.savedBeneficiaryList;
                    // keep one entry per service type for the tabs
                    for (int i = 0; i < CallBackFragment2.beneficiaryList.size(); i++) {
                        // j-- rechecks the index a removal shifted into. Example: service types A,
                        // B, A, C, B become A, B, C, first occurrences kept in order.
                        for (int j = i + 1; j < CallBackFragment2.beneficiaryList.size(); j++) {
                            if (CallBackFragment2.beneficiaryList.get(i).branch.equals(CallBackFragment2.beneficiaryList.get(j).branch)) {
                                CallBackFragment2.beneficiaryList.remove(j);
                                j--;
                            }
                        }
                    }

                    if (CallBackFragment2.beneficiaryList != null && CallBackFragment2.beneficiaryList.size() > 0) {
                        for (int i = 0; i < CallBackFragment2.beneficiaryList.size(); i++) {
                            // One tab per remaining entry, labelled with its service_type.
                            fragment.tabLayout.addTab(fragment.tabLayout.newTab().setText(String.valueOf(CallBackFragment2.beneficiaryList.get(i).branch)));
                        }
                    }
                    fragment.tabLayout.setupWithViewPager(fragment.viewPager);
                    StatementPagerAdapter adapter = new StatementPagerAdapter(fragment.getChildFragmentManager(), CallBackFragment2.beneficiaryList, 1);
                    fragment.viewPager.setAdapter(adapter);
                    // Titles come from the top-level object beside data, not from any element.
                    fragment.title.setText(jsonObject.getString("title"));
                    fragment.title1.setText(jsonObject.getString("title1"));
                    fragment.title2.setText(jsonObject.getString("title2"));
                    // Reached only if nothing above in this block threw; a JSONException skips the
                    // remaining tab, title and button steps.
                    fragment.fabFrame.setVisibility(View.VISIBLE);
                } catch (JSONException je) {
                    je.printStackTrace();
                }
            } else if (action.equals("5")) {
                responseStr = DashboardHelper.getJsonString("message", responseStr);
                fragment.showMessageDialog();
            } else if (action.equals("0")) {
                fragment.message = responseStr;
                fragment.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
        CallBackFragment2 fragment = this.fragment;
        // Hides progress before showing the error dialog, as the response path does.
        CallBackFragment2.hideProgress(fragment);
        fragment.showErrorDialog();
    }
}
