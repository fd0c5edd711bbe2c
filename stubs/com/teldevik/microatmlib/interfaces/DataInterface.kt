package com.teldevik.microatmlib.interfaces

import com.teldevik.microatmlib.models.CommitBalanceEnquiryResult
import com.teldevik.microatmlib.models.CommitCashWithdrawResult
import com.teldevik.microatmlib.models.InitBalanceEnquiryResult
import com.teldevik.microatmlib.models.InitCashWithdrawResult
import com.teldevik.microatmlib.models.MidAuthResult
import io.reactivex.Observable
import java.io.IOException

/**
 * Stand-in for the micro-ATM partner library's API client, which talks to the partner's own
 * server (not available). Written in Kotlin because HostActivity calls it with named arguments.
 * Every call fails with an IOException, which HostActivity reports to its caller as an error.
 */
class DataInterface private constructor() {

    fun authenticateMerchant(staticToken: String, partnerId: String, apiKey: String, merchantCode: String): Observable<MidAuthResult> =
        unavailable()

    fun initBalanceEnquiry(
        staticToken: String, partnerId: String, apiKey: String, mobileNumber: String, amount: String, remarks: String,
        numaratorLatitude: String, numaratorLongitude: String, clientReferenceId: String, subMerchantId: String, txnType: String
    ): Observable<InitBalanceEnquiryResult> = unavailable()

    fun initCashWithdraw(
        staticToken: String, partnerId: String, apiKey: String, mobileNumber: String, amount: String, remarks: String,
        numaratorLatitude: String, numaratorLongitude: String, clientReferenceId: String, subMerchantId: String, txnType: String
    ): Observable<InitCashWithdrawResult> = unavailable()

    fun commitBalanceEnquiry(
        staticToken: String, partnerId: String, apiKey: String, clientReferenceId: String, txnType: String, type: String,
        transType: String, transAmount: String, balAmount: String, bankRrn: String, transStatus: String, message: String,
        cardNumber: String, bankName: String, cardType: String, terminalId: String, fpId: String, udf: String
    ): Observable<CommitBalanceEnquiryResult> = unavailable()

    fun commitCashWithdraw(
        staticToken: String, partnerId: String, apiKey: String, clientReferenceId: String, txnType: String, type: String,
        transType: String, transAmount: String, balAmount: String, bankRrn: String, transStatus: String, message: String,
        cardNumber: String, bankName: String, cardType: String, terminalId: String, fpId: String, udf: String
    ): Observable<CommitCashWithdrawResult> = unavailable()

    private fun <T : Any> unavailable(): Observable<T> =
        Observable.error(IOException("micro-ATM partner server is not available"))

    companion object {
        fun create(): DataInterface = DataInterface()
    }
}
