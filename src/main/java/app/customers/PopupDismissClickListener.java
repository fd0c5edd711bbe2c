package app.customers;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.customersearch.CustomerSearch;

/**
 * Closes the CustomerSearch popup window when clicked.
 */
public final class PopupDismissClickListener
        implements View.OnClickListener
{

    public final CustomerSearch search;

    public PopupDismissClickListener(CustomerSearch search)
    {
        this.search = search;
    }

    @Override
    public final void onClick(View view)
    {
        CustomerSearch search = this.search;
        PopupWindow window = search.popupWindow;
        // Checking for null and isShowing first means a window that was never created, or one
        // already closed, is left alone.
        if(window != null && window.isShowing())
        {
            search.popupWindow.dismiss();
        }
    }
}
