/*
 * Sends HTTP requests for the SDK and carries a stored token and session id from one request to
 * the next through PrefsStore. Each method adds headers from the stored TOKEN and SESSION_ID
 * values plus device, timestamp and SDK details. The two POST methods also encrypt the JSON body
 * under a fresh AES key and send the wrapped key and a digest as headers. On HTTP 200,
 * postEncrypted and fetchStream save any new token and JSESSIONID cookie and return the open
 * response stream, while postTransaction parses the reply into a MicroAtmTransactionResponse
 * before it disconnects. On other statuses each method sets the shared DialogCallback.message and
 * returns null, and on exceptions it throws ApiException with a string resource text.
 */
package garteto;

import android.content.Context;

import com.fingpay.microatmsdk.R;
import com.fingpay.microatmsdk.data.MicroAtmTransactionResponse;
import com.fingpay.microatmsdk.utils.Utils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.Security;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeoutException;

import javax.crypto.KeyGenerator;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import crypto.HashUtil;
import app.crop.DialogCallback;
import com.google.gson.Gson;

public final class ApiConnector {

    static {
        // Runs once when the class is initialized; the instance is discarded, so the only effect
        // is loading and constructing Gson.
        new Gson();
    }

    /**
     * Posts clearText in encrypted form, or an empty body when clearText is empty, and on HTTP 200
     * returns the response stream for the caller to read. Any other status sets
     * DialogCallback.message and returns null. Every exception becomes an ApiException:
     * device_connectivity for an unknown host and network_error otherwise.
     */
    public static InputStream postEncrypted(Context context, String urlString, String clearText, String IMEI,String superMerchantId) throws ApiException {
        Utils.debugLog();
        Utils.debugLog();

        HttpURLConnection connection = null;
        try {
            // Stays empty when clearText is empty, so the request then has a zero-length body and
            // no hash or eskey headers.
            String inputText = "";
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();

            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");

            // A new PrefsStore is built on each call; its PrefsAccess reads and writes the TOKEN
            // and SESSION_ID rows used below.
            PrefsStore prefsStore = new PrefsStore(context);
            PrefsStore.PrefsAccess storage = prefsStore.prefs;
            if (Utils.isNotEmpty(clearText)) {
                byte[] dummyHash = null;
                int keySize = CryptoUtil.keySize;
                // A new 128-bit AES key is made for every request, and it leaves this method only
                // in wrapped form as the eskey header.
                KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
                keyGenerator.init(128);
                byte[] key = keyGenerator.generateKey().getEncoded();

                // The body sent is the encrypted text of the plaintext's default-charset bytes,
                // not the JSON itself, even though Content-Type says application/json.
                inputText = CryptoUtil.encryptPayload(key, clearText.getBytes());
                byte[] input = clearText.getBytes();
                Security.addProvider(new BouncyCastleProvider());

                try {
                    // The SHA-256 digest covers the plaintext bytes, not the encrypted text, and
                    // it goes through HashUtil.hash before it becomes the hash header.
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    digest.reset();
                    dummyHash = digest.digest(input);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                byte[] encryptedHash = HashUtil.hash(dummyHash);

                String encyptedwrappedKey = CryptoUtil.wrapKey(key, context);
                // new String uses the platform default charset to turn the hashed bytes into a
                // header value.
                connection.setRequestProperty("hash", new String(encryptedHash));
                connection.setRequestProperty("eskey", encyptedwrappedKey);
            }

            // Local time, day first, 24-hour clock with seconds.
            connection.setRequestProperty("trnTimestamp", Utils.formatDate(new Date(), "dd/MM/yyyy HH:mm:ss"));
            connection.setRequestProperty("deviceMac", Utils.getDeviceMac(context));
            Utils.debugLog();
            if (Utils.isNotEmpty(IMEI)) {
                connection.setRequestProperty("deviceIMEI", IMEI);
            }

            // The session id saved from an earlier 200 response is sent back as a plain JSESSIONID
            // header, not inside a Cookie header.
            final String sessionId = storage.getValue("SESSION_ID");

            if (Utils.isNotEmpty(sessionId)) {

                connection.setRequestProperty("JSESSIONID", sessionId);
            }

            // getValue returns an empty string when no token was saved, and in that case the
            // header is left out.
            String token = storage.getValue("TOKEN");

            if (Utils.isNotEmpty(token)) {
                Utils.debugLog();
                connection.setRequestProperty("token", token);
            } 
            String sdkVersionCode = Utils.getSdkVersionCode();
            if(Utils.isNotEmpty(sdkVersionCode)) {
                connection.setRequestProperty("sdKVersionCode", sdkVersionCode);
            }

            connection.setRequestProperty("sdkType", "Android-SDK");

            String sdkVerison= Utils.getSdkVersion();
            if(Utils.isNotEmpty(sdkVerison)){
                connection.setRequestProperty("sdkVersion", sdkVerison);
            }
            connection.setRequestProperty("appName",context.getString(R.string.app_name));

            // Set without the emptiness check that the optional headers above get.
            connection.setRequestProperty("superMerchantId",superMerchantId);

            connection.setDoInput(true);
            connection.setDoOutput(true);

            byte[] bytes = inputText.getBytes("UTF-8");

            // Opening the output stream commits the request headers, so every setRequestProperty
            // call must come before this line.
            OutputStream os = connection.getOutputStream();

            os.write(bytes);
            os.close();

            int responseCode = connection.getResponseCode();
            Utils.debugLog();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // A token header on a 200 response replaces the stored TOKEN; when the header is
                // absent, the old value is kept.
                final String token_new = connection.getHeaderField("token");
                if (Utils.isNotEmpty(token_new)) {
                    storage.putValue("TOKEN", token_new);
                    Utils.debugLog();

                }
                // For "JSESSIONID=abc123; Path=/; HttpOnly", the part before the first ';' with
                // the prefix removed is "abc123", and that is stored as SESSION_ID. The JSESSIONID
                // cookie is picked from among all Set-Cookie headers.
                final String ssessionId = sessionCookie(connection);

                if (Utils.isNotEmpty(ssessionId)) {

                    final String[] JSESSIONID = ssessionId.split(";");
                    // If no JSESSIONID cookie exists but another one does, such as "lang=en;
                    // Path=/", the stored value becomes "lang=en", because the replace finds
                    // nothing to strip.
                    final String sessionId_new = JSESSIONID[0].replace("JSESSIONID=", "");
                    storage.putValue("SESSION_ID", sessionId_new);
                    Utils.debugLog();

                }

                // The connection stays open here because the caller reads from the returned
                // stream.
                return connection.getInputStream();
            } else if (responseCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                // Error statuses only set the shared message. Callers detect the failure from the
                // null return and find the text in DialogCallback.message.
                DialogCallback.message = context.getString(R.string.bad_req);
            } else if (responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                DialogCallback.message = context.getString(R.string.internal_error);
            } else {
                DialogCallback.message = context.getString(R.string.server_issue);
            }

            connection.disconnect();
            return null;

        } catch (UnknownHostException uex) {

            uex.printStackTrace();
            DialogCallback.message = context.getString(R.string.network_error);
            // The exception carries device_connectivity while the shared message holds
            // network_error, so the two texts differ for this case.
            throw new ApiException(context.getString(R.string.device_connectivity), "");

        } catch (Exception e) {

            e.printStackTrace();
            DialogCallback.message = context.getString(R.string.network_error);
            throw new ApiException(context.getString(R.string.network_error), "");
        }
    }

