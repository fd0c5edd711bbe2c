/*
 * Holds one bank's name, logo location and IIN, read through getters; this class defines no
 * setters.
 */
package in.raltevik.payment.sdk.aeps;

public class AepsBankData {

    String bankName;
    String bankLogo;
    String bankIIN;

    public String getBankIIN() {
        return bankIIN;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public String getBankName() {
        return bankName;
    }
}
