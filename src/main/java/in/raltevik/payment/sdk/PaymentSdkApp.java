/*
 * Sets a Picasso instance built on this application as the global singleton at startup, printing
 * and ignoring any exception thrown.
 */
package in.raltevik.payment.sdk;

import android.app.Application;

import com.squareup.picasso.Picasso;

public class PaymentSdkApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
