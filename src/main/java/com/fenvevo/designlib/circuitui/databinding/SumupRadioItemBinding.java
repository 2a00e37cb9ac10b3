/*
 * Wraps an inflated radio item layout whose root view is itself a SumUpRadioButtonItem, and
 * exposes that root both through getRoot and as radioButtonsViewGroup. The one-argument inflate
 * delegates to the three-argument inflate. That method inflates the layout, adds it to the parent
 * if asked, and hands the result to bind, where the single cast happens.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvevo.designlib.circuitui.R;
import com.fenvevo.designlib.circuitui.components.SumUpRadioButtonItem;

public final class SumupRadioItemBinding implements ViewBinding {
  @NonNull
  private final SumUpRadioButtonItem rootView;

  @NonNull
  public final SumUpRadioButtonItem radioButtonsViewGroup;

  @Override
  @NonNull
  public SumUpRadioButtonItem getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupRadioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  private SumupRadioItemBinding(@NonNull SumUpRadioButtonItem rootView,
      @NonNull SumUpRadioButtonItem radioButtonsViewGroup) {
    this.rootView = rootView;
    this.radioButtonsViewGroup = radioButtonsViewGroup;
  }

  @NonNull
  public static SumupRadioItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No child lookup happens here: the root is cast directly, so both fields hold the same
    // object, and a root of any other type throws ClassCastException.
    SumUpRadioButtonItem radioButtonsViewGroup = (SumUpRadioButtonItem) rootView;

    return new SumupRadioItemBinding((SumUpRadioButtonItem) rootView, radioButtonsViewGroup
        );
  }

  @NonNull
  public static SumupRadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sumup_radio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
