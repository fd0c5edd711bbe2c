package app.payment.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lib.sps.R;
import com.ixdenia.Common.RestClient;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UpiResponseCallback implements Callback<Object> {
    public final UpiPaymentFragment fragment;

    public UpiResponseCallback(UpiPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        UpiPaymentFragment fragment = this.fragment;
        fragment.responseString = "";
        fragment.responseString = RestClient.createGson().toJson(response.body());
        try {
            JsonObjectWrapper jsonObject = new JsonObjectWrapper(fragment.responseString);
            // This runs before the Action checks, so the card turns white even when Action is
            // missing.
            fragment.qrCardView.setBackgroundColor(fragment.getActivity().getResources().getColor(R.color.white));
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
                    fragment.sessionStore.putText("UPIAction", "1");

                    fragment.sessionStore.putText("logo", jsonObject.getString("logo"));
                    fragment.sessionStore.putText("qr_psp_url", jsonObject.getString("qr_psp_url"));
                    fragment.sessionStore.putText("qr_img_url", jsonObject.getString("qr_img_url"));
                    fragment.sessionStore.putText("downlaod", jsonObject.getString("download"));
                    fragment.sessionStore.putText("nameupi", jsonObject.getString("name"));
                    // The download button shows only when a download value is stored.
                    if (PrefsStore.getText("downlaod").equals("")) {
                        fragment.downloadButton.setVisibility(View.GONE);
                    } else {
                        fragment.downloadButton.setVisibility(View.VISIBLE);
                    }
                    if (jsonObject.has("amount")) {
                        fragment.sessionStore.putText("upiamnt", jsonObject.getString("amount"));
                    } else {
                        fragment.sessionStore.putText("upiamnt", "");
                    }
                    fragment.updateButtons();
                    RequestBuilder<Drawable> requestBuilder = Glide.with(fragment.getActivity()).load(PrefsStore.getText("qr_img_url")).dontAnimate();
                    requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL).into(fragment.qrImageView);//qrImageView
                    // Action "1" does not return, so the countdown below runs.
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
                    requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL).into(fragment.qrImageView);//qrImageView
                    // Reads lowercase "message", unlike the Message key stored above. It is only
                    // kept here and not shown.
                    fragment.pendingMessage = DashboardHelper.getJsonString("message", fragment.responseString);
                    DialogManager.getInstance().dismissInfo();
                    // Returns so the countdown below never starts for Action "0".
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            DialogManager.getInstance().dismissInfo();
            fragment.showError("");
            return;
        }

        // Reached after Action "1" or after any other Action.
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
