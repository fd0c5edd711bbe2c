/*
 * Runs a two-step key exchange with the server through ApiClient callbacks. startAepsKeyExchange
 * sends a freshly produced RSA public key, decrypts the returned session secret with the private
 * key read from TerminalParameters, stores the secret there, and then sends an acknowledgement.
 * The listener gets onSuccess only when that acknowledgement returns HTTP 200, and gets onFailure
 * with a message when either step reports a failure.
 */
package in.raltevik.payment.sdk.aeps;

import androidx.annotation.NonNull;

import logging.AppLogger;

import in.raltevik.payment.sdk.ApiClient;
import in.raltevik.payment.sdk.ApiRequest;
import in.raltevik.payment.sdk.ApiResponse;
import in.raltevik.payment.sdk.KeyExchangeListener;
import in.raltevik.payment.sdk.TerminalParameters;
import in.raltevik.payment.sdk.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AepsKeyExchange {

    KeyExchangeListener mKeyExchangeListener;
    /**
     * Instances keep the listener and authorization passed in, and the authorization goes with the
     * first request.
     */
    String authorization;

    public AepsKeyExchange(String authorization, KeyExchangeListener mKeyExchangeListener) {
        this.mKeyExchangeListener = mKeyExchangeListener;
        this.authorization = authorization;
    }

    /**
     * Confirms the exchange; a non-200 reply and a transport failure both give the same fixed
     * failure message.
     */
    public void AEPSKeyExchangeAck(String encrypteddata) {

        Callback<ApiResponse> apiResponseCallback = new Callback<ApiResponse>() {

            @Override
            public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
                if (response.code() == 200) {

                    AppLogger.tag("AepsKeyExchangeACK").log("Response_Success : %s", response.code());

                    mKeyExchangeListener.onSuccess();

                } else {

                    AppLogger.tag("AepsKeyExchangeACK").log("Response_Failed : %s", response.code());
                    mKeyExchangeListener.onFailure("Key exchange ack failed!");

                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse> call, Throwable t) {

                AppLogger.tag("startAepsKeyExchange").log("Response_Failed : %s", t.getMessage());
                mKeyExchangeListener.onFailure("Key exchange ack failed!");

            }
        };
        ApiClient.getInstance().aepsKeyExchangeAck(apiResponseCallback, encrypteddata);
    }

    public void startAepsKeyExchange() {

        // The reply is decrypted with the private key read from TerminalParameters, so that key
        // has to pair with this public key.
        String publicKey = Tools.getRsaKeys();
        System.out.println("PUBLIC_KEY_: " + publicKey);

        ApiRequest apiRequest = new ApiRequest();
        apiRequest.publickey = publicKey;

        Callback<ApiResponse> apiResponseCallback = new Callback<ApiResponse>() {

            @Override
            public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {

                if (response.code() == 200) {

                    AppLogger.tag("startAepsKeyExchange").log("Response_Success : %s", response.code());

                    ApiResponse apiResponse = response.body();

                    // Only a non-empty encrypteddata counts as a key; an empty string goes to the
                    // failure branch.
                    if (!apiResponse.encrypteddata.isEmpty()) {

                        String EncryptKey = apiResponse.encrypteddata;
                        System.out.println(EncryptKey);

                        // The server returns the session secret encrypted with our RSA public key
                        String realKey = Tools.decryptRSA(EncryptKey, TerminalParameters.getInstance().getRSAPrivateKey());
                        // The secret is stored before the acknowledgement is sent, so it is in
                        // place by the time onSuccess fires.
                        TerminalParameters.getInstance().setSecretKey(realKey);
                        AEPSKeyExchangeAck(authorization);
                    } else {
                        mKeyExchangeListener.onFailure("Key exchange failed");
                    }

                } else if (response.code() == 422) {
                    AppLogger.tag("startAepsKeyExchange").log("Response_Failed 422: %s", response.code());
                    // A 422 reply carries its reason in the error body, which is passed on as the
                    // failure message; string concatenation turns a null result into the text
                    // null.
                    mKeyExchangeListener.onFailure("" + Utils.getErrorMessage(response.errorBody()));
                } else {
                    AppLogger.tag("startAepsKeyExchange").log("Response_Failed : %s", response.code());
                    mKeyExchangeListener.onFailure("Key exchange failed!");
                }

            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse> call, Throwable t) {

                AppLogger.tag("startAepsKeyExchange").log("Response_Failed : %s", t.getMessage());
                // The message comes from the throwable and reads null if it has none.
                mKeyExchangeListener.onFailure("" + t.getMessage());

            }
        };
        ApiClient.getInstance().aepsKeyExchange(apiRequest, apiResponseCallback, authorization);
    }
}
