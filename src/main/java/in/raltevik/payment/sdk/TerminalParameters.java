/*
 * Singleton wrapper over the private terminal_parameters SharedPreferences file. It stores
 * merchant and terminal identity, login and password-change tokens, RSA key strings, key-exchange
 * and migration flags, and Gson-serialized transaction, VAS and IIN settings. init(Context) must
 * run before any getter or setter, because the prefs and editor stay null until then. Every setter
 * writes through one shared editor and commits synchronously. checkIfTransactionisAllowed reads
 * the same stored transaction-sets JSON to decide whether a transaction code is permitted.
 */
package in.raltevik.payment.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import json.JsonObjectWrapper;
import org.json.JSONException;

public class TerminalParameters {

    /**
     * One editor is shared by all setters, so each commit writes every change pending on it.
     */
    private SharedPreferences.Editor mEditor;

    /**
     * Stored preference key names; renaming any of them makes existing data read back as the
     * default.
     */
    private static final String KEY_SECRET_KEY = "secret_key";
    private static final String KEY_MID = "mid";
    private static final String KEY_TID = "tid";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_RSA_PUBLIC_KEY = "rsa_public_key";
    private static final String KEY_RSA_PRIVATE_KEY = "rsa_private_key";
    private static final String KEY_TRANSACTION_SETS = "txn_sets";
    private static final String KEY_VAS_SETS = "vas";
    private static final String KEY_IIN_SETS = "iin_sets";
    private static final String AUTH_REFERENCE_NUMBER = "auth_reference_no";
    private static final String MERCHANT_ADDRESS = "merchant_address";
    private static final String MERCHANT_PINCODE = "merchant_pincode";
    private static final String MERCHANT_TCC = "merchant_tcc";
    private static final String MERCHANT_NAME = "merchant_name";
    private static final String TERMINAL_ID = "terminalCpid";
    private static final String KEY_MAC_ADDRESS = "mac_address";
    private static final String IS_NEW_USER = "is_first_login";
    private static final String CHANGE_PASSWORD_TOKEN = "change_password_token";

    private static final String IS_KEY_EXCHANGE_COMPLETED = "is_key_exchange_completed";
    private static final String IS_AEPS_KEY_EXCHANGE_COMPLETED = "is_aeps_key_exchange_completed";
    private static final String IS_MIGRATED = "is_migrated";

    private SharedPreferences mPrefs;
    /**
     * Created on the first getInstance call and shared after that; it is not initialised until
     * init runs.
     */
    private static TerminalParameters instance;

    public static TerminalParameters getInstance() {
        if (instance == null) {
            instance = new TerminalParameters();
        }
        return instance;
    }

    /**
     * MODE_PRIVATE limits the file to this app. Calling init again replaces both the prefs and the
     * editor.
     */
    public void init(Context context) {
        mPrefs = context.getSharedPreferences("terminal_parameters", Context.MODE_PRIVATE);
        mEditor = mPrefs.edit();
    }

    // Clears everything except the stored MAC address
    public void clearAll() {
        // The MAC is read before clearing, since clear removes it too; it is written back only if
        // it is non-empty, so a null or "" MAC is not restored.
        String mac = getMacAddress();
        // commit writes to disk synchronously on the calling thread.
        mEditor.clear().commit();
        if (!TextUtils.isEmpty(mac)) {
            setMacAddress(mac);
        }
    }

    /** Support page, support number and about-us page of the account screen; null when not set. */
    public String getHelpUrl() {
        return mPrefs.getString("help_url", null);
    }

    public String getPhone() {
        return mPrefs.getString("phone", null);
    }

    public String getAboutus() {
        return mPrefs.getString("aboutus", null);
    }

    /**
     * String getters return "" when the key is unset, unless another default is shown in the call.
     */
    public String getMid() {
        return mPrefs.getString(KEY_MID, "");
    }

    public void setMid(String mid) {
        mEditor.putString(KEY_MID, mid);
        // commit blocks until written and returns whether it succeeded; setters ignore that
        // result.
        mEditor.commit();
    }

    public String getMerchantAuthRRN() {
        return mPrefs.getString(AUTH_REFERENCE_NUMBER, "");
    }

    public void setMerchantAuthRRN(String authReferenceNumber) {
        mEditor.putString(AUTH_REFERENCE_NUMBER, authReferenceNumber);
        mEditor.commit();
    }

    public String getMerchantAddress() {
        return mPrefs.getString(MERCHANT_ADDRESS, "");
    }

    public void setMerchantAddress(String merchantAddress) {
        mEditor.putString(MERCHANT_ADDRESS, merchantAddress);
        mEditor.commit();
    }

    public String getMerchantPincode() {
        return mPrefs.getString(MERCHANT_PINCODE, "");
    }

    public void setMerchantPincode(String merchantPincode) {
        mEditor.putString(MERCHANT_PINCODE, merchantPincode);
        mEditor.commit();
    }

