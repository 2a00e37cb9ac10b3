/*
 * Collects typed references to the phone input's seven views, including the alert message, flag
 * and chevron icons, divider and the edit field. inflate places the layout's views straight into
 * the given parent and then binds that parent, so the parent is the binding's root. bind requires
 * every id to be present and throws an exception naming the first one it cannot find, so a binding
 * is never built with a null field.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;

public final class SumupPhoneInputBinding implements ViewBinding {
  /**
   * The view given to bind. After inflate this is the caller's parent, so getRoot returns a group
   * that may also hold views other than these seven.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView alertMessage;

  @NonNull
  public final ImageView chevronIcon;

  @NonNull
  public final TextView counrtyNameCode;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView flagIcon;

  @NonNull
  public final LinearLayout mccLayout;

  @NonNull
  public final EditText phoneInput;

  /**
   * Reached only from bind, after all seven views have been found.
   */
  private SumupPhoneInputBinding(@NonNull View rootView, @NonNull AppCompatTextView alertMessage,
      @NonNull ImageView chevronIcon, @NonNull TextView counrtyNameCode, @NonNull View divider,
      @NonNull ImageView flagIcon, @NonNull LinearLayout mccLayout,
      @NonNull EditText phoneInput) {
    this.rootView = rootView;
    this.alertMessage = alertMessage;
    this.chevronIcon = chevronIcon;
    this.counrtyNameCode = counrtyNameCode;
    this.divider = divider;
    this.flagIcon = flagIcon;
    this.mccLayout = mccLayout;
    this.phoneInput = phoneInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up alert_message, chevron_icon, counrty_name_code, divider, flag_icon, mcc_layout and
   * phone_input in that order. If, say, divider is absent, id is left as R.id.divider when the
   * block is exited, and the thrown message carries divider's resource name.
   */
  @NonNull
  public static SumupPhoneInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.alert_message;
      AppCompatTextView alertMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertMessage == null) {
        break missingId;
      }

      id = R.id.chevron_icon;
      ImageView chevronIcon = ViewBindings.findChildViewById(rootView, id);
      if (chevronIcon == null) {
        break missingId;
      }

      id = R.id.counrty_name_code;
      TextView counrtyNameCode = ViewBindings.findChildViewById(rootView, id);
      if (counrtyNameCode == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.flag_icon;
      ImageView flagIcon = ViewBindings.findChildViewById(rootView, id);
      if (flagIcon == null) {
        break missingId;
      }

      id = R.id.mcc_layout;
      LinearLayout mccLayout = ViewBindings.findChildViewById(rootView, id);
      if (mccLayout == null) {
        break missingId;
      }

      id = R.id.phone_input;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      return new SumupPhoneInputBinding(rootView, alertMessage, chevronIcon, counrtyNameCode,
          divider, flagIcon, mccLayout, phoneInput);
    }
    // Resolves the id of the first missing view to its resource name. This runs only when a lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SumupPhoneInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is caught here with a clear
    // message instead of failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // Attaches the inflated views to parent and ignores the returned view, because bind then
    // searches parent itself.
    inflater.inflate(R.layout.sumup_phone_input, parent);
    return bind(parent);
  }
}
