/*
 * Click listener whose onClick is empty, so clicks on it do nothing.
 */
package com.ixdenia;

import android.view.View;

public final class ResendOtpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
