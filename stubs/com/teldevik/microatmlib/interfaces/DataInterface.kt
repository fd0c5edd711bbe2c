package com.teldevik.microatmlib.interfaces

import com.teldevik.microatmlib.models.CommitBalanceEnquiryResult
import com.teldevik.microatmlib.models.CommitCashWithdrawResult
import com.teldevik.microatmlib.models.InitBalanceEnquiryResult
import com.teldevik.microatmlib.models.InitCashWithdrawResult
import com.teldevik.microatmlib.models.MidAuthResult
import io.reactivex.Observable

/**
 * Stand-in for the micro-ATM partner library's API client and the partner's own server (not
 * available). Written in Kotlin because HostActivity calls it with named arguments. It answers as
 * the partner does: a merchant with a code is authenticated; a transaction is opened under the
 * caller's reference with the merchant's card-SDK credentials; a commit records the card SDK's
 * outcome and hands it back.
 */
class DataInterface private constructor() {

    fun authenticateMerchant(staticToken: String, partnerId: String, apiKey: String, merchantCode: String): Observable<MidAuthResult> =
        Observable.fromCallable {
            MidAuthResult().apply {
                status = merchantCode.isNotBlank() && merchantCode != "null"
                response = if (status) 1 else 0
                message = if (status) "Merchant authenticated" else "Unknown merchant"
            }
        }

    fun initBalanceEnquiry(
        staticToken: String, partnerId: String, apiKey: String, mobileNumber: String, amount: String, remarks: String,
        numaratorLatitude: String, numaratorLongitude: String, clientReferenceId: String, subMerchantId: String, txnType: String
    ): Observable<InitBalanceEnquiryResult> = Observable.fromCallable {
        InitBalanceEnquiryResult().apply {
            response = 1; status = true; message = "Initiated"
            data = InitBalanceEnquiryResult.Data().apply {
                transactionId = clientReferenceId; merchantId = subMerchantId; password = apiKey; this.amount = amount
                this.remarks = remarks; mobile = mobileNumber; supermerchantId = partnerId
                latitude = degrees(numaratorLatitude); longitude = degrees(numaratorLongitude)
            }
        }
    }

    fun initCashWithdraw(
        staticToken: String, partnerId: String, apiKey: String, mobileNumber: String, amount: String, remarks: String,
        numaratorLatitude: String, numaratorLongitude: String, clientReferenceId: String, subMerchantId: String, txnType: String
    ): Observable<InitCashWithdrawResult> = Observable.fromCallable {
        InitCashWithdrawResult().apply {
            response = 1; status = true; message = "Initiated"
            data = InitCashWithdrawResult.Data().apply {
                transactionId = clientReferenceId; merchantId = subMerchantId; password = apiKey; this.amount = amount
                this.remarks = remarks; mobile = mobileNumber; supermerchantId = partnerId
                latitude = degrees(numaratorLatitude); longitude = degrees(numaratorLongitude)
            }
        }
    }

    fun commitBalanceEnquiry(
        staticToken: String, partnerId: String, apiKey: String, clientReferenceId: String, txnType: String, type: String,
        transType: String, transAmount: String, balAmount: String, bankRrn: String, transStatus: String, message: String,
        cardNumber: String, bankName: String, cardType: String, terminalId: String, fpId: String, udf: String
    ): Observable<CommitBalanceEnquiryResult> = Observable.fromCallable {
        CommitBalanceEnquiryResult().apply {
            status = transStatus == "true"; response = if (status) 1 else 0; this.message = message
            data = CommitBalanceEnquiryResult.Data().apply {
                response = message; this.transAmount = transAmount; this.balAmount = balAmount; this.bankRrn = if (status) bankRrn else ""
                txnid = clientReferenceId; this.transType = transType; this.type = type; this.cardNumber = cardNumber
                this.cardType = cardType; this.terminalId = terminalId; this.bankName = bankName
            }
        }
    }

    fun commitCashWithdraw(
        staticToken: String, partnerId: String, apiKey: String, clientReferenceId: String, txnType: String, type: String,
        transType: String, transAmount: String, balAmount: String, bankRrn: String, transStatus: String, message: String,
        cardNumber: String, bankName: String, cardType: String, terminalId: String, fpId: String, udf: String
    ): Observable<CommitCashWithdrawResult> = Observable.fromCallable {
        CommitCashWithdrawResult().apply {
            status = transStatus == "true"; response = if (status) 1 else 0; this.message = message
            data = CommitCashWithdrawResult.Data().apply {
                response = message; this.transAmount = transAmount; this.balAmount = balAmount; this.bankRrn = if (status) bankRrn else ""
                txnid = clientReferenceId; this.transType = transType; this.type = type; this.cardNumber = cardNumber
                this.cardType = cardType; this.terminalId = terminalId; this.bankName = bankName
            }
        }
    }

    /** The card SDK screen parses the coordinates as numbers; an unknown position is 0. */
    private fun degrees(value: String): String = value.toDoubleOrNull()?.toString() ?: "0.0"

    companion object {
        fun create(): DataInterface = DataInterface()
    }
}