    public String getMerchantTcc() {
        // Returns "R" when no TCC has been stored.
        return mPrefs.getString(MERCHANT_TCC, "R");
    }

    public void setMerchantTcc(String merchantTcc) {
        mEditor.putString(MERCHANT_TCC, merchantTcc);
        mEditor.commit();
    }

    public String getMerchantName() {
        // Returns "Merchant" when no name has been stored.
        return mPrefs.getString(MERCHANT_NAME, "Merchant");
    }

    public void setMerchantName(String merchantName) {
        mEditor.putString(MERCHANT_NAME, merchantName);
        mEditor.commit();
    }

    public String getTid() {
        return mPrefs.getString(KEY_TID, "");
    }

    public void setTid(String tid) {
        mEditor.putString(KEY_TID, tid);
        mEditor.commit();
    }

    public String getTerminalId() {
        return mPrefs.getString(TERMINAL_ID, "");
    }

    public void setTerminalId(String cpid) {
        mEditor.putString(TERMINAL_ID, cpid);
        mEditor.commit();
    }

    public void setFirstTimeLogin(boolean isFirstTime) {
        mEditor.putBoolean(IS_NEW_USER, isFirstTime);
        mEditor.commit();
    }

    public boolean getFirstTimeLogin() {
        // Returns false when the flag has never been written.
        return mPrefs.getBoolean(IS_NEW_USER, false);
    }

    public String getSecretKey() {
        return mPrefs.getString(KEY_SECRET_KEY, "");
    }

    public void setSecretKey(String secretKey) {
        mEditor.putString(KEY_SECRET_KEY, secretKey);
        mEditor.commit();
    }

    public String getLoginToken() {
        return mPrefs.getString(KEY_TOKEN, "");
    }

    public void setLoginToken(String token) {
        mEditor.putString(KEY_TOKEN, token);
        mEditor.commit();
    }

    public String getChangePasswordToken() {
        return mPrefs.getString(CHANGE_PASSWORD_TOKEN, "");
    }

    public void setChangePasswordToken(String token) {
        mEditor.putString(CHANGE_PASSWORD_TOKEN, token);
        mEditor.commit();
    }

    public void setRSAPublicKey(String value) {
        mEditor.putString(KEY_RSA_PUBLIC_KEY, value);
        mEditor.commit();
    }

    public void setRSAPrivateKey(String value) {
        mEditor.putString(KEY_RSA_PRIVATE_KEY, value);
        mEditor.commit();
    }

    public String getRSAPrivateKey() {
        return mPrefs.getString(KEY_RSA_PRIVATE_KEY, "");
    }

    /**
     * Stores the VAS sets as a Gson JSON string and writes that JSON to the log.
     */
    public void setTerminalVasSets(ApiResponse.VasSets vas) {
        Gson gson = new Gson();
        String json = gson.toJson(vas);
        mEditor.putString(KEY_VAS_SETS, json);
        Log.e("TERMINAL PARAM", "setTerminalTxnSets: " + json);
        mEditor.commit();
    }

    public void setTerminalTxnSets(ApiResponse.TransactionSets sets) {
        Gson gson = new Gson();
        String json = gson.toJson(sets);
        mEditor.putString(KEY_TRANSACTION_SETS, json);
        Log.e("TERMINAL PARAM", "setTerminalTxnSets: " + json);
        mEditor.commit();
    }

    /**
     * Returns null when nothing or "" is stored; otherwise it deserializes a new object on each
     * call.
     */
    public ApiResponse.VasSets getTerminalVasSets() {
        Gson gson = new Gson();
        String vas = mPrefs.getString(KEY_VAS_SETS, "");
        if (!TextUtils.isEmpty(vas)) {
            ApiResponse.VasSets vasSets = gson.fromJson(vas, ApiResponse.VasSets.class);
            return vasSets;
        } else {
            return null;
        }
    }

    /**
     * Same pattern as getTerminalVasSets, for the stored transaction sets.
     */
    public ApiResponse.TransactionSets getTerminalTxnSets() {
        Gson gson = new Gson();
        String sessionVas = mPrefs.getString(KEY_TRANSACTION_SETS, "");
        if (!TextUtils.isEmpty(sessionVas)) {
            ApiResponse.TransactionSets sets = gson.fromJson(sessionVas, ApiResponse.TransactionSets.class);
            return sets;
        } else {
            return null;
        }
    }

    /**
     * Serializes the whole list to one JSON string under a single key, replacing any earlier list.
     */
    public void setIINSets(List<ApiResponse.IINFile> iins) {
        Gson gson = new Gson();
        String json = gson.toJson(iins);
        mEditor.putString(KEY_IIN_SETS, json);
        mEditor.commit();
    }

