/*
 * Starts the key exchange from an AsyncTask background thread. An exception thrown while starting
 * the exchange is reported to the listener with its message. Later results reach the listener as
 * the exchange itself reports them.
 */
package in.raltevik.payment.sdk.aeps;

import android.os.AsyncTask;

import in.raltevik.payment.sdk.KeyExchangeListener;

public class AepsKeyExchangeAsyncTask extends AsyncTask<Void, Void, Void> {

    KeyExchangeListener mKeyExchangeListener;
    String authorization;

    public AepsKeyExchangeAsyncTask(String authorization, KeyExchangeListener mKeyExchangeListener) {
        this.mKeyExchangeListener = mKeyExchangeListener;
        this.authorization = authorization;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        try {
            new AepsKeyExchange(authorization, mKeyExchangeListener).startAepsKeyExchange();
        } catch (Exception e) {
            mKeyExchangeListener.onFailure(e.getMessage());
        }
        return null;
    }
}
