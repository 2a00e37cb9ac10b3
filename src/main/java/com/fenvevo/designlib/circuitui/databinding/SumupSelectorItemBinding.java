/*
 * Holds the Material Chip that is the root of the selector item layout. inflate inflates the
 * layout, adds it to the parent only when attachToParent is true, and passes it to bind, which
 * null-checks the root and casts it to Chip.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.fenvevo.designlib.circuitui.R;

public final class SumupSelectorItemBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent passed, LayoutInflater creates no layout params for the root from its layout
    // attributes.
    return inflate(inflater, null, false);
  }

  private SumupSelectorItemBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static SumupSelectorItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new SumupSelectorItemBinding((Chip) rootView);
  }

  @NonNull
  public static SumupSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sumup_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
