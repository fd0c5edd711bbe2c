/*
 * Acts as a pass-through launcher: on creation it stores a fresh random int in
 * RaltevikPaymentConstants.APP_TOKEN, starts PaymentActivity and finishes itself.
 */
package in.raltevik.payment.sdk;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.security.SecureRandom;

public class AppLaunchActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The token can be any int, including negative values and zero.
            RaltevikPaymentConstants.APP_TOKEN = new SecureRandom().nextInt();
            Intent appLaunchIntent = new Intent(this, PaymentActivity.class);
            startActivity(appLaunchIntent);
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