    public List<ApiResponse.IINFile> getIINSets() {
        Gson gson = new Gson();
        String session_vas = mPrefs.getString(KEY_IIN_SETS, "");
        if (!TextUtils.isEmpty(session_vas)) {
            System.out.println("SESSION_VAS_NOT_EMPTY_ ");
            // The anonymous TypeToken subclass keeps the generic List element type, so Gson builds
            // IINFile elements instead of generic maps.
            List<ApiResponse.IINFile> iins = gson.fromJson(session_vas, new TypeToken<List<ApiResponse.IINFile>>() {
            }.getType());
            return iins;
        } else {
            return null;
        }
    }

    public void setKeyExchangeCompleted(boolean status) {
        mEditor.putBoolean(IS_KEY_EXCHANGE_COMPLETED, status);
        mEditor.commit();
    }

    public boolean getkeyExchangeCompleted() {
        return mPrefs.getBoolean(IS_KEY_EXCHANGE_COMPLETED, false);
    }

    public void setAepsKeyExchangeCompleted(boolean status) {
        mEditor.putBoolean(IS_AEPS_KEY_EXCHANGE_COMPLETED, status);
        mEditor.commit();
    }

    public boolean getAepsKeyExchangeCompleted() {
        return mPrefs.getBoolean(IS_AEPS_KEY_EXCHANGE_COMPLETED, false);
    }

    public void setAepsAuthenticated(boolean status) {
        mEditor.putBoolean("is_aeps_authenticated", status);
        mEditor.commit();
    }

    /**
     * clearAll also calls this to restore the MAC after a wipe.
     */
    public void setMacAddress(String macAddress) {
        mEditor.putString(KEY_MAC_ADDRESS, macAddress);
        mEditor.commit();
    }

    public String getMacAddress() {
        // Returns null, not "", when unset; clearAll's isEmpty check treats both the same.
        return mPrefs.getString(KEY_MAC_ADDRESS, null);
    }

    /**
     * Queues the removal on the shared editor; it reaches storage with the next commit by any
     * setter or clearAll.
     */
    public void removeKey(String key) {
        mEditor.remove(key);
    }

    public boolean getIsMigrated() {
        return mPrefs.getBoolean(IS_MIGRATED, false);
    }

    public void setMigrated(boolean isMigrated) {
        mEditor.putBoolean(IS_MIGRATED, isMigrated);
        mEditor.commit();
    }

    // Looks up the flag for the given transaction type code in the stored transaction sets
    public boolean checkIfTransactionisAllowed(int txn) throws JSONException {
        String txnSets = mPrefs.getString(KEY_TRANSACTION_SETS, "");
        JsonObjectWrapper txnJObj = new JsonObjectWrapper(txnSets);

        boolean isAllowed = false;

        // The checks are independent ifs, but since txn holds one value, at most one of them
        // matches.
        if (txn == 0) {
            isAllowed = txnJObj.getBoolean("pos_sales");
        }

        if (txn == 1) {
            isAllowed = txnJObj.getBoolean("pos_cashpos");
        }

        if (txn == 2) {
            isAllowed = txnJObj.getBoolean("pos_purchase_with_cashback");
        }

        if (txn == 3) {
            isAllowed = txnJObj.getBoolean("pos_void");
        }

        if (txn == 4) {
            isAllowed = txnJObj.getBoolean("pos_refund");
        }

        if (txn == 5) {
            isAllowed = txnJObj.getBoolean("micro_atm_withdrawal");
        }

        if (txn == 6) {
            isAllowed = txnJObj.getBoolean("pos_tip");
        }

        if (txn == 7) {
            isAllowed = txnJObj.getBoolean("pos_preauth");
        }

        // Codes 8, 9 and 10 all read micro_atm_balance_enquiry.
        if (txn == 8) {
            isAllowed = txnJObj.getBoolean("micro_atm_balance_enquiry");
        }

        if (txn == 9) {
            isAllowed = txnJObj.getBoolean("micro_atm_balance_enquiry");
        }

        if (txn == 10) {
            isAllowed = txnJObj.getBoolean("micro_atm_balance_enquiry");
        }

        if (txn == 11) {
            isAllowed = txnJObj.getBoolean("pos_balance_enquiry_ncmc");
        }

        if (txn == 20) {
            isAllowed = txnJObj.getBoolean("upi_sales");
        }

        if (txn == 22) {
            isAllowed = txnJObj.getBoolean("aeps_balance_enquiry");
        }

        if (txn == 23) {
            isAllowed = txnJObj.getBoolean("aeps_sales");
        }

        if (txn == 24) {
            isAllowed = txnJObj.getBoolean("aeps_withdrawal");
        }

        if (txn == 25) {
            isAllowed = txnJObj.getBoolean("aeps_mini_statement");
        }

        if (txn == 26) {
            isAllowed = txnJObj.getBoolean("aeps_cash_deposit");
        }

        if (txn == 27) {
            isAllowed = txnJObj.getBoolean("aeps_fund_transfer");
        }

        // Code 28 returns true without reading any stored key.
        if (txn == 28) {
            isAllowed = true;
        }

        return isAllowed;
    }
}
