/*
 * Gets one device location for a host activity and passes it to a single stored callback, asking
 * for location permission and for location to be switched on when needed. getLastLocation stores
 * the callback. Once permission is held, fetchLocation prefers the Play services fused client and
 * falls back to SingleShotLocation, which uses the platform LocationManager with a time limit.
 * Turning location on leaves the activity through a dialog or the settings screen, so the host
 * must forward onActivityResult and onResume for the flow to finish. Progress, message and
 * snackbar hooks are lambdas set through setOnProgress, setOnMessage and setOnSnack, and each does
 * nothing by default.
 */
package `in`.raltevik.payment.sdk.app

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import `in`.raltevik.payment.sdk.RaltevikPaymentConstants
import `in`.raltevik.payment.sdk.R
import java.lang.reflect.Field
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The permission and resolution paths cast context to AppCompatActivity or Activity, so any other
 * Context throws ClassCastException on those paths.
 */
class LocationHelper(private val context: Context) {
    private val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
    /**
     * Request code for the resolution dialog started in handleLocationSettingsFailure;
     * onActivityResult acts only on results carrying this value.
     */
    private val REQUEST_LOCATION = 199
    /**
     * Set once the system location settings screen has opened, so that the next onResume retries a
     * single time and then clears it.
     */
    private var requestForEnableLocation = false
    /**
     * Timeout in milliseconds handed to SingleShotLocation: 20 * 1000 = 20000, i.e. 20 seconds.
     */
    private val MAX_TIMEOUT = 20 * 1000L
    private var settingsClient: SettingsClient? = null
    private var locationSettingsRequest: LocationSettingsRequest? = null
    /**
     * Settings, resume and activity-result paths all report to this field, so a newer
     * getLastLocation call replaces the receiver for any flow still running.
     */
    private var callback: ((Location?) -> Unit) = {}
    private var progressCallback: (Boolean) -> Unit = { }
    /**
     * Receives a string resource, an action label and the action to run; the default ignores all
     * three, so without setOnMessage a permission denial shows nothing and the callback is never
     * called.
     */
    private var message: (Int, String, () -> Unit) -> Unit = { i: Int, s: String, function: () -> Unit -> }
    private var snackBar: ((Int) -> Unit) = {}

