/*
 * Click listener that closes the popupWindow held by the given BusinessInfoFragment; that popup
 * must exist before any click arrives.
 */
package app.ui;

/** Click listener that dismisses the owner's popupWindow2. */
public final class DialogDismissListener3 implements android.view.View.OnClickListener {
    private final BusinessInfoFragment owner;
    public DialogDismissListener3(BusinessInfoFragment owner) { this.owner = owner; }
    @Override public final void onClick(android.view.View v) { owner.popupWindow.dismiss(); }
}
