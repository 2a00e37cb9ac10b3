/*
 * Wraps a layout whose root is a single AppCompatTextView and exposes it only through getRoot.
 * Either inflate overload ends in bind, which checks for null and casts the root; any other root
 * type throws ClassCastException.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fenvevo.designlib.circuitui.R;

public final class SumupSelectDropdownViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupSelectDropdownViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  private SumupSelectDropdownViewBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static SumupSelectDropdownViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new SumupSelectDropdownViewBinding((AppCompatTextView) rootView);
  }

  @NonNull
  public static SumupSelectDropdownViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so bind receives the layout's own root. If attachToParent
    // is true, parent must be non-null, otherwise addView throws.
    View root = inflater.inflate(R.layout.sumup_select_dropdown_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
