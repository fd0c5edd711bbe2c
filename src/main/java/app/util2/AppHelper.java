/*
 * Collects static helpers that use none of the instance fields. Each send method builds a frame in
 * a 2048-byte buffer that begins with 0x02 and ends with 0x03, passes the frame and its length to
 * CommonUtils.exchangeFrame, and logs any exception through logException instead of throwing it.
 * postJson writes a JSON body over HttpURLConnection and then calls readResponse, which hands
 * either the decoded reply or an error message to the same listener. Other helpers wrap Trace
 * sections, keep a shadow drawable's parent elevation in step with the view tree, and escape byte
 * strings.
 */
package app.util2;

import android.graphics.drawable.Drawable;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;


import app.listeners.CommonUtils;

import codec.HexUtils;

import com.google.android.gms.internal.cast.o4_2;
import com.google.android.gms.internal.cast.TerminalFrameBytes;
import com.google.android.gms.internal.firebase_auth_api.ci_2;
import com.google.android.gms.internal.firebase_auth_api.th_2;
import com.google.android.gms.internal.firebase_auth_api.uh_2;
import com.google.android.gms.internal.firebase_auth_api.vh_2;
import com.google.android.gms.internal.firebase_auth_api.xh_2;
import com.google.android.gms.internal.firebase_auth_api.zzacc;
import com.google.android.gms.internal.firebase_auth_api.zzvg;
import com.google.android.gms.internal.measurement.va_2;
import com.google.android.gms.measurement.internal.d_2;
import com.google.android.gms.measurement.internal.p1_2;
import com.google.android.gms.measurement.internal.r1_2;

import graphics.CancelClickListener2;
import graphics.CollapseAnimation;
import graphics.ExpandAnimation;



import prefs.PrefsHelper;

import support.CacheHelper;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.List;

import org.json.JSONException;
import com.google.android.gms.common.internal.Preconditions;
import androidx.core.view.ViewCompat;

@SuppressWarnings("all")
public final class AppHelper implements Callback, o4_2, d_2, p1_2 {



    /**
     * These three instances are created eagerly and are separate objects from the one that
     * getInstance creates.
     */
    public static final AppHelper defaultInstance = new AppHelper();
    public static final AppHelper alternateInstance = new AppHelper();
    public static final AppHelper thirdInstance = new AppHelper();

    /**
     * getInstance sets this lazily; because the field is public and non-final, any assignment to
     * it changes what later getInstance calls return.
     */
    public static AppHelper instance;


    /**
     * Synchronized so that two threads making the first call at the same time cannot each create
     * an instance; a null field is filled, otherwise the existing object is returned.
     */
    public static synchronized AppHelper getInstance() {
        if (instance == null) {
            instance = new AppHelper();
        }
        return instance;
    }

