/*
 * Gson type token for an ArrayList of NotificationItem objects.
 */
package app.beneficiary;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

final class BeneficiaryListToken extends TypeToken<ArrayList<com.ixdenia.model.NotificationItem>> {
}
