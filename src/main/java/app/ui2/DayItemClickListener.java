/*
 * Click listener with an empty body; DaysFilterAdapter attaches it to each radio button.
 */
package app.ui2;

import android.view.View;

public final class DayItemClickListener implements View.OnClickListener {
    @Override public void onClick(View view) {

    }
}
