/*
 * Tracks Android runtime permission requests and reports each outcome to a caller's Boolean
 * callback. Callbacks are stored under a random request code. requestPermission passes that code
 * to the system, and the host activity must forward its result to onPermissionResult.
 * openPermissionSettings instead opens the app's system settings page and records the code and
 * permissions. onResume, called when the activity comes back, rechecks them, fires the callback
 * once and resets that state.
 */
package `in`.raltevik.payment.sdk.app

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import logging.AppLogger
import kotlin.random.Random

object PermissionUtils {

    /**
     * Pending callbacks keyed by request code; each entry is removed after it is invoked.
     */
    private val permissionCallbacks = HashMap<Int, (Boolean) -> Unit>()

    //Open Settings Flow
    private var resumeCheck = -1
    /**
     * Permissions to recheck after returning from settings, paired with resumeCheck, which is -1
     * when no settings flow is pending.
     */
    private val resumePermissions = arrayListOf<String>()


    fun checkPermission(context: Context, vararg permissions: String): Boolean {


        for (per in permissions) {
            AppLogger.log(per + " : " + (ContextCompat.checkSelfPermission(context, per) == PackageManager.PERMISSION_GRANTED))
            if (ContextCompat.checkSelfPermission(
                    context,
                    per
                ) == PackageManager.PERMISSION_DENIED
            ) return false
        }

        // An empty permission list yields false, so asking about nothing never counts as granted.
        if (permissions.isEmpty()) {
            return false
        } else return true
    }

    fun openPermissionSettings(
        activity: AppCompatActivity,
        permission: Array<String>,
        callback: (Boolean) -> Unit
    ) {
        AppLogger.log("Open Settings")
        // The upper bound is exclusive, so codes fall in 1000..9998.
        val requestId = Random.nextInt(1000, 9999)
        resumeCheck = requestId
        resumePermissions.addAll(permission.asList())
        permissionCallbacks[requestId] = callback

        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        activity.startActivity(intent)

    }

    fun requestPermission(
        activity: AppCompatActivity,
        permission: Array<String>,
        callback: (Boolean) -> Unit
    ) {

        val requestId = Random.nextInt(1000, 9999);

        AppLogger.log("Request Permission!");

        // Only the first permission is checked for a rationale; if one should be shown, the
        // callback gets false at once and no request is made, and an empty array throws from
        // first().
        if (permission.first()
                .let { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
        ) {
            AppLogger.log("Return callback");
            callback(false)
            return
        }

        AppLogger.log("Request Permission!");

        permissionCallbacks[requestId] = callback
        ActivityCompat.requestPermissions(activity, permission, requestId)
    }

    fun onPermissionResult(requestCode: Int, permission: Array<out String>, results: IntArray) {
        AppLogger.log("On Permission Result: $results");

        val transform = permissionCallbacks[requestCode]
        // The fold starts from whether any permission was passed, so an empty result is false; for
        // example, [GRANTED, DENIED] goes true, then false.
        val permissionResult = results.foldIndexed(permission.isNotEmpty()) { _, it, nxt ->
            it && nxt == PackageManager.PERMISSION_GRANTED
        }
        if (transform != null) {
            AppLogger.log("Permission Result $transform");
            transform(permissionResult)
            permissionCallbacks.remove(requestCode)
        }
    }

    fun onResume(context: Context) {
        // Acts only when openPermissionSettings has set a pending code.
        if (resumeCheck > 0) {
            //Check Permissions
            val permissionResults = checkPermission(context, *resumePermissions.toTypedArray())
            if (permissionCallbacks.containsKey(resumeCheck)) {
                permissionCallbacks[resumeCheck]?.invoke(permissionResults)
                permissionCallbacks.remove(resumeCheck)
            }
            resumeCheck = -1
            resumePermissions.clear()
        }
    }
}
