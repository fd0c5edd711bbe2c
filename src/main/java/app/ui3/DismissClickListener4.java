/*
 * Click handler that closes the owning BankAccountAdapter's confirmation popup and then submits
 * the redeem request; because both steps share one try block, a throwing dismiss skips the submit.
 */
package app.ui3;

public final class DismissClickListener4 implements android.view.View.OnClickListener {
    public final app.ui3.BankAccountAdapter owner;

    @Override
    public final void onClick(android.view.View view) {
        try {
            this.owner.confirmPopup.dismiss();
            this.owner.submitRedeemRequest();
        } catch (java.lang.Exception e) {
            e.printStackTrace();
        }
    }

    public DismissClickListener4(app.ui3.BankAccountAdapter bankAccountAdapter) {
        this.owner = bankAccountAdapter;
    }
}
