/*
 * Gson maps status and error fields plus a generic payload read from the ekyc_master_data key;
 * missing keys leave their fields null.
 */
package misavia.com.aeps_lib.data.network

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class ApiResponse<T>(
    @SerializedName("status") val status: Int?,
    @SerializedName("message") val message: String?,
    @SerializedName("error_message") val errorMessage: String?,
    @SerializedName("error_code") val errorCode: Int?,
    @SerializedName("ekyc_master_data") val data: T?
) : Serializable
