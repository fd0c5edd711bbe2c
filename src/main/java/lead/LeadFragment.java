/*
 * Fragment with no behavior of its own; onViewCreated only calls the base implementation.
 */
package lead;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public class LeadFragment extends Fragment {

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }
}
