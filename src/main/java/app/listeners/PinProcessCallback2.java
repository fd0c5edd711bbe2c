/*
 * Handles the reply to the PIN request for a PinProcessActivity. The body is turned back into JSON
 * stored in activity.response, the progress dialog is closed, and the Action field chooses the
 * outcome. Every branch except "1" copies the reply's message into activity.message. A network
 * failure stores the error text there instead, closes the progress and shows the error dialog.
 */
package app.listeners;

import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.ParentActivity;
import com.ixdenia.PinProcessActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.JsonUtils;

    public final class PinProcessCallback2 implements Callback<Object> {

        public final PinProcessActivity activity;

        public PinProcessCallback2(PinProcessActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    activity.response = "";
                    String userJson;
                        activity.response = RestClient.getGson().toJson(response.body());
                        activity.progressDialog.dismiss();
                        userJson = JsonUtils.getValue("Action", activity.response);
                        // "1" clears the PIN, hides the keyboard, opens ParentActivity and
                        // finishes this activity, so Back does not return to the PIN screen.
                        if (userJson.equals("1")) {
                            activity.pinView.setValue("");
                            // The string is the value of Context.INPUT_METHOD_SERVICE; using the
                            // decor view's window token lets the keyboard be hidden whichever view
                            // has focus.
                            InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
                            imm.hideSoftInputFromWindow (activity.getWindow().getDecorView().getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);

                            activity.startActivity(new Intent(activity, ParentActivity.class));
                            activity.finish();
                        } else if (userJson.equals("0")) {
                            activity.message = JsonUtils.getValue("message", activity.response);
                            activity.pinView.setValue("");
                            InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
                            imm.hideSoftInputFromWindow (activity.getWindow().getDecorView().getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                            activity.showErrorDialog();
                        } else if (userJson.equals("5")) {
                            activity.pinView.setValue("");
                            activity.message = JsonUtils.getValue("message", activity.response);
                            JsonUtils.showAlert(activity.message);
                        }
                        else if (userJson.equals("2")) {
                            // "2" only records the message; the PIN stays and nothing is shown.
                            activity.message = JsonUtils.getValue("message", activity.response);
                        }
                        else {
                            // Any other Action value is treated like "0", but the keyboard is not
                            // hidden.
                            activity.pinView.setValue("");
                            activity.message = JsonUtils.getValue("message", activity.response);
                            activity.showErrorDialog();
                        }
                }
                catch (Exception e) {
                    // An exception in parsing or in a branch is printed and swallowed, leaving the
                    // screen as that branch left it.
                    e.printStackTrace();
                }
        }

        @Override
        public final void onFailure(Call<Object> call, Throwable t) {
            // message is set before the try, so it holds the failure text even if closing the
            // progress throws.
            activity.message  = t.toString();
           try {
               PinProcessActivity.dismissProgress(activity);
               activity.showErrorDialog();
           }
           catch (Exception e)
           {
               e.printStackTrace();
           }
        }
    }
