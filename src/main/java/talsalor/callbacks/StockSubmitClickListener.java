/*
 * Validates the stock entry form before submission. A margin must be chosen and the stock field
 * must be non-empty, and each failed check shows a short toast. When both checks pass, the stock
 * text is saved as "retstock" in session prefs and submitMappingConfirmation is called.
 */
package talsalor.callbacks;

import android.view.View;
import android.widget.Toast;

import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.talsalor.TalsaLorActivity;

public final class StockSubmitClickListener implements View.OnClickListener {
    public final TalsaLorActivity activity;
    public final Edittext_ipay stockInput;

    public StockSubmitClickListener(TalsaLorActivity activity, Edittext_ipay stockInput) {
        this.activity = activity;
        this.stockInput = stockInput;
    }

    @Override
    public final void onClick(View v) {

        try {

            // Margin is checked first, so when both are missing only the margin toast appears.
            if(activity.marginId.equals(""))
            {
                Toast.makeText(activity, "Please Select Margin", Toast.LENGTH_SHORT).show();
            }

            else if(stockInput.getText().toString().equals(""))
            {
                Toast.makeText(activity, "Please enter Stock", Toast.LENGTH_SHORT).show();

            }
            else
            {
                // The stock value is saved before submitMappingConfirmation runs.
                activity.sessionPrefs.putString("retstock", stockInput.getText().toString());
                activity.submitMappingConfirmation();
            }

        } catch (Exception e) {
            // Any exception, such as a null marginId, is only logged and the click has no other
            // effect.
            e.printStackTrace();

        }


    }
}
