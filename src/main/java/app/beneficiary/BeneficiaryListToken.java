package app.beneficiary;

import java.util.ArrayList;

/**
 * Supplies ArrayList<NotificationItem> as its generic type argument.
 */
final class BeneficiaryListToken extends vd.a_2<ArrayList<com.ixdenia.model.NotificationItem>> {
}