    /**
     * Encrypts body in the same way as postEncrypted, posts it, and on HTTP 200 parses the reply
     * with Utils.parseResponse. Unlike the other two methods, it never saves a returned token or
     * session cookie. It disconnects in finally on every path, so the reply is fully read before
     * the method returns.
     */
    public static Object postTransaction(
            String servicePath,
            String body,
            Context context,
            String IMEI,
            String superMerchantId) throws ApiException {

        Utils.debugLog();
        Utils.debugLog();
        HttpURLConnection connection = null;
        try {
            URL url = new URL(servicePath);
            connection = (HttpURLConnection) url.openConnection();
            // Connecting gives up after 5 seconds, but reading may wait up to 100 seconds for the
            // transaction reply. Either limit raises SocketTimeoutException, which is caught below
            // as a timeout.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(100000);

            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");

            byte[] dummyHash = null;
            int keySize = CryptoUtil.keySize;
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(128);
            byte[] key = keyGenerator.generateKey().getEncoded();

            // A null body throws here, and the generic handler reports it as network_error.
            String inputText = CryptoUtil.encryptPayload(key, body.getBytes());
            String encyptedwrappedKey = CryptoUtil.wrapKey(key, context);
            byte[] input = body.getBytes();
            Security.addProvider(new BouncyCastleProvider());
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                digest.reset();
                dummyHash = digest.digest(input);
            } catch (Exception e) {
                e.printStackTrace();
            }

            byte[] encryptedHash = HashUtil.hash(dummyHash);

            connection.setRequestProperty("eskey", encyptedwrappedKey);

            connection.setRequestProperty("hash", new String(encryptedHash));
            connection.setRequestProperty("trnTimestamp", Utils.formatDate(new Date(), "dd/MM/yyyy HH:mm:ss"));
            connection.setRequestProperty("deviceMac", Utils.getDeviceMac(context));

            PrefsStore prefsStore = new PrefsStore(context);
            PrefsStore.PrefsAccess storage = prefsStore.prefs;

            if (Utils.isNotEmpty(IMEI)) {
                connection.setRequestProperty("deviceIMEI", IMEI);
            }
            String sessionId = storage.getValue("SESSION_ID");
            if (Utils.isNotEmpty(sessionId)) {
                connection.setRequestProperty("JSESSIONID", sessionId);
                Utils.debugLog();
            }
            String token = storage.getValue("TOKEN");
            if (Utils.isNotEmpty(token)) {
                connection.setRequestProperty("token", token);
                Utils.debugLog();
            }
            String sdkVersionCode = Utils.getSdkVersionCode();
            if(Utils.isNotEmpty(sdkVersionCode)) {
                connection.setRequestProperty("sdKVersionCode", sdkVersionCode);

            }

            connection.setRequestProperty("sdkType", "Android-SDK");

            String sdkVerison= Utils.getSdkVersion();
            if(Utils.isNotEmpty(sdkVerison)){
                connection.setRequestProperty("sdkVersion", sdkVerison);
            }

            connection.setRequestProperty("appName",context.getString(R.string.app_name));
            connection.setRequestProperty("superMerchantId",superMerchantId);


            connection.setDoInput(true);
            connection.setDoOutput(true);
            byte[] bytes = inputText.getBytes("UTF-8");
            androidx.appcompat.widget.TextSteps.logRequestSize(bytes);
            Utils.debugLog();
            connection.getConnectTimeout();
            Utils.debugLog();
            OutputStream os = connection.getOutputStream();

            os.write(bytes);
            os.close();

            Utils.debugLog();

            int responseCode = connection.getResponseCode();

            Utils.debugLog();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // Parsing happens inside the try, so the stream is consumed before finally
                // disconnects the connection.
                return Utils.parseResponse(connection.getInputStream(), MicroAtmTransactionResponse.class, context);

            } else if (responseCode == HttpURLConnection.HTTP_BAD_REQUEST) {

                DialogCallback.message = context.getString(R.string.bad_req);

            } else if (responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                DialogCallback.message = context.getString(R.string.internal_error);
            } else if (responseCode == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                DialogCallback.message = context.getString(R.string.timeout);
            } else {
                DialogCallback.message = context.getString(R.string.server_issue);
            }

