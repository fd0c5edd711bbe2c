package com.google.android.material.search;

import android.app.AlertDialog;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import com.service.finopayment.Hostnew;

import app.ui.finopayment.SettingsOpenClickListener;

import java.util.Map;

/**
 * R8-merged lambda class (not the material library's): a callback that the host activity hands
 * out, told apart by kind. Kind 2 is Hostnew's location permission result: with every permission
 * granted it starts the ATM flow on the partner host from the extras MatmActivity sent; otherwise
 * it asks the user to allow them in the app's settings (the settings return comes back as 104).
 */
public final class a_2 implements ActivityResultCallback<Map<String, Boolean>> {
    public final Object owner;
    public final int kind;

    public a_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Map<String, Boolean> result) {
        if (kind != 2) {
            return;
        }
        Hostnew host = (Hostnew) owner;
        boolean granted = !result.isEmpty();
        for (Boolean value : result.values()) {
            if (value == null || !value) {
                granted = false;
            }
        }
        if (!granted) {
            new AlertDialog.Builder(host)
                    .setMessage("Location permission is needed for this transaction")
                    .setCancelable(false)
                    .setPositiveButton("Settings", new SettingsOpenClickListener(host))
                    .show();
            return;
        }
        Intent intent = host.getIntent();
        host.merchantId = value(intent, "merchantCode");
        host.clientId = value(intent, "partnerId");
        host.encryptionKey = value(intent, "apiKey");
        host.setProgressVisible(true);
        Hostnew.dispatchAtmTransaction(host, host.merchantId, value(intent, "subMerchantId"),
                value(intent, "transactionType"), value(intent, "remarks"), value(intent, "amount"),
                value(intent, "referenceNumber"), String.valueOf(System.currentTimeMillis()),
                host.encryptionKey, host.clientId, value(intent, "mobileNumber"));
    }

    private static String value(Intent intent, String key) {
        String text = intent.getStringExtra(key);
        return text == null ? "" : text;
    }
}
