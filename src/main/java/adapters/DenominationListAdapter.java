package adapters;

import java.io.IOException;

/**
 * Denomination list of voucher providers; only its selection callback is used so far.
 */
public final class DenominationListAdapter {

    public interface SelectionListener {
        void onDenominationSelected(int index) throws IOException;
    }
}
