package misavia.com.aeps_lib.data.network

import java.io.Serializable

import rd.b_2

/**
 * Every field is nullable; the payload T comes from "ekyc_master_data", not "data".
 */
data class ApiResponse<T>(
    @b_2("status") val status: Int?,
    @b_2("message") val message: String?,
    @b_2("error_message") val errorMessage: String?,
    @b_2("error_code") val errorCode: Int?,
    @b_2("ekyc_master_data") val data: T?
) : Serializable
