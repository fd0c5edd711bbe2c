package app.payment.ui;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lib.sps.R;
import com.ixdenia.Common.RestClient;

import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UpiTimerResponseCallback implements Callback<Object> {
    public final UpiPaymentFragment fragment;

    public UpiTimerResponseCallback(UpiPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        UpiPaymentFragment fragment = this.fragment;
        fragment.responseString = "";
        fragment.responseString = RestClient.createGson().toJson(response.body());
        Log.d("responsestring", fragment.responseString + "");
        JsonObjectWrapper jsonObject = null;
        try {
            // This runs before parsing, so the card turns white even when the body is not valid
            // JSON.
            fragment.qrCardView.setBackgroundColor(fragment.getActivity().getResources().getColor(R.color.white));
            jsonObject = new JsonObjectWrapper(fragment.responseString);
            // time_sec and sec_color are stored for every response, as "" when absent. The
            // countdown below is decided from time_sec.
            if (jsonObject.has("time_sec")) {
                fragment.sessionStore.putText("time_sec", jsonObject.getString("time_sec"));
            } else {
                fragment.sessionStore.putText("time_sec", "");
            }
            if (jsonObject.has("sec_color")) {
                fragment.sessionStore.putText("sec_color", jsonObject.getString("sec_color"));
            } else {
                fragment.sessionStore.putText("sec_color", "");
            }

            if (jsonObject.has("Action")) {
                if (jsonObject.getString("Action").equals("1")) {
                    // Only this callback closes the bottom sheet on success.
                    fragment.bottomSheet.dismiss();
                    fragment.sessionStore.putText("UPIAction", "1");

                    fragment.sessionStore.putText("logo", jsonObject.getString("logo"));
                    fragment.sessionStore.putText("qr_psp_url", jsonObject.getString("qr_psp_url"));
                    fragment.sessionStore.putText("qr_img_url", jsonObject.getString("qr_img_url"));
                    fragment.sessionStore.putText("downlaod", jsonObject.getString("download"));
                    fragment.sessionStore.putText("nameupi", jsonObject.getString("name"));
                    fragment.sessionStore.putText("upiamnt", jsonObject.getString("amount"));
                    if (jsonObject.has("amount")) {
                        fragment.sessionStore.putText("upiamnt", jsonObject.getString("amount"));
                    } else {
                        fragment.sessionStore.putText("upiamnt", "");
                    }
                    fragment.updateButtons();
                    // The download button shows only when a download value is stored.
                    if (PrefsStore.getText("downlaod").equals("")) {
                        fragment.downloadButton.setVisibility(View.GONE);
                    } else {
                        fragment.downloadButton.setVisibility(View.VISIBLE);
                    }
                    RequestBuilder<Drawable> requestBuilder = Glide.with(fragment.getActivity()).load(PrefsStore.getText("qr_img_url")).dontAnimate();
                    requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL).into(fragment.qrImageView);
                    if (!PrefsStore.getText("time_sec").equals("")) {
                        // Any running timer is cancelled before a new countdown starts.
                        if (fragment.countDownTimer != null) {
                            fragment.countDownTimer.cancel();
                        }
                        fragment.timingParent.setVisibility(View.VISIBLE);
                        fragment.startCountdown();
                    } else {
                        fragment.timingParent.setVisibility(View.GONE);
                    }
                    DialogManager.getInstance().dismissInfo();
                } else if (jsonObject.getString("Action").equals("0")) {
                    // On Action "0" each key is stored as "" when absent, so nothing from an
                    // earlier response remains.
                    fragment.sessionStore.putText("UPIAction", "0");
                    if (jsonObject.has("upi_option")) {
                        fragment.sessionStore.putText("upi_option", jsonObject.getString("upi_option"));
                    } else {
                        fragment.sessionStore.putText("upi_option", "");
                    }
                    if (jsonObject.has("logo")) {
                        fragment.sessionStore.putText("logo", jsonObject.getString("logo"));
                    } else {
                        fragment.sessionStore.putText("logo", "");
                    }
                    if (jsonObject.has("qr_psp_url")) {
                        fragment.sessionStore.putText("qr_psp_url", jsonObject.getString("qr_psp_url"));
                    } else {
                        fragment.sessionStore.putText("qr_psp_url", "");
                    }
                    if (jsonObject.has("qr_img_url")) {
                        fragment.sessionStore.putText("qr_img_url", jsonObject.getString("qr_img_url"));
                    } else {
                        fragment.sessionStore.putText("qr_img_url", "");
                    }
                    if (jsonObject.has("Message")) {
                        fragment.sessionStore.putText("üpiMessage", jsonObject.getString("Message"));
                    } else {
                        fragment.sessionStore.putText("üpiMessage", "");
                    }
                    if (jsonObject.has("amount")) {
                        fragment.sessionStore.putText("upiamnt", jsonObject.getString("amount"));
                    } else {
                        fragment.sessionStore.putText("upiamnt", "");
                    }
                    fragment.updateButtons();
                    // The proceed button is shown only when an amount came back.
                    if (PrefsStore.getText("upiamnt").equals("")) {
                        fragment.proceedButton.setVisibility(View.GONE);
                    } else {
                        fragment.proceedButton.setVisibility(View.VISIBLE);
                    }
                    fragment.pendingMessage = jsonObject.getString("Message");
                    if (jsonObject.has("download")) {
                        fragment.sessionStore.putText("downlaod", jsonObject.getString("download"));
                    } else {
                        fragment.sessionStore.putText("downlaod", "");
                    }
                    if (jsonObject.has("name")) {
                        fragment.sessionStore.putText("nameupi", jsonObject.getString("name"));
                    } else {
                        fragment.sessionStore.putText("nameupi", "");
                    }
                    if (PrefsStore.getText("downlaod").equals("")) {
                        fragment.downloadButton.setVisibility(View.GONE);
                    } else {
                        fragment.downloadButton.setVisibility(View.VISIBLE);
                    }
                    RequestBuilder<Drawable> requestBuilder = Glide.with(fragment.getActivity()).load(PrefsStore.getText("qr_img_url")).dontAnimate();
                    requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL).into(fragment.qrImageView);
                    DialogManager.getInstance().dismissInfo();

                    // Returns so the countdown below never starts for Action "0".
                    fragment.showError(fragment.pendingMessage);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached after Action "1", after any other Action, or after an exception. time_sec may
        // still hold an earlier response's value if parsing failed before it was stored.
        if (!PrefsStore.getText("time_sec").equals("")) {
            if (fragment.countDownTimer != null) {
                fragment.countDownTimer.cancel();
            }
            fragment.timingParent.setVisibility(View.VISIBLE);
            fragment.startCountdown();
        } else {
            fragment.timingParent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
        UpiPaymentFragment fragment = this.fragment;
        // A network failure shows the error with an empty message.
        fragment.showError("");
    }
}
