/*
 * Serves the plugin's ApiService by building a new OkHttp client for every call and enqueueing the
 * request, with results delivered through ApiCallback. post and get both go through request and
 * differ only in method and body. init must run before any request, because request dereferences
 * the stored host to resolve the hostname verifier. Each client uses 15-second connect and read
 * timeouts and pins certificates for the endpoint's host.
 */
package api2

import android.util.Base64

import java.util.concurrent.TimeUnit

import plugin.PluginEntry
import plugin.PluginHost

import interceptor.ContextInterceptor

import json.JsonObjectWrapper

import okhttp3.CacheControl
import okhttp3.CertificatePinner
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

public class ApiClient2 : PluginEntry, ApiService {

    var host: PluginHost? = null
    /**
     * Always false; every request also sends a no-cache directive.
     */
    override fun isCachingAllowed(): Boolean {
        return false
    }

    override fun post(endPoint: String, body: String, headers: Map<String, String>, listener: ApiListener) {
        request(listener, endPoint, body, headers, true)
    }

    override fun get(endPoint: String, headers: Map<String, String>, listener: ApiListener) {
        request(listener, endPoint, null, headers, false)
    }
    override fun init(host: PluginHost?, options: PluginHost.Options?) {
        this.host = host
    }
    fun request(
        listener: ApiListener,
        endPoint: String,
        data: String?,
        headers: Map<String, String>,
        isPost: Boolean
    ) {
        val httpClient = OkHttpClient.Builder().apply {
            connectTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
            readTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
            // The context interceptor is only added once the plugin has been initialised
            val appContext = if (this@ApiClient2.host != null) PluginHost.appContext else null
            if (appContext != null) {
                addInterceptor(ContextInterceptor(appContext))
            }
            // The non-null assertion throws if init has not stored a host.
            hostnameVerifier(this@ApiClient2.host!!.resolve(ApiHostnameVerifier::class.java))
            // Pins the listed SHA-256 key hashes to the host parsed from endPoint. toHttpUrl
            // throws when endPoint is not a valid http or https URL. A handshake matching none of
            // the pins fails and reaches the listener as onFailure(null).
            certificatePinner(CertificatePinner.Builder().apply {
                add(
                    endPoint.toHttpUrl().host,
                    "sha256/47DEQpj8HBSa+/TImW+5JCeuQeRkm5NMpJWZG3hSuFU=",
                    "sha256/9Bwm9kIBsrAcvjMPTDjBzKtSD8OnnsGZPwlTJDMKteA=",
                    "sha256/8Rw90Ej3Ttt8RRkrg+WYDS9n7IS03bk5bjP/UXPtaY8=",
                    "sha256/Ko8tivDrEjiY90yGasP6ZpBU4jwXvHqVvQI0GS3GNdA="
                )
            }.build())
        }.build()
        val newHeaders = Headers.Builder().apply {
            // One header per map entry; the assertion holds because every key comes from the map's
            // own key set and values are non-null.
            headers.keys.forEach {
                add(it, headers[it]!!)
            }
        }.build()
        // With null data the body is the empty string. When the JSON has a "request" field, that
        // value is Base64-decoded and parsed as JSON. The result is passed to put with the key
        // xSPNVdecodedRequest, and the encoded field stays in place.
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            data?.let {
                val requestBody = JsonObjectWrapper(it)

                if (requestBody.has("request")) {
                    val decodedRequest = Base64.decode(requestBody.getString("request"), Base64.DEFAULT)
                    val decodedString = String(decodedRequest)
                    requestBody.put(JsonObjectWrapper(decodedString),"xSPNVdecodedRequest" )
                }

                requestBody.toString()
            } ?: ""
        )

        val request = Request.Builder().apply {
            url(endPoint)
            headers(newHeaders)
            cacheControl(CacheControl.Builder().noCache().build())
            val method = if (isPost) "POST" else "GET"
            // GET sends no body; the body built above is attached only for POST.
            method(method, if (isPost) requestBody else null)
        }.build()

        httpClient.newCall(request).enqueue(ApiCallback(listener))
    }

    companion object {
        private const val TIME_OUT = 15000L
    }
}
