/*
 * Scans a code with a full-screen ZXingScannerView and hands its decoded text back to the calling
 * activity in the "chl" extra, then closes. The view is built in onCreate, this activity is
 * registered again as its result handler on each onResume before b() is called, and onPause calls
 * c().
 */
package com.ixdenia.cyvelia;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class QrScanner extends AppCompatActivity implements ZXingScannerView.ResultHandler
{
    public ZXingScannerView scannerView;
    
    public QrScanner() {
        super();
    }
    
    @Override
    public final void handleResult(final Result result) {
        final Intent intent = new Intent();
        intent.putExtra("chl", result.getText());
        // -1 is Activity.RESULT_OK, so the caller receives a success result together with the
        // scanned text.
        this.setResult(-1, intent);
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
