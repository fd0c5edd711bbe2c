/*
 * Shows a one-button message dialog. Pressing OK always dismisses it; when handleOnOk is set, the
 * flags choose what happens to the host activity. keyInjection takes priority over finishOnly.
 * With neither flag set, the login screen returns the message as a result and closes.
 */
package garteto;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fingpay.microatmsdk.MATMKeyInjectionScreen;
import com.fingpay.microatmsdk.MicroAtmLoginScreen;
import com.fingpay.microatmsdk.R;
import com.fingpay.microatmsdk.utils.Utils;

public final class PinMessageDialog extends Dialog {
    public TextView messageTextView;
    public final Activity activity;
    public final String message;
    public final boolean handleOnOk;
    public final boolean keyInjection;
    public final boolean finishOnly;

    public PinMessageDialog(Activity activity, String message, boolean handleOnOk, boolean keyInjection, boolean finishOnly) {
        super(activity, R.style.CustomAlertDialog);
        this.activity = activity;
        this.message = message;
        this.handleOnOk = handleOnOk;
        this.keyInjection = keyInjection;
        this.finishOnly = finishOnly;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 1 is Window.FEATURE_NO_TITLE and must be requested before setContentView.
        requestWindowFeature(1);
        setContentView(R.layout.fingpay_custom_dialog);
        this.messageTextView = (TextView) findViewById(R.id.tv_message_fingpay);
        this.messageTextView.setText(this.message);
        ((Button) findViewById(R.id.btn_ok_fingpay)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PinMessageDialog.this.dismiss();
                if (PinMessageDialog.this.handleOnOk) {
                    if (PinMessageDialog.this.keyInjection) {
                        // The cast throws ClassCastException unless the activity really is this
                        // screen; the null check only covers a null activity.
                        MATMKeyInjectionScreen keyInjectionScreen = (MATMKeyInjectionScreen) PinMessageDialog.this.activity;
                        if (keyInjectionScreen != null) {
                            keyInjectionScreen.onMessageConfirmed(PinMessageDialog.this.message);
                        }
                    } else if (PinMessageDialog.this.finishOnly) {
                        PinMessageDialog.this.activity.finish();
                    } else {
                        MicroAtmLoginScreen microAtmLoginScreen = (MicroAtmLoginScreen) PinMessageDialog.this.activity;
                        if (microAtmLoginScreen != null) {
                            String str = PinMessageDialog.this.message;
                            Utils.getConstants();
                            Intent intent = new Intent();
                            // TRANS_STATUS is always false here, while the result code below still
                            // depends on Utils.isSuccess(message).
                            intent.putExtra("TRANS_STATUS", false);
                            Utils.getConstants();
                            intent.putExtra("MESSAGE", str);
                            Utils.getConstants();
                            intent.putExtra("TXN_ID", microAtmLoginScreen.txnId);
                            Utils.getConstants();
                            if (Utils.isSuccess(str)) {
                                // -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED.
                                microAtmLoginScreen.setResult(-1, intent);
                            } else {
                                microAtmLoginScreen.setResult(0, intent);
                            }
                            microAtmLoginScreen.finish();
                        }
                    }
                }
            }
        });
    }
}
