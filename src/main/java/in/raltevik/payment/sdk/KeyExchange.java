/*
 * Downloads terminal keys as a chain of asynchronous calls. getTmk fetches and loads the master
 * key, then getTmkAck acknowledges it and on a 200 moves to getDukpt, which fetches and loads the
 * DUKPT key data before getDukptAck reports final success. Each fetch is skipped when KeyManager
 * already reports that key loaded, so a terminal holding both keys reaches onSuccess with no
 * network call. Failures end the chain through the shared listener's onFailure, and a 422 response
 * replaces the default message with the server's "error" field when present. The constructor's
 * authorization and listener are shared by every step; the full chain starts at getTmk.
 */
package in.raltevik.payment.sdk;

import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KeyExchange {
    KeyExchangeListener mKeyExchangeListener;
    String authorization;

    public KeyExchange(String authorization, KeyExchangeListener mKeyExchangeListener) {
        this.mKeyExchangeListener = mKeyExchangeListener;
        this.authorization = authorization;
    }

    /**
     * Second stage of the chain, reached after the TMK acknowledgement or when the TMK is already
     * loaded.
     */
    public void getDukpt()
    {
        if (!KeyManager.getInstance().isIpekLoaded()) {
            ApiRequest getDukpt = new ApiRequest();
            ApiClient.getInstance().getDukpt(authorization, getDukpt, new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    String ksn;
                    ApiResponse dukptRes = response.body();

                    if (response.code() == 200)
                    {
                        // A null body, a missing iso_data or a missing DE98 all lead to the "No
                        // DUKPT Data" failure.
                        ksn = (dukptRes != null && dukptRes.iso_data != null) ? dukptRes.iso_data.DE98 : null;

                        if (ksn != null) {
                            // Only a successful load triggers the acknowledgement, so the server
                            // is never told of a key the terminal did not accept.
                            if (loadPekAndKsn(ksn)) {
                                getDukptAck();
                            } else {
                                mKeyExchangeListener.onFailure("Loading IPEK Failed");
                            }
                        } else {
                            mKeyExchangeListener.onFailure("No DUKPT Data");
                        }
                    } else {
                        String error = "Dukpt Failed";
                        // Only a 422 body is parsed for a message. Any other code, or a body that
                        // fails to parse or lacks "error", keeps the default text.
                        if (response.code() == 422) {
                            try {
                                JsonObjectWrapper errorResponse = new JsonObjectWrapper(response.errorBody().string());
                                if (errorResponse.has("error")) {
                                    error = errorResponse.getString("error");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        mKeyExchangeListener.onFailure(error);
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    // getLocalizedMessage can be null for exceptions without a message, so the
                    // listener may receive null.
                    mKeyExchangeListener.onFailure(t.getLocalizedMessage());
                }
            });
        }else{
            mKeyExchangeListener.onSuccess();
        }
    }

    /**
     * Last network step. The response body is not inspected, and only a 200 counts as success; any
     * other code, including other 2xx codes, is reported as a failure.
     */
    public void getDukptAck()
    {
        ApiRequest getDukptAck = new ApiRequest();
        ApiClient.getInstance().getDukptAck(authorization, getDukptAck, new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse dukptAckRes = response.body();

                if (response.code() == 200)
                {
                    mKeyExchangeListener.onSuccess();
                }
                else
                {
                    String error = "Dukpt Ack Failed";
                    if (response.code() == 422) {
                        try {
                            JsonObjectWrapper errorResponse = new JsonObjectWrapper(response.errorBody().string());
                            if (errorResponse.has("error")) {
                                error = errorResponse.getString("error");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    mKeyExchangeListener.onFailure(error);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                mKeyExchangeListener.onFailure(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Entry point of the full chain. If the TMK is already loaded, it goes straight to the DUKPT
     * stage.
     */
    public void getTmk()
    {
        if (!KeyManager.getInstance().isTmkLoaded()) {
            ApiRequest getTmk = new ApiRequest();

            String deviceSerialNo = PaymentManager.getInstance().getDeviceSerialNumber(3);
            // The literal "empty", compared without regard to case, aborts the exchange before any
            // request is sent.
            if (!deviceSerialNo.equalsIgnoreCase("empty"))
            {
                getTmk.device_serial_no = deviceSerialNo;
            } else {
                mKeyExchangeListener.onFailure("hardware malfunction please restart device");
                return;
            }

            // The request carries the device serial, the IMEI read through KeyManager's context,
            // and KeyManager's KIN.
            getTmk.imei_number = TerminalUtils.getImeiNumber(KeyManager.getInstance().mContext);
            getTmk.kin = KeyManager.getInstance().getKin();

            ApiClient.getInstance().getTmk(authorization, getTmk, new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    String tmk;
                    ApiResponse tmkRes = null;
                    // Any exception raised while handling the response, including a substring
                    // error from loadTmk on a short payload, becomes an onFailure message instead
                    // of escaping the callback.
                    try
                    {
                        tmkRes = response.body();
                        if (response.code() == 200)
                        {
                            // All three must be non-null; otherwise the step fails with "No TMK
                            // Data".
                            if(tmkRes != null && tmkRes.iso_data != null && tmkRes.iso_data.DE98 != null)
                            {
                                tmk = tmkRes.iso_data.DE98;
                                if (loadTmk(tmk)) {
                                    getTmkAck();
                                } else {
                                    mKeyExchangeListener.onFailure("Loading TMK Failed");
                                }
                            }
                            else
                            {
                                mKeyExchangeListener.onFailure("No TMK Data");
                            }
                        }
                        else
                        {
                            String error = "TMK Failed";
                            if (response.code() == 422) {
                                try {
                                    JsonObjectWrapper errorResponse = new JsonObjectWrapper(response.errorBody().string());
                                    if (errorResponse.has("error")) {
                                        error = errorResponse.getString("error");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            mKeyExchangeListener.onFailure(error);
                        }
                    }
                    catch (NullPointerException e)
                    {
                        e.printStackTrace();
                        mKeyExchangeListener.onFailure("NullPointerException occurred");
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                        mKeyExchangeListener.onFailure("An unexpected error occurred");
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    mKeyExchangeListener.onFailure(t.getLocalizedMessage());
                }
            });
        }
        else
        {
            // The TMK is already present, so the exchange continues at the DUKPT stage, which may
            // itself finish immediately with onSuccess.
            getDukpt();
        }
    }

    /**
     * On a 200 it moves to getDukpt rather than reporting success, so onSuccess comes only after
     * the DUKPT stage.
     */
    public void getTmkAck()
    {
        ApiRequest getDukptAck = new ApiRequest();
        ApiClient.getInstance().getTmkAck(authorization, getDukptAck, new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse DukptRes = response.body();
                if (response.code() == 200)
                {
                    getDukpt();
                }
                else
                {
                    String error = "TMK Ack Failed";
                    if (response.code() == 422) {
                        try {
                            JsonObjectWrapper errorResponse = new JsonObjectWrapper(response.errorBody().string());
                            if (errorResponse.has("error")) {
                                error = errorResponse.getString("error");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    mKeyExchangeListener.onFailure(error);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                mKeyExchangeListener.onFailure(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Splits DE98 by position: characters 2 to 33 become kin (32 characters), 36 to 41 become pin
     * (6 characters), and everything from 44 onward becomes pv, uppercased. Characters 0–1, 34–35
     * and 42–43 are dropped. A payload shorter than 44 characters throws
     * StringIndexOutOfBoundsException.
     */
    public boolean loadPekAndKsn(String ksn) {
        // The DE98 payload carries its parts at fixed offsets
        String kin = ksn.substring(2, 34);
        String pin = ksn.substring(36, 42);
        String pv = ksn.substring(44, ksn.length());
        pv = pv.toUpperCase();

        return KeyManager.getInstance().loadIpek(kin, pin, pv);
    }

    /**
     * Uses the same kin slice, characters 2 to 33. masterKey is everything from index 36 onward
     * and is passed without changing its case. A payload shorter than 36 characters throws
     * StringIndexOutOfBoundsException.
     */
    public boolean loadTmk(String tmkKsn) {
        // The DE98 payload carries its parts at fixed offsets
        String kin = tmkKsn.substring(2, 34);
        String masterKey = tmkKsn.substring(36, tmkKsn.length());

        return KeyManager.getInstance().loadTmk(kin, masterKey);
    }
}
