package app.beneficiary;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.api.RechargeCallback;
import app.prefs.DialogManager;
import app.ui3.BeneficiaryAdapter2;

/**
 * Remittance tab of the money-transfer screens (MoneytransferActivity, SmoneyTabActivity): remitter
 * lookup, beneficiary list and transfer. Also named BeneficiaryFragment2 in part of the handlers
 * (the same class). Incomplete: only the shared state is here so far.
 */
public class RemitFragment extends Fragment {

    public static String providerKey = "";
    public static String bankCode = "";
    public static String transactionType = "";
    public static String validationMessage = "";
    public static String errorMessage2 = "";
    public static TextView mobileView;
    public static BeneficiaryAdapter2 beneficiaryAdapter;
    public static RechargeCallback dataReceiver;

    /** Closes the loading dialog of a request that this fragment sent. */
    public static void resetPageController(RemitFragment fragment) {
        DialogManager.getInstance().dismissInfo();
    }
}
