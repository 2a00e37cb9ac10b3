/*
 * Binds one PIN item whose root is a ViewSwitcher holding an ImageView and a MaterialTextView. The
 * inflate overloads create the item, optionally add it to a parent, and then bind the new root.
 * bind finds the two child views by id, reuses the root itself as the switcher field, and throws
 * an exception naming any missing child id.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenvevo.designlib.circuitui.R;

public final class SumupPinItemBinding implements ViewBinding {
  /**
   * rootView and pinItemSwitcher refer to the same object, because bind passes the cast root for
   * both.
   */
  @NonNull
  private final ViewSwitcher rootView;

  @NonNull
  public final ImageView pinImageView;

  @NonNull
  public final ViewSwitcher pinItemSwitcher;

  @NonNull
  public final MaterialTextView pinTextView;

  private SumupPinItemBinding(@NonNull ViewSwitcher rootView, @NonNull ImageView pinImageView,
      @NonNull ViewSwitcher pinItemSwitcher, @NonNull MaterialTextView pinTextView) {
    this.rootView = rootView;
    this.pinImageView = pinImageView;
    this.pinItemSwitcher = pinItemSwitcher;
    this.pinTextView = pinTextView;
  }

  @Override
  @NonNull
  public ViewSwitcher getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupPinItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupPinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a parent, if given, only provides layout parameters.
    View root = inflater.inflate(R.layout.sumup_pin_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only pin_image_view and pin_text_view are looked up; the switcher is the root, so it needs no
   * lookup and cannot be reported as missing.
   */
  @NonNull
  public static SumupPinItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.pin_image_view;
      ImageView pinImageView = ViewBindings.findChildViewById(rootView, id);
      if (pinImageView == null) {
        break missingId;
      }

      // Cast directly rather than found by id, because this view is the root itself. A root that
      // is not a ViewSwitcher throws ClassCastException here, after pin_image_view has already
      // been found.
      ViewSwitcher pinItemSwitcher = (ViewSwitcher) rootView;

      id = R.id.pin_text_view;
      MaterialTextView pinTextView = ViewBindings.findChildViewById(rootView, id);
      if (pinTextView == null) {
        break missingId;
      }

      // The same root object fills both the rootView and the pinItemSwitcher slots.
      return new SumupPinItemBinding((ViewSwitcher) rootView, pinImageView, pinItemSwitcher,
          pinTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