    /**
     * The sent length 6 + l = 7 covers indices 0 through 6, so the end marker at index 6 is the
     * last byte sent; the reply in rBuffer is never read.
     */
    public static void sendReset() {
        try {
            int l = 1;
            byte[] buffer = new byte[2048];
            byte[] rBuffer = new byte[2048];
            // 0x02 starts the frame, 0x03 ends it
            buffer[0] = 0x02;
            TerminalFrameBytes.putCommand(Byte.parseByte("9"), buffer);
            TerminalFrameBytes.putShort(l, 3, buffer);
            buffer[6] = (byte) 0x03;

            CommonUtils.exchangeFrame(6 + l, buffer, rBuffer);

        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Only the low 8 bits of _setting are stored, in byte 5, so 0x132 is sent as 0x32; the 8-byte
     * frame ends with the marker at index 7.
     */
    public static void sendSetting(int _setting) {
        try {
            byte[] buffer = new byte[2048];
            byte[] rBuffer = new byte[2048];
            buffer[0] = 0x02;
            TerminalFrameBytes.putCommand(0x32, buffer);
            buffer[5] = (byte) _setting;
            TerminalFrameBytes.putShort(1, 4, buffer);
            buffer[7] = (byte) 0x03;
            int readLength = CommonUtils.exchangeFrame(8, buffer, rBuffer);
            // A slice of the reply reaches resultCode only when exchangeFrame returns a positive
            // count, so an empty or failed read skips it.
            if (readLength > 0) {
                byte[] answ = CommonUtils.copyRange(rBuffer, 5, 4);
                TerminalFrameBytes.resultCode(answ);
            }

        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Uses the same 8-byte layout as sendSetting, with a fixed 0x0f at index 5 in place of a
     * caller value.
     */
    public static void sendStatusRequest() {
        try {
            byte[] buffer = new byte[2048];
            byte[] rBuffer = new byte[2048];
            buffer[0] = 0x02;
            TerminalFrameBytes.putCommand(0x64, buffer);
            buffer[5] = (byte) 0x0f;
            TerminalFrameBytes.putShort(1, 4, buffer);
            buffer[7] = (byte) 0x03;
            int readLength = CommonUtils.exchangeFrame(8, buffer, rBuffer);
            if (readLength > 0) {
                byte[] answ = CommonUtils.copyRange(rBuffer, 5, 4);
                TerminalFrameBytes.resultCode(answ);
            }

        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * The text is encoded as UTF-8 and copied from index 15, after its byte count at index 13, and
     * a trailer follows it. For a two-byte text, byte 8 lands at 17, putField starts at 18, the
     * end marker goes to 19 and 20 bytes are sent. The text and trailer must fit in 2048 bytes; a
     * longer text throws inside the try and is only logged.
     */
    public static void sendMessage(int fieldID, String cmd) {
        try {
            byte[] buffer = new byte[2048];
            byte[] rBuffer = new byte[2048];
            buffer[0] = 0x02;
            TerminalFrameBytes.putCommand(14, buffer);
            int fieldLength = 5;

            TerminalFrameBytes.putInt(fieldID, fieldLength, buffer);

            int offset = 0;
            offset = offset & 0xff;

            fieldLength = 9;
            TerminalFrameBytes.putInt(offset, fieldLength, buffer);

            byte[] btvals = null;
            String leftTag = HexUtils.leftTag;
            try {
                btvals = cmd
                        .getBytes("UTF-8");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            fieldLength = 13;
            TerminalFrameBytes.putShort(fieldLength, btvals.length, buffer);
            System.arraycopy(btvals, 0, buffer, 15, btvals.length);

            // the message text is followed by a trailer field and the end marker
            fieldLength = 15 + btvals.length;
            buffer[fieldLength] = (byte) 8;
            // Each pre-increment steps past the byte just written, so fieldLength ends on the
            // marker's index and the length sent is one more than that.
            PrefsHelper.putField(++fieldLength, -1, 2, 1, 1, buffer);
            buffer[++fieldLength] = (byte) 0x03;
            CommonUtils.exchangeFrame(fieldLength + 1, buffer, rBuffer);
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Mode 1 alone gives ExpandAnimation; 0 and every other value give CollapseAnimation.
     */
    public static Object selectStrategy(int _addMode) {

        switch (_addMode) {
            case 0:
                return new CollapseAnimation();
            case 1:
                return new ExpandAnimation();
            default:
                return new CollapseAnimation();
        }
    }

    /**
     * Always returns null and ignores both arguments.
     */
    @Override
    public String e(String str, String launchActivity) {
        return null;
    }

    @Override
    public Object zza() {
        List list = r1_2.a;
        return va_2.b.zza().b();
    }

    /**
     * Trace.beginSection exists from API level 18, so on older versions this and endTrace do
     * nothing. Each call must be paired with an endTrace on the same thread.
     */
    public static void beginTrace(String str) {
        if (CacheHelper.sdkVersion >= 18) {
            Trace.beginSection(str);
        }
    }

    /**
     * Empty body, so calling it has no effect.
     */
    @Override
    public void a() {
    }

    public static void endTrace() {
        if (CacheHelper.sdkVersion >= 18) {
            Trace.endSection();
        }
    }

    /**
     * Only a background that is a CancelClickListener2 receives the elevation; any other
     * background, including null, is skipped because instanceof is false for null.
     */
    public static void setElevation(View paramView, float paramFloat) {
        Drawable localDrawable = paramView.getBackground();

        if ((localDrawable instanceof CancelClickListener2))
            ((CancelClickListener2) localDrawable).setElevation(paramFloat);
    }

    /**
     * Applies the same instanceof filter as setElevation before recomputing the parent elevation.
     */
    public static void refreshShadow(View paramView) {
        Drawable localDrawable = paramView.getBackground();
        if ((localDrawable instanceof CancelClickListener2))
            updateShadowOffset(paramView, (CancelClickListener2) localDrawable);
    }

    /**
     * Does nothing unless the config's overlay is present and enabled. It walks getParent while
     * the parent is a View, so the first non-View parent ends the loop; parents at 4 and 2 give 6.
     * updateElevation runs only when that sum differs from the stored value, so repeat calls on an
     * unchanged tree cost only the walk.
     */
    public static void updateShadowOffset(View paramView,
                                          CancelClickListener2 paramShadowDrawable) {
        CancelClickListener2.Config sProp = paramShadowDrawable.config;
        boolean bObeyTransformation = (sProp.overlay != null) && (sProp.overlay.enabled);
        if (!bObeyTransformation) {
            return;
        }
        // sum the elevations of all parent views
        float sumElevation = 0f;
        ViewParent pView = paramView.getParent();
        while (pView instanceof View) {
            sumElevation += ViewCompat.getElevation((View) pView);
            pView = pView.getParent();
        }
        if (sProp.parentElevation != sumElevation) {
            sProp.parentElevation = sumElevation;
            paramShadowDrawable.updateElevation();
        }
    }


    /**
     * Prints the full stack trace, with any causes, into a string so it goes out in a single Log.e
     * call tagged "AppHelper".
     */
    public static void logException(Exception e) {
        StringWriter errors = new StringWriter();
        e.printStackTrace(new PrintWriter(errors));
        Log.e("AppHelper", errors.toString());
    }

    /**
     * Escapes a byte string, using C-style escapes for quotes, backslashes and
     * control characters and octal escapes for other non-printable bytes.
     */
    public static String escapeString(final zzacc input) {
        final int size = input.zzd();

        final StringBuilder builder = new StringBuilder(size);
        for (int i = 0; i < input.zzd(); i++) {
            final int ch = input.zza(i);
            switch (ch) {
                case '\'':
                    builder.append("\\\'");
                    break;

                case '\"':
                    builder.append("\\\"");
                    break;

                case '\\':
                    builder.append("\\\\");
                    break;

                case '\b':
                    builder.append("\\b");
                    break;

                case '\f':
                    builder.append("\\f");
                    break;

                case '\n':
                    builder.append("\\n");
                    break;

                case '\r':
                    builder.append("\\r");
                    break;

                case '\t':
                    builder.append("\\t");
                    break;

                case 0x0B:
                    builder.append("\\v");
                    break;

                case 0x07:
                    builder.append("\\a");
                    break;

                default:
                    // Other bytes outside printable ASCII 0x20–0x7e become a backslash and three
                    // octal digits taken from bits 7–6, 5–3 and 2–0; 1 gives \001 and 127 gives
                    // \177. The top digit is masked to 0–3, so only the low 8 bits appear.
                    if (ch < 0x20 || ch > 0x7e) {
                        builder.append('\\');
                        builder.append((char) ('0' + ((ch >>> 6) & 3)));
                        builder.append((char) ('0' + ((ch >>> 3) & 7)));
                        builder.append((char) ('0' + (ch & 7)));
                        break;
                    }

                    // Printable ASCII other than quotes and the backslash is appended unchanged.
                    builder.append((char) ch);
            }
        }
        return builder.toString();
    }

    /**
     * Streaming mode fixes the body length before the connection is made, so exactly size bytes
     * must be written, and the single write does this. getDataCallback receives the connection
     * after the length, content type and timeout are set, and before the body stream opens.
     */
    public static void postJson(String urlStr, uh_2 jsonObject, ci_2 listener, Class cl, xh_2 getDataCallback) {
        HttpURLConnection httpcon = null;
        try {
            Preconditions.checkNotNull(jsonObject);
            httpcon = (HttpURLConnection) new URL(urlStr).openConnection();
            httpcon.setDoOutput(true);
            // The body uses the platform default charset, while readResponse decodes the reply as
            // UTF-8.
            byte[] jsonByte = jsonObject.zza().getBytes(Charset.defaultCharset());

            int size = jsonByte.length;
            httpcon.setFixedLengthStreamingMode(size);
            httpcon.setRequestProperty("Content-Type", "application/json");
            // A connect timeout of 60000 ms (60 s); no read timeout is set here.
            httpcon.setConnectTimeout(60000);
            getDataCallback.a(httpcon);

            try (OutputStream os = new BufferedOutputStream(httpcon.getOutputStream(), size)) {
                os.write(jsonByte, 0, size);
            }
            readResponse(httpcon, listener, cl);
        } catch (SocketTimeoutException ex) {
            listener.zza("TIMEOUT");
        } catch (UnknownHostException ex) {
            listener.zza("<<Network Error>>");
        } catch (IOException | JSONException | NullPointerException e) {
            String errorMessage = e.getMessage();
            listener.zza(errorMessage);
        } finally {
            if (httpcon != null) {
                httpcon.disconnect();
            }
        }
    }

    /**
     * Statuses 200–299 read the input stream and any other status reads the error stream. Lines
     * are joined without separators, so a multi-line body becomes a single string. On success the
     * text goes through th_2.a with cl, is cast to vh_2 and passed to listener.b; otherwise it
     * goes through th_2.a with String.class to listener.zza.
     */
    public static void readResponse(HttpURLConnection httpcon, ci_2 listener, Class cl) {
        String result;
        try {
            StringBuilder response = new StringBuilder();
            String respL;
            int status = httpcon.getResponseCode();
            boolean isSuccessful = status >= 200 && status < 300;

            InputStream is = isSuccessful ? httpcon.getInputStream() : httpcon.getErrorStream();

            try (BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"))) {
                while ((respL = br.readLine()) != null) {
                    response.append(respL);
                }
            }

            result = response.toString();
            if (!isSuccessful) {
                listener.zza((String) th_2.a(result, String.class));
            } else {
                vh_2 resObj = (vh_2) th_2.a(result, cl);
                listener.b(resObj);

            }

        } catch (SocketTimeoutException ex) {
            listener.zza("TIMEOUT");
        } catch (IOException | zzvg e) {
            listener.zza(e.getMessage());
        } finally {
            httpcon.disconnect();
        }
    }
}
