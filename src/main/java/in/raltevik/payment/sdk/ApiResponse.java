/*
 * Holds one API reply as public fields that Gson fills from JSON by reflection. Each
 * @SerializedName gives the exact JSON key, so a Java field name such as terminalCpid can differ
 * from its wire key. Nested reply objects map onto the static inner classes: iso_data to IsoData,
 * txn_sets to TransactionSets, vas to VasSets, and the IINFile array to a list of IINFile. @Keep
 * stops code shrinking from renaming or removing the annotated classes and their fields, which the
 * name-based mapping relies on. No field is validated, so a key missing from the reply leaves null
 * for strings and objects and false for primitive booleans.
 */
package in.raltevik.payment.sdk;

import androidx.annotation.Keep;

import java.util.List;
import com.google.gson.annotations.SerializedName;

/**
 * Response data fields received from the API.
 */

@Keep
public class ApiResponse {

    @SerializedName("response_code")
    public String response_code;

    @SerializedName("auth_reference_no")
    public String auth_reference_no;

    @SerializedName("response_status")
    public String response_status;

    @SerializedName("response_description")
    public String response_description;

    @SerializedName("merchant_name")
    public String merchant_name;

    @SerializedName("merchant_address")
    public String merchant_address;

    /**
     * Unlike its neighbours, this field is camelCase, but the annotation still binds it to
     * terminal_cpid. Renaming the Java field keeps the mapping, while editing the string breaks
     * it.
     */
    @SerializedName("terminal_cpid")
    public String terminalCpid;

    @SerializedName("merchant_pincode")
    public String merchant_pincode;

    @SerializedName("transaction_type")
    public String transaction_type;

    @SerializedName("created_at")
    public String created_at;

    @SerializedName("iso_data")
    public IsoData iso_data;

    @SerializedName("time")
    public String time;

    @SerializedName("tid")
    public String tid;

    @SerializedName("mid")
    public String mid;

    @SerializedName("email")
    public String email;

    @SerializedName("website")
    public String website;

    @SerializedName("mobile_number")
    public String mobile_number;

    @SerializedName("phone_number")
    public String phone_number;

    @SerializedName("whatsapp_number")
    public String whatsapp_number;

    @SerializedName("mini_statement")
    public String mini_statement;

    @SerializedName("vpa_id")
    public String vpa_id;

    @SerializedName("transaction_id")
    public String transaction_id;

    @SerializedName("rrn")
    public String rrn;

    @SerializedName("merchant_tcc")
    public String merchant_tcc;

    @SerializedName("status")
    public String status;

    @SerializedName("balance")
    public String balance;

    @SerializedName("customer_name")
    public String customer_name;

    @SerializedName("qr_code_url")
    public String qr_code_url;

    @SerializedName("txn_sets")
    public TransactionSets txn_sets;

    @SerializedName("vas")
    public VasSets vas;

    /**
     * The initializer only restates the primitive default, so a reply without is_migrated reads
     * false.
     */
    @SerializedName("is_migrated")
    public boolean is_migrated = false;

    @SerializedName("encrypteddata")
    public String encrypteddata;

    /**
     * Primitive booleans cannot tell a missing key from an explicit false; both read as false here
     * and in the flags below.
     */
    @SerializedName("aeps_twofactorauth")
    public boolean aeps_twofactorauth;

    @SerializedName("is_aadhar_required")
    public boolean is_aadhar_required;

    @SerializedName("is_key_exchange_completed")
    public boolean is_key_exchange_completed;

    @SerializedName("is_aeps_authenticated")
    public boolean is_aeps_authenticated;

    @SerializedName("is_aeps_key_exchange_completed")
    public boolean is_aeps_key_exchange_completed;

    @SerializedName("is_first_login")
    public boolean is_first_login;

    @SerializedName("date")
    public String date;

    @SerializedName("error")
    public String error;

    /**
     * The field name copies the capitalised JSON key, and it stays null rather than an empty list
     * when the key is absent.
     */
    @SerializedName("IINFile")
    public List<IINFile> IINFile;

    @Keep
    public static class IsoData {

        @SerializedName("DE39")
        public String DE39;

        @SerializedName("DE54")
        public String DE54;

        @SerializedName("DE55")
        public String DE55;

        @SerializedName("DE38")
        public String DE38;

        @SerializedName("DE98")
        public String DE98;
    }

    @Keep
    public static class TransactionSets {
        public Boolean pos_sales = false;

        public Boolean pos_cashpos = false;

        public Boolean pos_void = false;

        public Boolean pos_refund = false;

        public Boolean pos_money_add = false;

        public Boolean pos_balance_update = false;

        public Boolean upi_sales = false;

        public Boolean micro_atm_withdrawal = false;

        public Boolean micro_atm_balance_enquiry = false;

        public Boolean pos_balance_enquiry_ncmc = false;

        public Boolean aeps_withdrawal = false;

        public Boolean aeps_balance_enquiry = false;

        public Boolean aeps_mini_statement = false;

        public Boolean aeps_sales = false;
    }

    /**
     * Bound the same way as TransactionSets: plain field names as keys, with false for any key the
     * reply leaves out.
     */
    @Keep
    public static class VasSets {
        public Boolean loan = false;
        public Boolean creditcard = false;
    }

    /**
     * The getters only return the public fields, so reading the fields directly gives the same
     * values.
     */
    public static class IINFile {
        @SerializedName("BankName")
        public String BankName;
        @SerializedName("IIN")
        public String IIN;
        @SerializedName("logo")
        public String logo;

        public String getBankName() {
            return BankName;
        }

        public String getIIN() {
            return IIN;
        }

        public String getLogo() {
            return logo;
        }
    }
}
