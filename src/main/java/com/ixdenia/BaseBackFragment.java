/*
 * Fragment base whose onCreate requires the hosting activity to implement BackHandlerHost and
 * keeps it in host. onStart then registers the fragment with that host, so host is always set
 * before registration. Subclasses supply handleBackPress.
 */
package com.ixdenia;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class BaseBackFragment extends Fragment {
    public BackHandlerHost host;

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An activity without the interface makes creation throw, so these fragments only live in
        // hosts that can take the registration.
        if (!(getActivity() instanceof BackHandlerHost)) {
            throw new ClassCastException("Hosting activity must implement BackHandlerInterface");
        } else {
            this.host = (BackHandlerHost) getActivity();
        }
    }

    public final void onStart() {
        super.onStart();
        this.host.registerFragment(this);
    }

    public abstract boolean handleBackPress();

    public interface BackHandlerHost {
        void registerFragment(BaseBackFragment fragment);
    }
}
