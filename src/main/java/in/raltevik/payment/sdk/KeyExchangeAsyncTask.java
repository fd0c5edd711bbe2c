/*
 * Starts the key exchange from getTmk on an AsyncTask worker; results reach the listener through
 * the exchange's callbacks, not through a task result.
 */
package in.raltevik.payment.sdk;

import android.os.AsyncTask;

class KeyExchangeAsyncTask extends AsyncTask<Void, Void, Void> {
    KeyExchangeListener mKeyExchangeListener;
    String authorization;

    @Override
    public final Void doInBackground(Void... voids) {
        try
        {
            new KeyExchange(authorization, mKeyExchangeListener).getTmk();
        }catch (Exception e){
            // Catches only exceptions thrown while starting the chain; the message passed on may
            // be null.
            mKeyExchangeListener.onFailure(e.getMessage());
        }

        return null;
    }

    public KeyExchangeAsyncTask(String authorization, KeyExchangeListener mKeyExchangeListener)
    {
        this.mKeyExchangeListener = mKeyExchangeListener;
        this.authorization = authorization;
    }
}
