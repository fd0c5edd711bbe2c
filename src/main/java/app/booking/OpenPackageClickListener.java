/*
 * Click handler for one package row: copies the row's flight, date, booking-type, bus and train
 * values into core.SessionStore, mirrors the travel modes and sharing value into
 * listeners.SessionStore, then opens PackageActivity with the package id in the "idvalue" extra.
 */
package app.booking;

import android.content.Intent;
import android.view.View;

import core.SessionStore;

import com.ixdenia.Packages.PackageActivity;

import java.util.HashMap;

public final class OpenPackageClickListener implements View.OnClickListener {

    public final HashMap packageData;
    public final PackageListAdapter parentAdapter;
    public OpenPackageClickListener(PackageListAdapter adapter, HashMap packageData) {
        this.parentAdapter = adapter;
        this.packageData = packageData;
    }

    @Override
    public void onClick(View view) {

        // Each value is cast to String, so a non-string map value throws ClassCastException, while
        // a missing key simply stores null.
        SessionStore.getInstance().flights = (String) packageData.get("flights");

        SessionStore.getInstance().travelDates = (String)
                packageData.get("pak_dates");

        SessionStore.getInstance().bookingType = (String)
                packageData.get("b_type");

        SessionStore.getInstance().busEnabled = (String)
                packageData.get("bus");

        SessionStore.getInstance().trainEnabled = (String)
                packageData.get("train");

        // The price screen (CalculateIntent) reads the trip's modes and sharing choices from listeners.SessionStore.
        listeners.SessionStore.getInstance().flightTravel = SessionStore.getInstance().flights;
        // These copies, with the flight one above, read back core.SessionStore, so they must stay
        // after the assignments they mirror.
        listeners.SessionStore.getInstance().busTravel = SessionStore.getInstance().busEnabled;
        listeners.SessionStore.getInstance().trainTravel = SessionStore.getInstance().trainEnabled;
        listeners.SessionStore.getInstance().sharingOptions = SessionStore.getInstance().bookingType;

        // The adapter's context launches the screen, so this listener needs no context of its own.
        Intent intent =
                new Intent(parentAdapter.context, PackageActivity.class);

        String idValue = (String) packageData.get("id");

        intent.putExtra("idvalue", idValue);
        parentAdapter.context.startActivity(intent);
    }
}
