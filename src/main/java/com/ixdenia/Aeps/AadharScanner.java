package com.ixdenia.Aeps;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Scans the QR code printed on an Aadhaar letter or card and returns the Aadhaar number under
 * the "aadhaar_result" extra (callers start it with request code 1001).
 */
public class AadharScanner extends AppCompatActivity implements ZXingScannerView.ResultHandler
{
    public ZXingScannerView scannerView;

    @Override
    public final void handleResult(final Result result) {
        String text = result.getText() == null ? "" : result.getText();
        // The printed-letter QR is XML with a uid attribute; a plain 12-digit code is taken as is.
        String aadhaar = "";
        Matcher uid = Pattern.compile("uid=\"([0-9]{12})\"").matcher(text);
        if (uid.find()) {
            aadhaar = uid.group(1);
        } else if (text.trim().matches("[0-9]{12}")) {
            aadhaar = text.trim();
        }
        final Intent intent = new Intent();
        intent.putExtra("aadhaar_result", aadhaar);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.scannerView = new ZXingScannerView(this);
        this.setContentView(this.scannerView);
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.scannerView.c();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.scannerView.setResultHandler(this);
        this.scannerView.b();
    }
}
