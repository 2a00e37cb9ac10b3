/*
 * Binds the select layout, merged into a caller-supplied parent, to its label, alert and
 * description text views and its two spinners. inflate requires a non-null parent, inflates the
 * layout into it and binds the parent itself, so getRoot is that parent. bind resolves the five
 * children in a fixed order and stops at the first one missing.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;

public final class SumupSelectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView selectAlert;

  @NonNull
  public final TextView selectDescription;

  @NonNull
  public final AppCompatSpinner selectInputField;

  @NonNull
  public final AppCompatSpinner selectInputFieldOverlapAnchor;

  private SumupSelectBinding(@NonNull View rootView, @NonNull TextView label,
      @NonNull TextView selectAlert, @NonNull TextView selectDescription,
      @NonNull AppCompatSpinner selectInputField,
      @NonNull AppCompatSpinner selectInputFieldOverlapAnchor) {
    this.rootView = rootView;
    this.label = label;
    this.selectAlert = selectAlert;
    this.selectDescription = selectDescription;
    this.selectInputField = selectInputField;
    this.selectInputFieldOverlapAnchor = selectInputFieldOverlapAnchor;
  }

  @NonNull
  public static SumupSelectBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it holds the ID that failed.
    // getResourceName turns it into a readable resource name for the exception message.
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.select_alert;
      TextView selectAlert = ViewBindings.findChildViewById(rootView, id);
      if (selectAlert == null) {
        break missingId;
      }

      id = R.id.select_description;
      TextView selectDescription = ViewBindings.findChildViewById(rootView, id);
      if (selectDescription == null) {
        break missingId;
      }

      id = R.id.select_input_field;
      AppCompatSpinner selectInputField = ViewBindings.findChildViewById(rootView, id);
      if (selectInputField == null) {
        break missingId;
      }

      // This spinner is required like the others: bind fails if the layout lacks it, even when
      // every earlier view was found.
      id = R.id.select_input_field_overlap_anchor;
      AppCompatSpinner selectInputFieldOverlapAnchor = ViewBindings.findChildViewById(rootView, id);
      if (selectInputFieldOverlapAnchor == null) {
        break missingId;
      }

      return new SumupSelectBinding(rootView, label, selectAlert, selectDescription,
          selectInputField, selectInputFieldOverlapAnchor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SumupSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail, with a message naming the argument, before any
    // inflation, because the merged layout has nothing else to attach to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    inflater.inflate(R.layout.sumup_select, parent);
    return SumupSelectBinding.bind(parent);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
