/*
 * Binds the status line layout, which is merged into a caller-supplied parent, to its icon and its
 * text view. inflate rejects a null parent, inflates the layout into that parent and binds the
 * parent, so getRoot returns the parent, not a new view.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;

public final class SumupStatusLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView statusLineIcon;

  /**
   * Declared as plain View, so bind accepts a view of any type under status_line_text.
   */
  @NonNull
  public final View statusLineText;

  private SumupStatusLineBinding(@NonNull View rootView, @NonNull ImageView statusLineIcon,
      @NonNull View statusLineText) {
    this.rootView = rootView;
    this.statusLineIcon = statusLineIcon;
    this.statusLineText = statusLineText;
  }

  @NonNull
  public static SumupStatusLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is looked up first; if it is missing, the exception names status_line_icon and
      // the text view is never searched.
      id = R.id.status_line_icon;
      ImageView statusLineIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusLineIcon == null) {
        break missingId;
      }

      id = R.id.status_line_text;
      View statusLineText = ViewBindings.findChildViewById(rootView, id);
      if (statusLineText == null) {
        break missingId;
      }

      return new SumupStatusLineBinding(rootView, statusLineIcon, statusLineText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SumupStatusLineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    inflater.inflate(R.layout.sumup_status_line, parent);
    return SumupStatusLineBinding.bind(parent);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
