/*
 * Runs when proceed is tapped on the Aadhaar screen. It checks the customer's UID or VID and, for
 * Fund Transfer, also the beneficiary's ID, name and bank, writing each accepted value into the
 * shared TransactionAmountParameters singleton. Each failed check shows a toast and stops the
 * flow. When the input passes, it either loads the fragment's amount view or, if navigation came
 * from the SDK, copies the activity's amount into the parameters and starts the fingerprint
 * scanner. The selected types, text fields and bank IIN are public fragment state that the radio
 * and bank listeners fill in.
 */
package in.raltevik.payment.sdk.aeps;

import android.view.View;

import in.raltevik.payment.sdk.RaltevikPaymentConstants;
import in.raltevik.payment.sdk.PaymentManager;

/** Validates the Aadhaar (and beneficiary) input before starting the fingerprint scan. */
public final class AepsProceedClickListener implements View.OnClickListener {
    public final AepsDetectFragment fragment;
    public final View view;

    public AepsProceedClickListener(AepsDetectFragment aepsDetectFragment, View view) {
        this.fragment = aepsDetectFragment;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.hideKeyboard(this.view);
        boolean merchantAadharRequiredStatus = RaltevikPaymentConstants.getInstance().getMerchantAadharRequiredStatus();
        // Starts as true, so a skipped customer check (type 28 without the merchant requirement)
        // still lets the flow continue to the beneficiary and amount steps.
        boolean isAadhaarValid = true;
        // Transaction type 28 asks for the customer's Aadhaar only when the merchant requires it
        if (PaymentManager.getInstance().getTransactionType() != 28 || merchantAadharRequiredStatus) {
            // Any type other than "UID" is handled as VID. A VID only has to be non-empty, while a
            // UID must also pass Tools.validateAadharNumber with spaces removed, so "1234 5678
            // 9012" is checked as "123456789012".
            if (this.fragment.selectedAadhaarType.equals("UID")) {
                if (this.fragment.editAadhaarNumber.getText().toString().trim().equalsIgnoreCase("")) {
                    this.fragment.printLogToast("Please enter UID");
                    isAadhaarValid = false;
                } else if (Tools.validateAadharNumber(this.fragment.editAadhaarNumber.getText().toString().replace(" ", ""))) {
                    TransactionAmountParameters.getInstance().setAadhaarIdType("UID");
                } else {
                    this.fragment.printLogToast("Invalid UID");
                    isAadhaarValid = false;
                }
            } else if (this.fragment.editAadhaarNumber.getText().toString().trim().equalsIgnoreCase("")) {
                this.fragment.printLogToast("Please enter VID");
                isAadhaarValid = false;
            } else {
                TransactionAmountParameters.getInstance().setAadhaarIdType("VID");
            }
            if (isAadhaarValid) {
                // Stored without spaces, as validated. Card holder name and mobile are reset for
                // each attempt.
                TransactionAmountParameters.getInstance().setAadhaarNumber(this.fragment.editAadhaarNumber.getText().toString().replace(" ", "").trim());
                TransactionAmountParameters.getInstance().setCardHolderName("");
                TransactionAmountParameters.getInstance().setMobileNumber("");
            }
        }
        if (isAadhaarValid) {
            // Fund Transfer also needs beneficiary details. The checks run in the order ID, name,
            // bank, and only the first failure is reported.
            if (this.fragment.mTransactionType.equalsIgnoreCase("Fund Transfer")) {
                boolean isBeneficiaryValid;
                // Trimmed, so an empty field or a field of only spaces fails here.
                if (this.fragment.editTextBeneficiaryAadhaar.getText().toString().trim().equalsIgnoreCase("")) {
                    this.fragment.printLogToast("Invalid Beneficiary ID");
                    // This makes the failing field focusable; it does not request focus or move
                    // the cursor there.
                    this.fragment.editTextBeneficiaryAadhaar.setFocusable(true);
                    isBeneficiaryValid = false;
                } else if (this.fragment.editTextBeneficiaryName.getText().toString().trim().equalsIgnoreCase("")) {
                    this.fragment.printLogToast("Enter beneficiary name");
                    this.fragment.editTextBeneficiaryName.setFocusable(true);
                    isBeneficiaryValid = false;
                } else if (this.fragment.selectedBankIIN.equalsIgnoreCase("")) {
                    this.fragment.printLogToast("Select bank");
                    isBeneficiaryValid = false;
                } else {
                    isBeneficiaryValid = true;
                }
                if (!isBeneficiaryValid) {
                    return;
                }
                // Only a UID beneficiary gets the length and format check; any other type is
                // recorded as VID after just the non-empty check above.
                boolean isBeneficiaryIdValid = true;
                String beneficiaryIdType = "VID";
                if (this.fragment.selectedBeneficiaryAadhaarType.equals("UID")) {
                    if (Tools.validateAadharNumber(this.fragment.editTextBeneficiaryAadhaar.getText().toString().replace(" ", ""))) {
                        beneficiaryIdType = "UID";
                    } else {
                        this.fragment.printLogToast("Invalid beneficiary UID");
                        this.fragment.editTextBeneficiaryAadhaar.setFocusable(true);
                        isBeneficiaryIdValid = false;
                    }
                }
                if (!isBeneficiaryIdValid) {
                    return;
                }
                // The beneficiary values are written only after every beneficiary check has
                // passed, so a failed attempt leaves earlier beneficiary values in the singleton
                // untouched.
                TransactionAmountParameters.getInstance().setBeneficiaryAadhaarIdType(beneficiaryIdType);
                TransactionAmountParameters.getInstance().setBeneficiaryAadhaarNumber(this.fragment.editTextBeneficiaryAadhaar.getText().toString().replace(" ", "").trim());
                TransactionAmountParameters.getInstance().setBeneficiaryName(this.fragment.editTextBeneficiaryName.getText().toString().trim());
                TransactionAmountParameters.getInstance().setBeneficiaryIIN(this.fragment.selectedBankIIN);
                TransactionAmountParameters.getInstance().setBeneficiaryBankName(this.fragment.selectedBankName);
                // When not navigated from the SDK, the fragment's amount details view is loaded
                // instead, and the scanner is not started here.
                if (!PaymentManager.getInstance().isNavigateFromSDK) {
                    this.fragment.loadAmountDetailsView();
                    return;
                }
                // When coming from the SDK, the amount already held by the payment activity is
                // copied unchanged into the parameters before scanning.
                TransactionAmountParameters.getInstance().setTransactionGlobalAmount(this.fragment.commonPaymentActivity.getTrasactionamount());
            } else if (this.fragment.mTransactionType.equalsIgnoreCase("Purchase") || this.fragment.mTransactionType.equalsIgnoreCase("Withdrawal") || this.fragment.mTransactionType.equalsIgnoreCase("Fund Transfer") || this.fragment.mTransactionType.equalsIgnoreCase("Cash Deposit")) {
                if (!PaymentManager.getInstance().isNavigateFromSDK) {
                    this.fragment.loadAmountDetailsView();
                    return;
                }
                TransactionAmountParameters.getInstance().setTransactionGlobalAmount(this.fragment.commonPaymentActivity.getTrasactionamount());
            }
            // Reached from the SDK for the listed transaction types, and directly for any other
            // transaction type name, with no amount set by this method.
            this.fragment.commonPaymentActivity.startFingerPrintScanner();
        }
    }
}
