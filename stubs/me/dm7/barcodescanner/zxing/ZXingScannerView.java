// Stand-in for me.dm7.barcodescanner:zxing (camera QR scanner view; library not served, no camera here).
// Shows an empty frame; what the camera is pointed at comes from the phone (scan): a QR picture, decoded
// with ZXing as the library does a camera frame, or the code's text; it reaches the screen through
// ResultHandler.handleResult.
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.File;

public class ZXingScannerView extends FrameLayout {

    public interface ResultHandler {
        void handleResult(Result result);
    }

    /** The view whose camera is running. */
    private static ZXingScannerView running;

    public ResultHandler resultHandler;

    public ZXingScannerView(Context context) {
        super(context);
    }

    public void setResultHandler(ResultHandler handler) {
        this.resultHandler = handler;
    }

    /** startCamera(). */
    public void b() {
        running = this;
    }

    /** stopCamera(). */
    public void c() {
        if (running == this) {
            running = null;
        }
    }

    /**
     * The running camera sees a QR picture (an image file) or a code with that text; false when no
     * camera runs. A picture without a readable code gives no result, as a camera frame does.
     */
    public static boolean scan(String seen) throws Exception {
        ZXingScannerView view = running;
        if (view == null || view.resultHandler == null) {
            return false;
        }
        Result result;
        if (new File(seen).isFile()) {
            BufferedImage image = javax.imageio.ImageIO.read(new File(seen));
            int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
            try {
                result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels))));
            } catch (com.google.zxing.NotFoundException e) {
                return true;
            }
        } else {
            result = new Result(seen, null, null, BarcodeFormat.QR_CODE);
        }
        view.resultHandler.handleResult(result);
        return true;
    }
}
