/*
 * Inflates the reset-option row and keeps direct references to its root LinearLayout and its six
 * child views, so callers read them as fields instead of searching the view tree. inflate creates
 * the views and hands the root to bind, which looks each child up once by its id.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fenvevo.merchant.reader.R;

/** View binding of layout/sumup_item_reset_option (written in the form the binding generator gives). */
public final class SumupItemResetOptionBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivConfirmation;
    public final ImageView ivIcon;
    public final ImageView ivNavigationIcon;
    public final ProgressBar progressBar;
    public final TextView tvDescription;
    public final TextView tvTitle;

    private SumupItemResetOptionBinding(LinearLayout rootView, ImageView ivConfirmation, ImageView ivIcon,
            ImageView ivNavigationIcon, ProgressBar progressBar, TextView tvDescription, TextView tvTitle) {
        this.rootView = rootView;
        this.ivConfirmation = ivConfirmation;
        this.ivIcon = ivIcon;
        this.ivNavigationIcon = ivNavigationIcon;
        this.progressBar = progressBar;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the root as a LinearLayout, which is narrower than the View that ViewBinding
     * declares.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SumupItemResetOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The row is inflated unattached and added by hand afterwards, so bind gets the row itself
        // rather than the parent. parent gives the layout params, and it must not be null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.sumup_item_reset_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SumupItemResetOptionBinding bind(View rootView) {
        // The cast needs the layout's root to be a LinearLayout, or it throws ClassCastException.
        // An id that is not found leaves its field null, because findViewById returns null.
        return new SumupItemResetOptionBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.ivConfirmation), rootView.findViewById(R.id.ivIcon),
                rootView.findViewById(R.id.ivNavigationIcon), rootView.findViewById(R.id.progressBar),
                rootView.findViewById(R.id.tvDescription), rootView.findViewById(R.id.tvTitle));
    }
}
