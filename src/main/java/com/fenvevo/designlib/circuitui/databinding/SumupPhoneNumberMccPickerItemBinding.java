/*
 * Holds the three views of one picker row: two text views for the country code and country name,
 * and a flag image, all under a LinearLayout root. The inflate overloads create the row,
 * optionally add it to a parent, and hand the new root to bind. bind checks for all three ids and
 * throws an exception naming the first one it cannot find.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;

public final class SumupPhoneNumberMccPickerItemBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class; binding any other kind of
   * view throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final ImageView flagIcon;

  private SumupPhoneNumberMccPickerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countryCode, @NonNull TextView countryName, @NonNull ImageView flagIcon) {
    this.rootView = rootView;
    this.countryCode = countryCode;
    this.countryName = countryName;
    this.flagIcon = flagIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupPhoneNumberMccPickerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the row has no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupPhoneNumberMccPickerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters here, because attachToRoot is false;
    // attaching is handled separately below.
    View root = inflater.inflate(R.layout.sumup_phone_number_mcc_picker_item, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up country_code, country_name and flag_icon in that order. For example, a row missing
   * only flag_icon leaves id at R.id.flag_icon, and the exception names it.
   */
  @NonNull
  public static SumupPhoneNumberMccPickerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.country_code;
      TextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.country_name;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.flag_icon;
      ImageView flagIcon = ViewBindings.findChildViewById(rootView, id);
      if (flagIcon == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new SumupPhoneNumberMccPickerItemBinding((LinearLayout) rootView, countryCode,
          countryName, flagIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
