/*
 * Wraps the picker layout made of a search bar, a RecyclerView list and an empty-list message,
 * with a ConstraintLayout as its root view. The inflate overloads create the layout, optionally
 * add it to a parent, and then call bind on the new root. bind checks for all three child ids and
 * throws an exception naming the first missing one.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;
import com.fenvevo.designlib.circuitui.components.SumUpSearchBar;

public final class SumupPhoneInputMccPickerLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class; passing any other view
   * type to bind fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyListMessage;

  @NonNull
  public final RecyclerView mccListRV;

  @NonNull
  public final SumUpSearchBar searchBar;

  private SumupPhoneInputMccPickerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyListMessage, @NonNull RecyclerView mccListRV,
      @NonNull SumUpSearchBar searchBar) {
    this.rootView = rootView;
    this.emptyListMessage = emptyListMessage;
    this.mccListRV = mccListRV;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupPhoneInputMccPickerLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupPhoneInputMccPickerLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from parent
    // without adding the view to it yet.
    View root = inflater.inflate(R.layout.sumup_phone_input_mcc_picker_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks empty_list_message, mcc_list_RV and search_bar in that order. If search_bar alone is
   * missing, id ends as R.id.search_bar and the exception reports that name.
   */
  @NonNull
  public static SumupPhoneInputMccPickerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.empty_list_message;
      TextView emptyListMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyListMessage == null) {
        break missingId;
      }

      id = R.id.mcc_list_RV;
      RecyclerView mccListRV = ViewBindings.findChildViewById(rootView, id);
      if (mccListRV == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SumUpSearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout.
      return new SumupPhoneInputMccPickerLayoutBinding((ConstraintLayout) rootView,
          emptyListMessage, mccListRV, searchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
