/*
 * A dialog fragment that MainActivity adds under TAG when there is no network; its only button has
 * no listener, so a tap just dismisses it.
 */
package dallalia.vsoft.com.freesocial.controllers;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import dallalia.vsoft.com.freesocial.R;

/**
 * Tells that there is no internet connection; OK closes it.
 */
public class CheckWifiDialog extends DialogFragment {

    /**
     * The fragment tag it is added under, which lets the host find it again through the fragment
     * manager.
     */
    public static final String TAG = CheckWifiDialog.class.getSimpleName();

    public static CheckWifiDialog newInstance() {
        return new CheckWifiDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.no_internet)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
