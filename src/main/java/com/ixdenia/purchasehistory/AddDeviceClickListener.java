/*
 * Handles a click for AddDevice by closing its popup if one is showing, then starting a new
 * AddDeviceTask on that same instance.
 */
package com.ixdenia.purchasehistory;

import android.view.View;

public final class AddDeviceClickListener implements View.OnClickListener {
        public final AddDevice addDevice;

        public AddDeviceClickListener(AddDevice instance) {
            this.addDevice = instance;
        }

        @Override
        public final void onClick(View view) {
            AddDevice ref = addDevice;
            try {
                    if (ref.popupWindow != null && ref.popupWindow.isShowing()) {
                        ref.popupWindow.dismiss();
                    }
                    // An exception from dismissing the popup or starting the task is only printed,
                    // so a failure here leaves the task unstarted.
                    ref.new AddDeviceTask().execute();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
}
