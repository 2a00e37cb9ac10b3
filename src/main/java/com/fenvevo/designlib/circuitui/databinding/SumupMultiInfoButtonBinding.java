/*
 * Binds the sumup_multi_info_button layout, which is inflated into a caller's parent and exposes a
 * SumUpButton and an end TextView found beneath it. inflate attaches and then calls bind on the
 * parent, so getRoot returns that parent. bind fails with an exception naming the first of the two
 * ids it cannot find.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;
import com.fenvevo.designlib.circuitui.components.SumUpButton;

public final class SumupMultiInfoButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SumUpButton multiInfoButton;

  @NonNull
  public final TextView multiInfoEndText;

  /**
   * Private: instances come only from bind, which passes views it has already checked for null.
   */
  private SumupMultiInfoButtonBinding(@NonNull View rootView,
      @NonNull SumUpButton multiInfoButton, @NonNull TextView multiInfoEndText) {
    this.rootView = rootView;
    this.multiInfoButton = multiInfoButton;
    this.multiInfoEndText = multiInfoEndText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupMultiInfoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
      // A null parent throws a NullPointerException; nothing is inflated.
      if (parent != null) {
          // Attaching here puts the layout's views under parent, the same view bind then searches.
          inflater.inflate(R.layout.sumup_multi_info_button, parent);
          return bind(parent);
      }
      throw new NullPointerException("parent");
  }

  @SuppressWarnings("deprecation")
  @NonNull
  public static SumupMultiInfoButtonBinding bind(@NonNull View rootView) {
      // Holds the id being looked up so a missing view can be reported by name.
      int id;
      missingId: {
          // The button is checked first, so if both views are missing the message names
          // multi_info_button.
          id = R.id.multi_info_button;
          SumUpButton multiInfoButton = ViewBindings.findChildViewById(rootView, id);
          if (multiInfoButton == null) {
              break missingId;
          }

          id = R.id.multi_info_end_text;
          TextView multiInfoEndText = ViewBindings.findChildViewById(rootView, id);
          if (multiInfoEndText == null) {
              break missingId;
          }

          // Only reached once both lookups succeeded.
          return new SumupMultiInfoButtonBinding(rootView, multiInfoButton, multiInfoEndText);
      }
      // This is reached only through a break. It throws a NullPointerException naming the
      // missing id by resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
