/*
 * Runs a micro-ATM balance enquiry or cash withdrawal as a chain of steps and returns the outcome
 * to the activity's caller. onCreate reads the caller's extras, then authenticateMerchant calls
 * the server; its success leads processTransaction to the matching init call, whose success
 * launches MicroAtmLoginScreen for the card step. onActivityResult passes that screen's result to
 * the matching commit call, whose reply becomes the activity's result. Each step starts from the
 * previous step's success callback and shares state through the activity's properties. Every exit
 * sets RESULT_OK, so callers must read the status, response and message extras.
 */
package com.teldevik.microatmlib.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.fingpay.microatmsdk.MicroAtmLoginScreen
import com.teldevik.microatmlib.R
import com.teldevik.microatmlib.appvitals.ApplicationConstants
import com.teldevik.microatmlib.interfaces.DataInterface
import com.teldevik.microatmlib.models.CommitBalanceEnquiryResult
import com.teldevik.microatmlib.models.CommitCashWithdrawResult
import com.teldevik.microatmlib.models.InitBalanceEnquiryResult
import com.teldevik.microatmlib.models.InitCashWithdrawResult
import com.teldevik.microatmlib.models.MidAuthResult

import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver

import rj.a_2
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Each failure path writes status "false", response "0" and a message onto the launching intent
 * itself and returns that intent, so the caller also gets back every extra it sent.
 */
class HostActivity : AppCompatActivity() {
    /**
     * Created on first use: in authenticateMerchant on a fresh start, or in a commit call after
     * the activity is recreated with a saved transaction id.
     */
    val dataInterface : DataInterface by lazy { DataInterface.create() }
    /**
     * LambdaObserver is itself a Disposable, so each step stores its observer here after
     * subscribing, replacing the previous one.
     */
    var disposable: Disposable? = null

    /**
     * Filled from the launching intent by allocateValues before any request is built; these are
     * used as plain strings, so a missing extra becomes the text "null".
     */
    lateinit var partnerId: String
    lateinit var apiKey: String
    lateinit var merchantCode: String
    lateinit var transactionType: String
    lateinit var amount: String
    lateinit var remarks: String
    lateinit var mobileNumber: String
    lateinit var referenceNumber: String
    lateinit var latitude: String
    lateinit var longitude: String
    lateinit var subMerchantId: String
    private lateinit var imei: String
    /**
     * Stays 0 when the extra is absent and is passed unchanged to MicroAtmLoginScreen as
     * MICROATM_MANUFACTURER.
     */
    var deviceManufacturerId: Int = 0

    /**
     * onActivityResult compares against these codes to pick the commit call, so 9000 and 9001 must
     * stay distinct.
     */
    var balanceEnquiryRequestCode: Int = 9000
    var cashWithdrawRequestCode: Int = 9001

    /**
     * Server transaction id from the init response; set just before MicroAtmLoginScreen starts,
     * kept across recreation, and sent as clientReferenceId in the commit call.
     */
    private lateinit var rnTransctionid : String


    private fun setContent() {
        setContentView(R.layout.activity_host)
    }