    /**
     * Fetches at once when PermissionUtils.checkPermission accepts both coarse and fine location,
     * otherwise requests them. On denial the message hook offers an Allow action that opens
     * permission settings. A second refusal only shows the permission_denied snackbar, and neither
     * denial calls the callback.
     */
    @SuppressLint("MissingPermission")
    fun getLastLocation(callback: (Location?) -> Unit) {
        this.callback = callback
        // Captures the parameter rather than the field, so the fetch reports to this call's
        // callback.
        val onPermissionGranted: () -> Unit = { fetchLocation(callback) }

        if (PermissionUtils.checkPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            onPermissionGranted()

        }else {
        PermissionUtils.requestPermission(
            context as AppCompatActivity,
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION)
        ) { granted ->
            if (granted) {
                onPermissionGranted()
            } else {
               message(R.string.need_loc_permission, "Allow") {
                   PermissionUtils.openPermissionSettings(
                       context as AppCompatActivity,
                       arrayOf(
                           Manifest.permission.ACCESS_COARSE_LOCATION,
                           Manifest.permission.ACCESS_FINE_LOCATION
                       )
                   ) {
                       if (it) {
                           onPermissionGranted()
                       } else {
                           snackBar(R.string.permission_denied)
                       }
                   }
               }
            }
        }
}
    }

    /** What getLastLocation does once the location permission is granted. */
    @SuppressLint("MissingPermission")
    private fun fetchLocation(callback: (Location?) -> Unit) {
        // Checked once up front because it picks both the fetch path and, when location is off,
        // how to ask the user to turn it on.
        val playServiceAvailable = isPlayServiceAvailable(context)
        if (isLocationOn()) {
            if (playServiceAvailable) {
                progressCallback(true)
                // The fused last location can be null when no fix is cached; that null is passed
                // on as it is, not retried.
                fusedLocationClient.getLastLocation().addOnSuccessListener { location ->
                    callback(location)
                    progressCallback(false)
                }.addOnFailureListener {
                    it.printStackTrace()
                    // Falls back to the platform providers; if a cached location exists, the
                    // callback runs inside the SingleShotLocation constructor.
                    SingleShotLocation(context, MAX_TIMEOUT) { location ->
                        progressCallback(false)
                        callback(location)
                    }
                }
            } else {
                progressCallback(true)
                // This branch reports through onFusedLocationSuccess, which uses the stored
                // callback field and not this method's parameter.
                SingleShotLocation(context, MAX_TIMEOUT) {
                    onFusedLocationSuccess(it)
                }
            }
        } else if (playServiceAvailable) {
            // With Play services, location off leads to a settings check whose outcome arrives
            // through the task listeners or onActivityResult.
            requestLocationSettings()
        } else {
            // Without Play services only the system settings screen can be opened, and onResume
            // continues the flow.
            openLocationSettings()
        }
    }

    /**
     * Returns false when no LocationManager is available; otherwise getLocationMode performs the
     * check for the running SDK level.
     */
    fun isLocationOn(): Boolean {
        val lm: LocationManager? = getContext().getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        var gpsEnabled = false
        if (lm != null)
            gpsEnabled = getLocationMode(lm)

        return gpsEnabled
    }

    fun isPlayServiceAvailable(context: Context?): Boolean {
        val availability: GoogleApiAvailability = GoogleApiAvailability.getInstance()
        // The !! throws on a null context; any status other than SUCCESS counts as unavailable.
        val result: Int = availability.isGooglePlayServicesAvailable(context!!)
        return result == ConnectionResult.SUCCESS
    }

    /**
     * Retry path after the user comes back from settings: it never asks again and delivers null to
     * the stored callback when location is still off.
     */
    @SuppressLint("MissingPermission")
    fun checkAndFetchLocation() {
        if (isLocationOn()) {
            if (isPlayServiceAvailable(context)) {
                progressCallback(true)
                val result = fusedLocationClient.getLastLocation()
                result.addOnSuccessListener {
                    onFusedLocationSuccess(it)
                }.addOnFailureListener(TaskExecutors.MAIN_THREAD, OnFailureListener {
                    onFusedLocationFailure(it)
                })
            } else {
                progressCallback(true)
                SingleShotLocation(context, MAX_TIMEOUT) {
                    onFusedLocationSuccess(it)
                }
            }
        } else {
            progressCallback(false)
            callback(null)
        }
    }

    /**
     * Asks Play services whether current settings satisfy a high-accuracy request. Success
     * restarts getLastLocation with the stored callback, failure shows a resolution dialog or
     * opens system settings, and cancellation delivers null.
     */
    fun requestLocationSettings() {
        val request = LocationRequest()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        locationSettingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(request)
            .build()
        settingsClient = LocationServices.getSettingsClient(getContext())
        // locationSettingsRequest is assigned just above, so the !! cannot fail here.
        val task = settingsClient?.checkLocationSettings(locationSettingsRequest!!)
        task?.addOnSuccessListener {
            onLocationSettingsSuccess()
        }?.addOnFailureListener(TaskExecutors.MAIN_THREAD)
        {
            handleLocationSettingsFailure(it)
        }?.addOnCanceledListener {
            onLocationCancelled()
        }
    }

    fun getContext(): Context {
        return context
    }

    /**
     * The host activity must forward its results here. RESULT_OK means the user accepted the
     * dialog, so a fresh current location is requested; any other result rechecks and yields null
     * if location stayed off.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int) {
        if (requestCode == REQUEST_LOCATION) {
            println("Location: Result")
            if (resultCode == Activity.RESULT_OK) {
                requestLocation()
            } else {
                checkAndFetchLocation()
            }
        }
    }

    /**
     * The host calls this from its own onResume. It acts only after openLocationSettings
     * succeeded, and the flag is cleared so later resumes do nothing.
     */
    fun onResume() {
        if (requestForEnableLocation) {
            checkAndFetchLocation()
            requestForEnableLocation = false
        }
    }

    /**
     * Requests a fresh high-accuracy fix instead of the cached one; both outcomes hide progress
     * and report to the stored callback, a failure as null.
     */
    @SuppressLint("MissingPermission")
    fun requestLocation() {
        val request = CurrentLocationRequest.Builder()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .build()
        val cancellationTokenSource = CancellationTokenSource()
        progressCallback(true)
        val location:Task<Location?> = fusedLocationClient.getCurrentLocation(
            request,
            cancellationTokenSource.token
        )
        location.addOnSuccessListener { locationOutput ->
            onCurrentLocationSuccess(locationOutput)
            // The task has already completed here, so cancelling only releases the token.
            cancellationTokenSource.cancel()
        }.addOnFailureListener {
            onCurrentLocationFailure(it)
            cancellationTokenSource.cancel()
        }
    }

    fun openLocationSettings() {
        try {
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            // NEW_TASK lets the settings screen start even from a non-Activity context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            // Set only after startActivity returns, so a failed launch reports null at once
            // instead of waiting for onResume.
            requestForEnableLocation = true
        }catch (e:Exception){
            e.printStackTrace()
            progressCallback(false)
            callback(null)
        }
    }

    fun setOnMessage(message: (Int, String, () -> Unit) -> Unit) {
        this.message = message
    }

    fun setOnProgress(progressCallback: (Boolean) -> Unit) {
        this.progressCallback = progressCallback
    }

    fun setOnSnack(snack: (Int) -> Unit) {
        this.snackBar = snack
    }

    private fun handleLocationSettingsFailure(it: Exception) {
        println("Location: Failed")
        it.printStackTrace()
        // Only an ApiException carries a status code; any other exception yields null, which falls
        // to the else branch and opens system settings.
        val statusCode = (it as? ApiException)?.statusCode
        when (statusCode) {
            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                // The cast relies on RESOLUTION_REQUIRED failures being ResolvableApiException;
                // the context must be an Activity to receive the result under REQUEST_LOCATION.
                val exception = (it as ResolvableApiException)
                exception.startResolutionForResult(getContext() as Activity, REQUEST_LOCATION)
            }
            else ->{
                openLocationSettings()
            }
        }
    }

    private fun onLocationSettingsSuccess() {
        println("Location: Success")
        // Settings are now satisfied, so the whole flow restarts, including the permission check,
        // with the stored callback.
        getLastLocation(callback)
    }
    private fun onLocationCancelled() {
        println("Location: Cancelled")
        callback(null)
    }

    private fun onFusedLocationSuccess(it: Location?) {
        progressCallback(false)
        callback(it)
    }

    private fun onFusedLocationFailure(it: Exception) {
        it.printStackTrace()
        // Uses the same platform fallback and 20-second limit as the failure listener in
        // fetchLocation.
        SingleShotLocation(context, MAX_TIMEOUT) { locationOutput ->
            progressCallback(false)
            callback(locationOutput)
        }
    }

    private fun onCurrentLocationSuccess(locationOutput: Location?) {
        progressCallback(false)
        callback(locationOutput)
    }

    private fun onCurrentLocationFailure(it: Exception) {
        it.printStackTrace()
        progressCallback(false)
        callback(null)
    }

    companion object {
        // The lambdas of getLastLocation and its callers in the forms their classes call them.
        @JvmStatic
        fun notifyLocationToCallback(location: Location?, helper: LocationHelper, callback: (Any?) -> Any?): Any? {
            callback(location)
            helper.progressCallback(false)
            return Unit
        }

        /**
         * Same as notifyLocationToCallback in the reverse order, as in the failure fallback of
         * fetchLocation.
         */
        @JvmStatic
        fun notifyLocationWithCallback(location: Location?, helper: LocationHelper, callback: (Any?) -> Any?): Any? {
            helper.progressCallback(false)
            callback(location)
            return Unit
        }

        /**
         * Forwards to the private settings-success handler, which restarts getLastLocation with
         * the stored callback.
         */
        @JvmStatic
        fun onLocationSettingsSuccess(helper: LocationHelper): Any? {
            helper.onLocationSettingsSuccess()
            return Unit
        }

        /**
         * Wraps an untyped callback into the (Location?) -> Unit form that fetchLocation takes.
         */
        @JvmStatic
        fun fetchLocationWithCallback(helper: LocationHelper, callback: (Any?) -> Any?): Any? {
            helper.fetchLocation { callback(it) }
            return Unit
        }

        /**
         * Delivers null to the stored callback through onLocationCancelled.
         */
        @JvmStatic
        fun notifyLocationFailed(helper: LocationHelper): Any? {
            helper.onLocationCancelled()
            return Unit
        }

        /**
         * Repeats the permission-result branch of getLastLocation; the nested settings result goes
         * to onSnackPermissionResult.
         */
        @JvmStatic
        fun onMessagePermissionResult(onPermissionGranted: () -> Any?, helper: LocationHelper, granted: Boolean): Any? {
            if (granted) {
                onPermissionGranted()
            } else {
                helper.message(R.string.need_loc_permission, "Allow") {
                    PermissionUtils.openPermissionSettings(
                        helper.context as AppCompatActivity,
                        arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    ) { onSnackPermissionResult(onPermissionGranted, helper, it) }
                }
            }
            return Unit
        }

        /**
         * Result of the second request: a grant runs the fetch, and a refusal only shows the
         * permission_denied snackbar.
         */
        @JvmStatic
        fun onSnackPermissionResult(onPermissionGranted: () -> Any?, helper: LocationHelper, granted: Boolean): Any? {
            if (granted) {
                onPermissionGranted()
            } else {
                helper.snackBar(R.string.permission_denied)
            }
            return Unit
        }
    }

    interface ILatLngAction {
        fun onLocation(location: iLatLng?)
    }

    /**
     * Does all its work in the constructor. It reports a cached last-known location at once when
     * one exists; otherwise it requests an update and starts a timer that reports null after
     * MAX_TIMEOUT. The callback can therefore run before the constructor returns.
     */
    @SuppressLint("MissingPermission")
    public class SingleShotLocation(
        private val context: Context,
        private val MAX_TIMEOUT: Long,
        private val callback: (Location?) -> Unit
    ) : LocationListener {

        /**
         * True while waiting for an update; cleared on delivery so that a later timer run does
         * nothing.
         */
        private var listening = false
        private val timer = Timer()

        init {
                val lm:LocationManager? = context
                    .getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                if (lm !=null) {
                    // gpsEnabled holds the network provider's state and isNetworkEnabled the
                    // passive provider's; the lookups below go network, GPS, passive in that
                    // order.
                    val gpsEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    val isGPSEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    val isNetworkEnabled = lm.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)

                    // Every requestSingleUpdate below uses these criteria rather than the provider
                    // whose cached location was missing.
                    val criteria = Criteria()
                    criteria.accuracy = Criteria.ACCURACY_FINE
                    criteria.isAltitudeRequired = false
                    criteria.isBearingRequired = false
                    criteria.isCostAllowed = false
                    criteria.isSpeedRequired = false
                    criteria.powerRequirement = Criteria.POWER_HIGH
                    criteria.horizontalAccuracy = Criteria.ACCURACY_HIGH
                    criteria.verticalAccuracy = Criteria.ACCURACY_FINE

                    var location: Location? = null

                    // The first cached location found wins, and each later provider is skipped
                    // once location is non-null.
                    if (gpsEnabled) {
                        location = lm
                            .getLastKnownLocation(
                                LocationManager.NETWORK_PROVIDER)
                        if (location == null)
                            lm.requestSingleUpdate(criteria, this, Looper.getMainLooper())
                    }

                    if (isGPSEnabled && location == null) {
                        location = lm
                            .getLastKnownLocation(
                                LocationManager.GPS_PROVIDER)
                        if (location == null)
                            lm.requestSingleUpdate(criteria, this, Looper.getMainLooper())
                    }

                    if (isNetworkEnabled && location == null) {
                        location = lm
                            .getLastKnownLocation(
                                LocationManager.PASSIVE_PROVIDER)
                        if (location == null)
                            lm.requestSingleUpdate(criteria, this, Looper.getMainLooper())
                    }

                    // Example: network enabled without a cached fix and GPS and passive disabled
                    // means an update was requested, so it waits up to MAX_TIMEOUT; with no
                    // provider enabled, location stays null and the else branch reports null at
                    // once.
                    if((gpsEnabled || isGPSEnabled || isNetworkEnabled) && location == null) {
                        listening = true

                        timer.schedule(object : TimerTask() {
                            override fun run() {
                                // Give up on the main thread if no update arrived in time
                                GlobalScope.launch(Dispatchers.Main) {
                                    // Checked on the main thread, where the requested updates also
                                    // arrive through the main Looper, so an update that came first
                                    // makes this run a no-op.
                                    if(listening) {
                                        onLocationChangedInternal(null)
                                    }
                                }
                            }
                        }, MAX_TIMEOUT)
                    }
                    else {
                        // Drops any update request made for an earlier provider before a later
                        // provider supplied a cached location.
                        lm.removeUpdates(this)
                        callback(location)
                    }

                } else {
                    // Without a LocationManager, null is reported synchronously.
                    callback(null)
                }
        }

        /**
         * Shared by real updates and the timeout: it clears listening, stops updates, then
         * reports; nothing is reported if no LocationManager is obtained.
         */
        fun onLocationChangedInternal(location: Location?) {
            val lm:LocationManager? = context
                .getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            if (lm != null) {
                listening = false
                lm.removeUpdates(this)
                callback(location)
            }
        }

        /**
         * Uses neither its context argument nor this instance's state; it hands action to the
         * baseLocation of RaltevikPaymentConstants.getInstance().
         */
        fun getLocation(context: Context?, action: ILatLngAction) {
            val latLngSetupBase = RaltevikPaymentConstants.getInstance().baseLocation
            latLngSetupBase.requestLocation(action)
        }

        /**
         * Updates are requested on the main Looper, so this normally runs on the main thread; the
         * lock is this instance.
         */
        @Synchronized
        override fun onLocationChanged(location: Location) {
            this.onLocationChangedInternal(location)
        }

        fun getListening(): Boolean {
            return listening
        }

        fun setListening(listening: Boolean) {
            this.listening = listening
        }


        fun getTimer(): Timer {
            return timer
        }

        fun getMAX_TIMEOUT(): Long {
            return MAX_TIMEOUT
        }

        fun getCallback(): (Location?) -> Unit {
            return callback
        }

        fun getContext(): Context {
            return context
        }


    }
}
/**
 * Cached reflective handle to the mContext field of LocationManager, shared by every call of
 * getLocationMode.
 */
