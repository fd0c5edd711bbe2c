/*
 * Handles the Retrofit response to the PIN check in NotificationPinProcessActivity. The body is
 * stored as JSON text, the progress indicator is dismissed, and "Action" decides what happens
 * next. On "1", the PIN is cleared, the keyboard is hidden and the launching intent's extras route
 * the user to a follow-up screen, after which the PIN activity finishes. On "5", the app is
 * restarted through DashboardHelper.resetAndRestartApp. "2" only keeps the message, while "0" and
 * any other value show it in the error dialog. A network failure shows the throwable's text in the
 * error dialog.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import app.prefs.DashboardHelper;

import com.ixdenia.CollectionUpdate;
import com.ixdenia.Common.RestClient;
import com.ixdenia.MoneytransferActivity;
import com.ixdenia.NotificationPinProcessActivity;
import com.ixdenia.ParentActivity;
import com.ixdenia.StockTransferHistoryActivity;
import com.ixdenia.Stocktransfer;
import com.ixdenia.Transactionhistory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PinProcessCallback4 implements Callback<Object> {
    public final NotificationPinProcessActivity activity;

    public PinProcessCallback4(NotificationPinProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        String jsonString;
        NotificationPinProcessActivity activity = this.activity;
        try {
            // responseBody is blanked first, so if toJson throws, the field holds an empty string
            // rather than an older response.
            activity.responseBody = "";
            activity.responseBody = RestClient.createGson().toJson(response.body());
            // The progress is dismissed before "Action" is read, so it closes whatever the outcome
            // once serialization succeeds.
            NotificationPinProcessActivity.dismissProgress(activity);
            jsonString = DashboardHelper.getJsonString("Action", activity.responseBody);
            if (jsonString.equals("1")) {
                // The PIN entry is cleared on every outcome except "2", where the typed value
                // stays in place.
                activity.pinView.setValue("");
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                Window window = activity.getWindow();
                IBinder windowToken = window.getDecorView().getWindowToken();
                // The decor view's window token lets the keyboard be hidden without knowing which
                // view has focus.
                inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
                // Without extras the activity stays open: there is no navigation and no finish().
                if (activity.getIntent().getExtras() == null) {
                    return;
                }
                // Intents carrying "type_notif" take the notification branch further down; only
                // when it is absent does "type" pick the target.
                if (!activity.getIntent().getExtras()
                        .containsKey("type_notif")) {
                    if (activity.getIntent().getExtras()
                            .containsKey("type")) {
                        // "Collection" opens CollectionUpdate and "Stock" opens Stocktransfer,
                        // each receiving "type" and "click_action". Any other non-empty type opens
                        // MoneytransferActivity with "type" and "name".
                        if (activity.getIntent().getStringExtra("type")
                                .equals("Collection")) {
                            Intent collectionIntent = new Intent(activity, CollectionUpdate.class);
                            collectionIntent.putExtra("type", activity.getIntent().getStringExtra("type"));
                            collectionIntent.putExtra("click_action", activity.getIntent().getStringExtra("click_action"));
                            activity.startActivity(collectionIntent);
                        } else if (activity.getIntent().getStringExtra("type")
                                .equals("Stock")) {
                            Intent stockIntent = new Intent(activity, Stocktransfer.class);
                            stockIntent.putExtra("type", activity.getIntent().getStringExtra("type"));
                            stockIntent.putExtra("click_action", activity.getIntent().getStringExtra("click_action"));
                            activity.startActivity(stockIntent);
                        } else {
                            String type = activity.getIntent().getStringExtra("type");
                            boolean equals = type.equals("");
                            // An empty type returns without navigating or finishing.
                            if (equals) {
                                return;
                            }
                            Intent transferIntent = new Intent(activity, MoneytransferActivity.class);
                            transferIntent.putExtra("type", activity.getIntent().getStringExtra("type"));
                            transferIntent.putExtra("name", activity.getIntent().getStringExtra("name"));
                            activity.startActivity(transferIntent);
                        }
                        // finish() takes the PIN screen off the back stack after the next screen
                        // has been launched.
                        activity.finish();
                        return;
                    } else {
                        // With neither "type_notif" nor "type" present, the activity stays open.
                        return;
                    }
                }


                String typeNotif = activity.getIntent().getStringExtra("type_notif");
                // Values are matched exactly and case-sensitively. "Recharges" and "Bill Payments"
                // both open ParentActivity with the same four extras, differing only in the
                // "type_notif" value passed on.
                boolean isRecharge = typeNotif.equals("Recharges");
                if (isRecharge) {
                    Intent rechargeIntent = new Intent(activity, ParentActivity.class);
                    rechargeIntent.putExtra("type_notif", activity.getIntent().getStringExtra("type_notif"));
                    rechargeIntent.putExtra("itemname", activity.getIntent().getStringExtra("itemname"));
                    rechargeIntent.putExtra("orgname", activity.getIntent().getStringExtra("orgname"));
                    rechargeIntent.putExtra("itemid", activity.getIntent().getStringExtra("itemid"));
                    activity.startActivity(rechargeIntent);
                } else {
                    String billTypeNotif = activity.getIntent().getStringExtra("type_notif");
                    boolean isBillPayment = billTypeNotif.equals("Bill Payments");
                    if (isBillPayment) {
                        Intent billIntent = new Intent(activity, ParentActivity.class);
                        billIntent.putExtra("type_notif", activity.getIntent().getStringExtra("type_notif"));
                        billIntent.putExtra("itemname", activity.getIntent().getStringExtra("itemname"));
                        billIntent.putExtra("orgname", activity.getIntent().getStringExtra("orgname"));
                        billIntent.putExtra("itemid", activity.getIntent().getStringExtra("itemid"));
                        activity.startActivity(billIntent);
                    } else {
                        String historyTypeNotif = activity.getIntent().getStringExtra("type_notif");
                        boolean isEmptyType = historyTypeNotif.equals("txn");
                        if (isEmptyType) {
                            Intent historyIntent = new Intent(activity, Transactionhistory.class);
                            // FLAG_ACTIVITY_NEW_TASK with FLAG_ACTIVITY_CLEAR_TASK clears the
                            // existing task, so the history screen becomes the root of a fresh
                            // task.
                            historyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            historyIntent.putExtra("type_notif", activity.getIntent().getStringExtra("type_notif"));
                            historyIntent.putExtra("category", activity.getIntent().getStringExtra("category"));
                            historyIntent.putExtra("servicetype", activity.getIntent().getStringExtra("servicetype"));
                            historyIntent.putExtra("servicetype1", activity.getIntent().getStringExtra("servicetype1"));
                            historyIntent.putExtra("notification", activity.getIntent().getStringExtra("notification"));
                            activity.startActivity(historyIntent);
                        } else {
                            String stockTypeNotif = activity.getIntent().getStringExtra("type_notif");
                            boolean isStockTransfer = stockTypeNotif.equals("stocktransfer");
                            if (isStockTransfer) {
                                Intent stockHistoryIntent = new Intent(activity, StockTransferHistoryActivity.class);
                                // Uses the same task-clearing flags as the "txn" branch, but
                                // forwards only "type_notif", "notification" and "servicetype".
                                stockHistoryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                stockHistoryIntent.putExtra("type_notif", activity.getIntent().getStringExtra("type_notif"));
                                stockHistoryIntent.putExtra("notification", activity.getIntent().getStringExtra("notification"));
                                stockHistoryIntent.putExtra("servicetype", activity.getIntent().getStringExtra("servicetype"));
                                activity.startActivity(stockHistoryIntent);
                            } else {
                                // Any "type_notif" not matched above ends in the return below,
                                // leaving the PIN activity open with no navigation.
                                String otherTypeNotif = activity.getIntent().getStringExtra("type_notif");
                                boolean isOtherStockTransfer = otherTypeNotif.equals("stocktransfer");
                                if (!isOtherStockTransfer) {
                                    return;
                                }
                                Intent otherStockIntent = new Intent(activity, StockTransferHistoryActivity.class);
                                otherStockIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                otherStockIntent.putExtra("type_notif", activity.getIntent().getStringExtra("type_notif"));
                                otherStockIntent.putExtra("notification", activity.getIntent().getStringExtra("notification"));
                                otherStockIntent.putExtra("servicetype", activity.getIntent().getStringExtra("servicetype"));
                                activity.startActivity(otherStockIntent);
                            }
                        }
                    }
                }

                // Reached after each notification branch that starts an activity.
                activity.finish();
                return;
            }
            // "0" and any code not listed fall through to the error dialog with the server
            // message.
            boolean isFailure = jsonString.equals("0");
            if (isFailure) {
                String message = DashboardHelper.getJsonString("message", activity.responseBody);
                activity.message = message;
                activity.pinView.setValue("");
            } else {
                boolean isSessionExpired = jsonString.equals("5");
                if (isSessionExpired) {
                    activity.pinView.setValue("");
                    String message = DashboardHelper.getJsonString("message", activity.responseBody);
                    activity.message = message;
                    // The message is handed to the app restart, and no error dialog is shown for
                    // "5".
                    DashboardHelper.resetAndRestartApp(activity.message);
                    return;
                }
                boolean isPending = jsonString.equals("2");
                if (isPending) {
                    String message = DashboardHelper.getJsonString("message", activity.responseBody);
                    activity.message = message;
                    // "2" stores the message and returns without showing anything or clearing the
                    // PIN.
                    return;
                } else {
                    activity.pinView.setValue("");
                    String message = DashboardHelper.getJsonString("message", activity.responseBody);
                    activity.message = message;
                }
            }
            activity.showErrorDialog();
        } catch (Exception e) {
            // Any exception during parsing or routing is only logged, and the activity is left as
            // it is.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // Throwable.toString gives the class name followed by the message, and this becomes the
        // dialog text.
        String errorText = t.toString();
        NotificationPinProcessActivity pinActivity = activity;
        pinActivity.message = errorText;
        try {
            // Errors while dismissing the progress or showing the dialog are logged and not
            // rethrown.
            NotificationPinProcessActivity.dismissProgress(pinActivity);
            pinActivity.showErrorDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