    /**
     * getStringExtra returns null for a missing key, and Kotlin's toString on null gives "null",
     * so a caller that omits amount sends the string "null" to the server instead of failing here.
     * The catch rethrows unchanged, so any exception still reaches onCreate.
     */
    private fun allocateValues() {
        try {
            if (intent != null) {
                partnerId = intent.getStringExtra("partnerId").toString()
                apiKey = intent.getStringExtra("apiKey").toString()
                merchantCode = intent.getStringExtra("merchantCode").toString()
                transactionType = intent.getStringExtra("transactionType").toString()
                amount = intent.getStringExtra("amount").toString()
                remarks = intent.getStringExtra("remarks").toString()
                mobileNumber = intent.getStringExtra("mobileNumber").toString()
                referenceNumber = intent.getStringExtra("referenceNumber").toString()
                latitude = intent.getStringExtra("latitude").toString()
                longitude = intent.getStringExtra("longitude").toString()
                subMerchantId = intent.getStringExtra("subMerchantId").toString()
                deviceManufacturerId = intent.getIntExtra("deviceManufacturerId", 0)
                imei = intent.getStringExtra("imei").toString()
            }
        } catch (e: Exception) {
            throw e
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent()
        allocateValues()
        // A saved id means the card step had already been launched before recreation, so the
        // activity waits for onActivityResult instead of authenticating again; with no saved id
        // the whole chain starts from authentication.
        val savedTransactionId = savedInstanceState?.getString("rnTransctionid")
        if (savedTransactionId != null) rnTransctionid = savedTransactionId
        else authenticateMerchant()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved only once set, since reading an uninitialized lateinit property throws; if the
        // activity is recreated before an init step succeeds, nothing is saved and the chain
        // starts over.
        if (::rnTransctionid.isInitialized) outState.putString("rnTransctionid", rnTransctionid)
    }



    /**
     * Sends the caller's partnerId, apiKey and merchantCode; only response 1 together with a true
     * status moves on to processTransaction, and any other reply finishes with the server's
     * message.
     */
    private fun authenticateMerchant() {
        val request = dataInterface.authenticateMerchant(
            ApplicationConstants.staticToken,
            partnerId,
            apiKey,
            merchantCode
        )
            .subscribeOn(Schedulers.io())
            .observeOn(a_2.a())
        // The four arguments are the success, error, completion and subscription handlers;
        // completion and subscription do nothing, because only the single reply matters.
        val observer = LambdaObserver<MidAuthResult>(object : Consumer<MidAuthResult>{
                override fun accept(t: MidAuthResult) {
                    if (t.response == 1 && t.status){
                        processTransaction()
                    } else {
                        val resultIntent: Intent = intent
                        resultIntent.putExtra("status", "false")
                        resultIntent.putExtra("response", "0")
                        resultIntent.putExtra("message", t.message)
                        setResult(Activity.RESULT_OK, resultIntent)
                        finish()
                    }
                }

            }, object : Consumer<Throwable>{
                // Any Throwable, such as a network or parsing failure, is reported with the fixed
                // message "Runtime error" rather than its own details.
                override fun accept(t: Throwable?) {
                    val resultIntent: Intent = intent
                    resultIntent.putExtra("status", "false")
                    resultIntent.putExtra("response", "0")
                    resultIntent.putExtra("message", "Runtime error")
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                }


            }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        // subscribe starts the request; storing the observer afterwards lets onDestroy dispose it.
        request.subscribe(observer)
        disposable = observer

    }

    /**
     * Disposing stops callbacks for the request currently held, so a step still in flight when the
     * activity is destroyed delivers no result.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Earlier steps have already delivered their results when the next one subscribes, so
        // disposing the latest observer covers the only step that can still be in flight.
        if (disposable != null) disposable?.dispose()
    }

    /**
     * Runs from the authentication success callback, with transactionType already read from the
     * launch intent; the comparison is exact and case-sensitive, so "be" takes the failure branch.
     */
    private fun processTransaction() {
        // Any other transactionType starts nothing, and the activity finishes with a failure
        // result.
        if (transactionType == "BE") {
            initBalanceEnquiry()
        } else if (transactionType == "CW") {
            initCashWithdraw()
        } else {
            val resultIntent: Intent = intent
            resultIntent.putExtra("status", "false")
            resultIntent.putExtra("response", "0")
            resultIntent.putExtra("message", "Invalid transaction type")
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * The caller's referenceNumber is sent as clientReferenceId here, while the commit step sends
     * the server's transaction id in that field instead; txnType comes from
     * ApplicationConstants.transactionTypeBE.
     */
    private fun initBalanceEnquiry() {
        val request = dataInterface.initBalanceEnquiry(
            staticToken = ApplicationConstants.staticToken,
            partnerId = partnerId,
            apiKey = apiKey,
            mobileNumber = mobileNumber,
            amount = amount,
            remarks = remarks,
            numaratorLatitude = latitude,
            numaratorLongitude = longitude,
            clientReferenceId = referenceNumber,
            subMerchantId = subMerchantId,
            txnType = ApplicationConstants.transactionTypeBE
        )
            .subscribeOn(Schedulers.io())
            .observeOn(a_2.a())
        val observer = LambdaObserver<InitBalanceEnquiryResult>(object : Consumer<InitBalanceEnquiryResult>{
                override fun accept(t: InitBalanceEnquiryResult) {
                    // Only response 1 with a true status launches the card step; on response code
                    // 12 only a toast is shown before finishing, with no result extras set on that
                    // path, while any other failure returns the server's message.
                    if (t.response == 1 && t.status){
                        callBalanceEnquiry(t)
                    } else {
                        // response code 12: a transaction is already in process
                        if(t.response_code == 12)
                            // Uses applicationContext, so the toast is not tied to this activity,
                            // which finishes right after.
                            Toast.makeText(applicationContext, "Transaction already in process...", Toast.LENGTH_SHORT).show()
                        else{
                            val resultIntent: Intent = intent
                            resultIntent.putExtra("status", "false")
                            resultIntent.putExtra("response", "0")
                            resultIntent.putExtra("message", t.message)
                            setResult(Activity.RESULT_OK, resultIntent)
                        }
                        finish()
                    }
                }

            }, object : Consumer<Throwable>{
                // Same fixed "Runtime error" result as in the authentication step.
                override fun accept(t: Throwable?) {
                    val resultIntent: Intent = intent
                    resultIntent.putExtra("status", "false")
                    resultIntent.putExtra("response", "0")
                    resultIntent.putExtra("message", "Runtime error")
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                }


            }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        request.subscribe(observer)
        disposable = observer
    }

    /**
     * Mirrors initBalanceEnquiry but uses transactionTypeCW and passes a successful reply to
     * callCashWithdraw; failures, including response code 12, are handled the same way.
     */
    private fun initCashWithdraw() {
        val request = dataInterface.initCashWithdraw(
            staticToken = ApplicationConstants.staticToken,
            partnerId = partnerId,
            apiKey = apiKey,
            mobileNumber = mobileNumber,
            amount = amount,
            remarks = remarks,
            numaratorLatitude = latitude,
            numaratorLongitude = longitude,
            clientReferenceId = referenceNumber,
            subMerchantId = subMerchantId,
            txnType = ApplicationConstants.transactionTypeCW
        )
            .subscribeOn(Schedulers.io())
            .observeOn(a_2.a())
        val observer = LambdaObserver<InitCashWithdrawResult>(object : Consumer<InitCashWithdrawResult>{
                override fun accept(t: InitCashWithdrawResult) {
                    if (t.response == 1 && t.status){
                        callCashWithdraw(t)
                    } else {
                        // response code 12: a transaction is already in process
                        if(t.response_code == 12)
                            Toast.makeText(applicationContext, "Transaction already in process...", Toast.LENGTH_SHORT).show()
                        else {
                            val resultIntent: Intent = intent
                            resultIntent.putExtra("status", "false")
                            resultIntent.putExtra("response", "0")
                            resultIntent.putExtra("message", t.message)
                            setResult(Activity.RESULT_OK, resultIntent)
                        }
                        finish()
                    }
                }

            }, object : Consumer<Throwable>{
                override fun accept(t: Throwable?) {
                    val resultIntent: Intent = intent
                    resultIntent.putExtra("status", "false")
                    resultIntent.putExtra("response", "0")
                    resultIntent.putExtra("message", "Runtime error")
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                }


            }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        request.subscribe(observer)
        disposable = observer
    }

    /**
     * Builds the intent for MicroAtmLoginScreen from the init reply's data, so the amount, remarks
     * and mobile number given to the card step come from the server; only IMEI and the
     * manufacturer id come from the launch intent.
     */
    private fun callBalanceEnquiry(initBalanceEnquiryResult: InitBalanceEnquiryResult) {
        // Set before launching so that onSaveInstanceState can keep it and onActivityResult can
        // commit under it, even if the activity is recreated in the meantime.
        rnTransctionid = initBalanceEnquiryResult.data.transactionId
        val intent = Intent(applicationContext, MicroAtmLoginScreen::class.java)
        intent.putExtra("MERCHANT_USERID", initBalanceEnquiryResult.data.merchantId)
        intent.putExtra("MERCHANT_PASSWORD", initBalanceEnquiryResult.data.password)
        intent.putExtra("AMOUNT", initBalanceEnquiryResult.data.amount)
        intent.putExtra("REMARKS", initBalanceEnquiryResult.data.remarks)
        intent.putExtra("MOBILE_NUMBER", initBalanceEnquiryResult.data.mobile)
        intent.putExtra("AMOUNT_EDITABLE", false)
        intent.putExtra("TXN_ID", initBalanceEnquiryResult.data.transactionId)
        intent.putExtra("SUPER_MERCHANTID", initBalanceEnquiryResult.data.supermerchantId)
        intent.putExtra("IMEI", imei)
        // parseDouble throws on a latitude that is not a number. Because this runs inside the
        // success consumer, LambdaObserver passes the exception to the error consumer, which
        // finishes with "Runtime error" before the card step starts.
        intent.putExtra("LATITUDE", java.lang.Double.parseDouble(initBalanceEnquiryResult.data.latitude))
        intent.putExtra("LONGITUDE", java.lang.Double.parseDouble(initBalanceEnquiryResult.data.longitude))
        // TYPE is 4 here and 2 in callCashWithdraw; onActivityResult uses the same values as
        // defaults when the result has no TYPE.
        intent.putExtra("TYPE", 4)
        intent.putExtra("MICROATM_MANUFACTURER", deviceManufacturerId)

        // This request code sends the result to the balance enquiry branch of onActivityResult.
        startActivityForResult(intent, balanceEnquiryRequestCode)
    }

    /**
     * Same as callBalanceEnquiry except for the source reply, TYPE 2 and request code 9001.
     */
    private fun callCashWithdraw(initCashWithdrawResult: InitCashWithdrawResult) {
        rnTransctionid = initCashWithdrawResult.data.transactionId
        val intent = Intent(applicationContext, MicroAtmLoginScreen::class.java)
        intent.putExtra("MERCHANT_USERID", initCashWithdrawResult.data.merchantId)
        intent.putExtra("MERCHANT_PASSWORD", initCashWithdrawResult.data.password)
        intent.putExtra("AMOUNT", initCashWithdrawResult.data.amount)
        intent.putExtra("REMARKS", initCashWithdrawResult.data.remarks)
        intent.putExtra("MOBILE_NUMBER", initCashWithdrawResult.data.mobile)
        intent.putExtra("AMOUNT_EDITABLE", false)
        intent.putExtra("TXN_ID", initCashWithdrawResult.data.transactionId)
        intent.putExtra("SUPER_MERCHANTID", initCashWithdrawResult.data.supermerchantId)
        intent.putExtra("IMEI", imei)
        intent.putExtra("LATITUDE", java.lang.Double.parseDouble(initCashWithdrawResult.data.latitude))
        intent.putExtra("LONGITUDE", java.lang.Double.parseDouble(initCashWithdrawResult.data.longitude))
        intent.putExtra("TYPE", 2)
        intent.putExtra("MICROATM_MANUFACTURER", deviceManufacturerId)

        startActivityForResult(intent, cashWithdrawRequestCode)
    }


    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var resultIntent: Intent? = null
        if (requestCode == balanceEnquiryRequestCode) {
            if (resultCode == RESULT_OK && data != null) {
                val transactionStatus = data.getBooleanExtra("TRANS_STATUS", false)
                val transactionMessage = data.getStringExtra("MESSAGE")
                // Missing amounts default to 0.0 and are sent as "0.0" after toString; a balance
                // of 1250.5, for example, is sent as "1250.5".
                val transactionAmount = data.getDoubleExtra("TRANS_AMOUNT", 0.0)
                val balanceAmount = data.getDoubleExtra("BALANCE_AMOUNT", 0.0)
                // Nullable extras become strings through toString, so a missing RRN is sent as
                // "null".
                val rrn = data.getStringExtra("RRN")
                // This local shadows the transactionType property, which still holds the caller's
                // BE or CW.
                val transactionType = data.getStringExtra("TRANS_TYPE")
                val type = data.getIntExtra("TYPE", 4)
                val cardName = data.getStringExtra("CARD_NAME")
                val bankName = data.getStringExtra("BANK_NAME")
                val cardType = data.getStringExtra("CARD_TYPE")
                val terminalId = data.getStringExtra("TERMINAL_ID")
                val fpTransId = data.getStringExtra("FP_TRANS_ID")
                val transId = data.getStringExtra("TRANS_ID")
                val typeCode = type
                // A missing TRANS_TYPE falls back to "BAL" here and to "WDLS" in the withdrawal
                // branch.
                val transType: String = if(transactionType == null) "BAL" else transactionType
                if(transactionMessage != null) {
                    commitBalanceEnquiry(rnTransctionid, typeCode.toString(), transType, transactionAmount.toString(), balanceAmount.toString(),
                        rrn.toString(), transactionStatus.toString(), transactionMessage, cardName.toString(), bankName.toString(), cardType.toString(), terminalId.toString(), fpTransId.toString(), transId.toString())
                    // Returns so that setResult and finish below do not run; the commit callbacks
                    // set the result and finish instead.
                    return
                }
                else {
                    resultIntent = intent
                    resultIntent.putExtra("status", "false")
                    resultIntent.putExtra("response", "0")
                    resultIntent.putExtra("message", "Transaction aborted.")
                }
            } else {
                resultIntent = intent
                resultIntent.putExtra("status", "false")
                resultIntent.putExtra("response", "0")
                resultIntent.putExtra("message", "Transaction aborted.")
            }
        } else if (requestCode == cashWithdrawRequestCode) {
            if (resultCode == RESULT_OK && data != null) {
                val transactionStatus = data.getBooleanExtra("TRANS_STATUS", false)
                val transactionMessage = data.getStringExtra("MESSAGE")
                val transactionAmount = data.getDoubleExtra("TRANS_AMOUNT", 0.0)
                val balanceAmount = data.getDoubleExtra("BALANCE_AMOUNT", 0.0)
                val rrn = data.getStringExtra("RRN")
                val transactionType = data.getStringExtra("TRANS_TYPE")
                val type = data.getIntExtra("TYPE", 2)
                val cardName = data.getStringExtra("CARD_NAME")
                val bankName = data.getStringExtra("BANK_NAME")
                val cardType = data.getStringExtra("CARD_TYPE")
                val terminalId = data.getStringExtra("TERMINAL_ID")
                val fpTransId = data.getStringExtra("FP_TRANS_ID")
                val transId = data.getStringExtra("TRANS_ID")
                val typeCode = type
                val transType: String = if(transactionType == null) "WDLS" else transactionType
                if(transactionMessage != null) {
                    // A false TRANS_STATUS is still committed, as the string "false", together
                    // with the message the card step returned.
                    commitCashWithdraw(rnTransctionid, typeCode.toString(), transType, transactionAmount.toString(), balanceAmount.toString(),
                        rrn.toString(), transactionStatus.toString(), transactionMessage, cardName.toString(), bankName.toString(), cardType.toString(), terminalId.toString(), fpTransId.toString(), transId.toString())
                    return
                }
                else {
                    resultIntent = intent
                    resultIntent.putExtra("status", "false")
                    resultIntent.putExtra("response", "0")
                    resultIntent.putExtra("message", "Transaction aborted.")
                }
            } else {
                resultIntent = intent
                resultIntent.putExtra("status", "false")
                resultIntent.putExtra("response", "0")
                resultIntent.putExtra("message", "Transaction aborted.")
            }
        } else {
            resultIntent = intent
            resultIntent.putExtra("status", "false")
            resultIntent.putExtra("response", "0")
            resultIntent.putExtra("message", "Transaction aborted.")
        }
        // Reached only on the abort paths, each of which sets resultIntent above.
        setResult(Activity.RESULT_OK, resultIntent)
        finish()

    }

    /**
     * Sends the card result with rnTransactionId as clientReferenceId; CARD_NAME is sent as
     * cardNumber, FP_TRANS_ID as fpId and TRANS_ID as udf.
     */
    private fun commitBalanceEnquiry(
        rnTransactionId: String,
        typeCode: String,
        transType: String,
        transAmount: String,
        balAmount: String,
        rrn: String,
        transStatus: String,
        transMessage: String,
        cardName: String,
        bankName: String,
        cardType: String,
        terminalId: String,
        fpTransId: String,
        transId: String
    ) {
        val request = dataInterface.commitBalanceEnquiry(
            staticToken = ApplicationConstants.staticToken,
            partnerId = partnerId,
            apiKey = apiKey,
            clientReferenceId = rnTransactionId,
            txnType = ApplicationConstants.transactionTypeBE,
            type = typeCode,
            transType = transType,
            transAmount = transAmount,
            balAmount = balAmount,
            bankRrn = rrn,
            transStatus = transStatus,
            message = transMessage,
            cardNumber = cardName,
            bankName = bankName,
            cardType = cardType,
            terminalId = terminalId,
            fpId = fpTransId,
            udf = transId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(a_2.a())
        val observer = LambdaObserver<CommitBalanceEnquiryResult>(object : Consumer<CommitBalanceEnquiryResult>{
                // Copies the server's reply into the result whatever its status, so the caller
                // must check status and response to see whether the commit succeeded; fields from
                // the reply's data use keys prefixed with "data:".
                override fun accept(t: CommitBalanceEnquiryResult) {
                    val resultIntent: Intent = intent
                    resultIntent.putExtra("status", t.status)
                    resultIntent.putExtra("response", t.response)
                    resultIntent.putExtra("message", t.message)
                    resultIntent.putExtra("data:response", t.data.response)
                    resultIntent.putExtra("data:transAmount", t.data.transAmount)
                    resultIntent.putExtra("data:balAmount", t.data.balAmount)
                    resultIntent.putExtra("data:bankRrn", t.data.bankRrn)
                    resultIntent.putExtra("data:txnid", t.data.txnid)
                    resultIntent.putExtra("data:transType", t.data.transType)
                    resultIntent.putExtra("data:type", t.data.type)
                    resultIntent.putExtra("data:cardNumber", t.data.cardNumber)
                    resultIntent.putExtra("data:cardType", t.data.cardType)
                    resultIntent.putExtra("data:terminalId", t.data.terminalId)
                    resultIntent.putExtra("data:bankName", t.data.bankName)
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                }

            }, object : Consumer<Throwable>{
                // Reached only after the card step has returned, so any failure of the commit
                // request is reported as "Transaction is in process." rather than as a failed
                // transaction.
                override fun accept(t: Throwable?) {
                    val resultIntent: Intent = intent
                    resultIntent.putExtra("status", "false")
                    resultIntent.putExtra("response", "0")
                    resultIntent.putExtra("message", "Transaction is in process.")
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                }


            }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        request.subscribe(observer)
        disposable = observer

    }

    /**
     * Mirrors commitBalanceEnquiry with transactionTypeCW and the same mapping of card-step fields
     * to request parameters.
     */
    private fun commitCashWithdraw(
        rnTransactionId: String,
        typeCode: String,
        transType: String,
        transAmount: String,
        balAmount: String,
        rrn: String,
        transStatus: String,
        transMessage: String,
        cardName: String,
        bankName: String,
        cardType: String,
        terminalId: String,
        fpTransId: String,
        transId: String) {
        val request = dataInterface.commitCashWithdraw(
            staticToken = ApplicationConstants.staticToken,
            partnerId = partnerId,
            apiKey = apiKey,
            clientReferenceId = rnTransactionId,
            txnType = ApplicationConstants.transactionTypeCW,
            type = typeCode,
            transType = transType,
            transAmount = transAmount,
            balAmount = balAmount,
            bankRrn = rrn,
            transStatus = transStatus,
            message = transMessage,
            cardNumber = cardName,
            bankName = bankName,
            cardType = cardType,
            terminalId = terminalId,
            fpId = fpTransId,
            udf = transId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(a_2.a())
        val observer = LambdaObserver<CommitCashWithdrawResult>(object : Consumer<CommitCashWithdrawResult>{
                // Same copying as in commitBalanceEnquiry; the extras' types follow the fields of
                // CommitCashWithdrawResult.
                override fun accept(t: CommitCashWithdrawResult) {
                    val resultIntent: Intent = intent
                    resultIntent.putExtra("status", t.status)
                    resultIntent.putExtra("response", t.response)
                    resultIntent.putExtra("message", t.message)
                    resultIntent.putExtra("data:response", t.data.response)
                    resultIntent.putExtra("data:transAmount", t.data.transAmount)
                    resultIntent.putExtra("data:balAmount", t.data.balAmount)
                    resultIntent.putExtra("data:bankRrn", t.data.bankRrn)
                    resultIntent.putExtra("data:txnid", t.data.txnid)
                    resultIntent.putExtra("data:transType", t.data.transType)
                    resultIntent.putExtra("data:type", t.data.type)
                    resultIntent.putExtra("data:cardNumber", t.data.cardNumber)
                    resultIntent.putExtra("data:cardType", t.data.cardType)
                    resultIntent.putExtra("data:terminalId", t.data.terminalId)
                    resultIntent.putExtra("data:bankName", t.data.bankName)
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                }

            }, object : Consumer<Throwable>{
                // Same "Transaction is in process." result as in the balance enquiry commit.
                override fun accept(t: Throwable?) {
                    val resultIntent: Intent = intent
                    resultIntent.putExtra("status", "false")
                    resultIntent.putExtra("response", "0")
                    resultIntent.putExtra("message", "Transaction is in process.")
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                }


            }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        request.subscribe(observer)
        // Stored last, so onDestroy can still cancel the commit if the activity is destroyed
        // before the server replies.
        disposable = observer

    }
}
