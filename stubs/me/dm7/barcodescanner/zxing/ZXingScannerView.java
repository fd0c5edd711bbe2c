// Stand-in for me.dm7.barcodescanner:zxing (camera QR scanner view; library not served, no camera here).
// Shows an empty frame; a decoded code reaches the screen through ResultHandler.handleResult.
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.zxing.Result;

public class ZXingScannerView extends FrameLayout {

    public interface ResultHandler {
        void handleResult(Result result);
    }

    public ResultHandler resultHandler;

    public ZXingScannerView(Context context) {
        super(context);
    }

    public void setResultHandler(ResultHandler handler) {
        this.resultHandler = handler;
    }

    /** startCamera(): no camera in this build. */
    public void b() {
    }

    /** stopCamera(). */
    public void c() {
    }
}