private var contextField: Field? = null

// Whether location is enabled, using the checks available on each SDK level
private fun getLocationMode(lm: LocationManager): Boolean {

    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        lm.isLocationEnabled
    } else {
        // Only API 19 and below read the secure settings; API 20 to 27 go straight to the provider
        // check.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            try {
                if (contextField == null) {
                    contextField = LocationManager::class.java.getDeclaredField("mContext")
                    contextField!!.isAccessible = true
                }
                val context = contextField!![lm] as Context?
                if (context != null) {
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                        // On API 19, location_mode 0 means off and any other mode counts as on; a
                        // missing setting reads as 0.
                        return Settings.Secure.getInt(context.contentResolver, "location_mode", 0) != 0
                    } else {
                        // Before API 19, location counts as on when any provider is listed as
                        // allowed.
                        return !TextUtils.isEmpty(
                            Settings.Secure.getString(
                                context.contentResolver,
                                "location_providers_allowed"
                            )
                        )
                    }
                }
            } catch (t: ClassCastException) {
            } catch (t: SecurityException) {
            } catch (t: NoSuchFieldException) {
            } catch (t: IllegalAccessException) {
            }
        }
        // Reached on API 20 to 27, and on older versions when reflection fails or mContext is
        // null: location counts as on if either the network or the GPS provider is enabled.
        lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

}
