/*
 * Shows the warning state for the sumup_no_usb_device message on the parent connect screen: a
 * notify-tinted circle, a warning icon and that text, plus a close button added below the parent's
 * content.
 */
package com.fenvevo.merchant.reader.ui.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.fenvevo.designbase.R;
import com.fenvevo.merchant.reader.util.DrawableUtils;

public class NoUsbCablePluggedFragment extends PinPlusGenericConnectFragment {

    @Override
    public Drawable getStatusImageBackground() {
        return DrawableUtils.getColoredDrawable(
                getContext(),
                R.drawable.generic_circle,
                com.fenvevo.designlib.circuitui.R.attr.sumupColorNotify);
    }

    @Override
    public Drawable getStatusImageIcon() {
        return ContextCompat.getDrawable(
                requireContext(),
                com.fenvevo.merchant.reader.R.drawable.sumup_vector_warning);
    }

    @Override
    public String getStatusText() {
        return getString(com.fenvevo.merchant.reader.R.string.sumup_no_usb_device);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The inflater is fetched again from the fragment and the button is attached straight into
        // the parent's root, which must be a ViewGroup for the cast to succeed.
        inflater = getLayoutInflater(savedInstanceState);
        inflater.inflate(R.layout.sumup_button_close, (ViewGroup) view);

        return view;
    }
}
