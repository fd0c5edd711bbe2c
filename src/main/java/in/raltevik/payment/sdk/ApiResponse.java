package in.raltevik.payment.sdk;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Response data fields received from the API.
 */

@Keep
public class ApiResponse {

    /**
     * Field names match the JSON keys given in the annotations, except terminalCpid, whose key is
     * terminal_cpid.
     */
    @rd.b_2("response_code")
    public String response_code;

    @rd.b_2("auth_reference_no")
    public String auth_reference_no;

    @rd.b_2("response_status")
    public String response_status;

    @rd.b_2("response_description")
    public String response_description;

    @rd.b_2("merchant_name")
    public String merchant_name;

    @rd.b_2("merchant_address")
    public String merchant_address;

    @rd.b_2("terminal_cpid")
    public String terminalCpid;

    @rd.b_2("merchant_pincode")
    public String merchant_pincode;

    @rd.b_2("transaction_type")
    public String transaction_type;

    @rd.b_2("created_at")
    public String created_at;

    /**
     * Holds ISO 8583 data elements of the transaction, each field named by its element number.
     */
    @rd.b_2("iso_data")
    public IsoData iso_data;

    @rd.b_2("time")
    public String time;

    @rd.b_2("tid")
    public String tid;

    @rd.b_2("mid")
    public String mid;

    @rd.b_2("email")
    public String email;

    @rd.b_2("website")
    public String website;

    @rd.b_2("mobile_number")
    public String mobile_number;

    @rd.b_2("phone_number")
    public String phone_number;

    @rd.b_2("whatsapp_number")
    public String whatsapp_number;

    @rd.b_2("mini_statement")
    public String mini_statement;

    @rd.b_2("vpa_id")
    public String vpa_id;

    @rd.b_2("transaction_id")
    public String transaction_id;

    @rd.b_2("rrn")
    public String rrn;

    @rd.b_2("merchant_tcc")
    public String merchant_tcc;

    @rd.b_2("status")
    public String status;

    @rd.b_2("balance")
    public String balance;

    @rd.b_2("customer_name")
    public String customer_name;

    @rd.b_2("qr_code_url")
    public String qr_code_url;

    @rd.b_2("txn_sets")
    public TransactionSets txn_sets;

    @rd.b_2("vas")
    public VasSets vas;

    /**
     * Starts as false explicitly, the same as the primitive default, so an unassigned flag reads
     * as not migrated.
     */
    @rd.b_2("is_migrated")
    public boolean is_migrated = false;

    @rd.b_2("encrypteddata")
    public String encrypteddata;

    /**
     * Like the other primitive flags below, this holds false until assigned, so an absent value
     * and an explicit false cannot be told apart.
     */
    @rd.b_2("aeps_twofactorauth")
    public boolean aeps_twofactorauth;

    @rd.b_2("is_aadhar_required")
    public boolean is_aadhar_required;

    @rd.b_2("is_key_exchange_completed")
    public boolean is_key_exchange_completed;

    @rd.b_2("is_aeps_authenticated")
    public boolean is_aeps_authenticated;

    @rd.b_2("is_aeps_key_exchange_completed")
    public boolean is_aeps_key_exchange_completed;

    @rd.b_2("is_first_login")
    public boolean is_first_login;

    @rd.b_2("date")
    public String date;

    @rd.b_2("error")
    public String error;

    /**
     * There is no initializer, so this list is null until assigned and readers must handle null as
     * well as empty.
     */
    @rd.b_2("IINFile")
    public List<IINFile> IINFile;

    @Keep
    public static class IsoData {

        @rd.b_2("DE39")
        public String DE39;

        @rd.b_2("DE54")
        public String DE54;

        @rd.b_2("DE55")
        public String DE55;

        @rd.b_2("DE38")
        public String DE38;

        @rd.b_2("DE98")
        public String DE98;
    }

    /**
     * The flags are boxed but start as false, so they read as disabled rather than null until set;
     * unboxing throws only if null is assigned.
     */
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
     * Follows the same rule as TransactionSets: boxed flags that start as false.
     */
    @Keep
    public static class VasSets {
        public Boolean loan = false;
        public Boolean creditcard = false;
    }

    /**
     * The getters return the fields exactly as stored, including null.
     */
    public static class IINFile {
        @rd.b_2("BankName")
        public String BankName;
        @rd.b_2("IIN")
        public String IIN;
        @rd.b_2("logo")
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