            // A non-200 response returns null with DialogCallback.message set, and finally still
            // disconnects.
            return null;
        } catch (SocketTimeoutException exception) {
            Utils.onRequestFailed();
            DialogCallback.message = context.getString(R.string.timeout);
            throw new ApiException(DialogCallback.message, "");
        } catch (UnknownHostException uex) {
            Utils.onRequestFailed();

            throw new ApiException(context.getString(R.string.device_connectivity), "");
        } catch (TimeoutException exception) {
            Utils.onRequestFailed();
            DialogCallback.message = context.getString(R.string.timeout);
            throw new ApiException(DialogCallback.message, "");
        } catch (Exception ex) {
            Utils.onRequestFailed();
            DialogCallback.message = context.getString(R.string.network_error);
            throw new ApiException(context.getString(R.string.network_error), "");
        } finally {
            // connection is null only if creating the URL or opening the connection failed.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Sends a request with the default GET method and no body. It carries the same stored session
     * and SDK headers but no encryption, hash or deviceMac. On 200 it saves any new token and
     * session cookie and returns the open stream. The method declares no checked exceptions, yet
     * the ApiException from the handlers still reaches callers through sneakyThrow.
     */
    public static InputStream fetchStream(
            String servicePath,
            Context context,
            String IMEI,
            String superMerchantId
    ) {
        try {
            Utils.debugLog();

            HttpURLConnection connection = null;
            try {
                URL url = new URL(servicePath);
                connection = (HttpURLConnection) url.openConnection();

                PrefsStore dataStore = new PrefsStore(context);
                PrefsStore.PrefsAccess storage = dataStore.prefs;

                if (Utils.isNotEmpty(IMEI)) {
                    connection.setRequestProperty("deviceIMEI", IMEI);
                }
                String sessionId = storage.getValue("SESSION_ID");
                if (Utils.isNotEmpty(sessionId)) {
                    connection.setRequestProperty("JSESSIONID", sessionId);
                }
                String token = storage.getValue("TOKEN");
                if (Utils.isNotEmpty(token)) {
                    connection.setRequestProperty("token", token);
                }

                connection.setRequestProperty("trnTimestamp", Utils.formatDate(new Date(), "dd/MM/yyyy HH:mm:ss"));
                Utils.debugLog();

                String sdkVersionCode = Utils.getSdkVersionCode();
                if (Utils.isNotEmpty(sdkVersionCode)) {
                    connection.setRequestProperty("sdKVersionCode", sdkVersionCode);
                    Utils.debugLog();
                }

                connection.setRequestProperty("sdkType", "Android-SDK");

                String sdkVerison = Utils.getSdkVersion();
                if (Utils.isNotEmpty(sdkVerison)) {
                    connection.setRequestProperty("sdkVersion", sdkVerison);
                }
                connection.setRequestProperty("appName", context.getString(R.string.app_name));

                connection.setRequestProperty("superMerchantId",superMerchantId);

                // With no body to write, this call is what sends the request.
                int responseCode = connection.getResponseCode();
                Utils.debugLog();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    final String token_new = connection.getHeaderField("token");
                    if (Utils.isNotEmpty(token_new)) {
                        storage.putValue("TOKEN", token_new);
                        Utils.debugLog();
                    }

                    final String ssessionId = sessionCookie(connection);

                    if (Utils.isNotEmpty(ssessionId)) {

                        final String[] JSESSIONID = ssessionId.split(";");
                        final String sessionId_new = JSESSIONID[0].replace("JSESSIONID=", "");
                        storage.putValue("SESSION_ID", sessionId_new);
                        Utils.debugLog();
                    }

                    return connection.getInputStream();

                } else if (responseCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                    DialogCallback.message = context.getString(R.string.bad_req);
                } else if (responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    DialogCallback.message = context.getString(R.string.internal_error);
                } else {
                    DialogCallback.message = context.getString(R.string.server_issue);
                }
                connection.disconnect();
                return null;
            } catch (UnknownHostException uex) {

                DialogCallback.message = context.getString(R.string.device_connectivity);
                throw new ApiException(DialogCallback.message, "");
            } catch (Exception e) {
                DialogCallback.message = context.getString(R.string.network_error);
                throw new ApiException(DialogCallback.message, "");
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword here only tells the compiler that this
            // path ends.
            throw sneakyThrow(thrown);
        }
    }

    // Returns the JSESSIONID Set-Cookie value if present, otherwise the last Set-Cookie value.
    private static String sessionCookie(HttpURLConnection connection) {
        // A response can carry several Set-Cookie headers as a list, so the loop looks for the
        // JSESSIONID one rather than taking a single value.
        List<String> cookies = connection.getHeaderFields().get("Set-Cookie");
        if (cookies != null) {
            for (String cookie : cookies) {
                // Leading and trailing spaces are trimmed before the prefix test, and the trimmed
                // cookie is returned.
                if (cookie != null && cookie.trim().startsWith("JSESSIONID=")) {
                    return cookie.trim();
                }
            }
        }
        // Returns null when the response has no Set-Cookie header; callers test the result with
        // Utils.isNotEmpty.
        return connection.getHeaderField("Set-Cookie");
    }

    // Rethrows any throwable without declaring it in the caller's signature.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site and the cast is erased, so the
        // original throwable is thrown as is, with its type and stack trace.
        throw (T) thrown;
    }

}
