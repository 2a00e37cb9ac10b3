/*
 * Wraps a layout whose single required view is a RadioGroup. inflate adds the layout's views into
 * the given parent and then binds that parent, so the parent becomes the root. bind throws an
 * exception naming radio_buttons_view_group if that view is not found.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;

public final class SumupRadioGroupBinding implements ViewBinding {
  /**
   * The view given to bind; after inflate this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioGroup radioButtonsViewGroup;

  private SumupRadioGroupBinding(@NonNull View rootView,
      @NonNull RadioGroup radioButtonsViewGroup) {
    this.rootView = rootView;
    this.radioButtonsViewGroup = radioButtonsViewGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * If the one lookup fails, id still holds R.id.radio_buttons_view_group, and that name appears
   * in the exception.
   */
  @NonNull
  public static SumupRadioGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.radio_buttons_view_group;
      RadioGroup radioButtonsViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonsViewGroup == null) {
        break missingId;
      }

      return new SumupRadioGroupBinding(rootView, radioButtonsViewGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SumupRadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A runtime guard, because the @NonNull annotation does not stop a null parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // Attaches the inflated views to parent, so bind searches parent for the group.
    inflater.inflate(R.layout.sumup_radio_group, parent);
    return bind(parent);
  }
}
