/*
 * Gives typed access to the views of a radio button list item: the radio button, title and
 * description texts, a content container, a trailing icon, a divider and three guidelines. inflate
 * adds the layout's views directly into the supplied parent and then binds that parent, so the
 * parent is what getRoot returns. bind requires all nine ids and throws an exception naming the
 * first missing one. Fields are final and set only through the private constructor, which only
 * bind calls.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;

public final class SumupRadioButtonListItemBinding implements ViewBinding {
  /**
   * The view passed to bind; after inflate this is the caller's parent group.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayoutCompat itemContent;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final Guideline topGuide;

  @NonNull
  public final AppCompatImageView trailingIcon;

  /**
   * Reached only after bind has found all nine views.
   */
  private SumupRadioButtonListItemBinding(@NonNull View rootView, @NonNull Guideline bottomGuide,
      @NonNull View divider, @NonNull LinearLayoutCompat itemContent,
      @NonNull TextView itemDescription, @NonNull TextView itemTitle,
      @NonNull RadioButton radioButton, @NonNull Guideline rightGuide, @NonNull Guideline topGuide,
      @NonNull AppCompatImageView trailingIcon) {
    this.rootView = rootView;
    this.bottomGuide = bottomGuide;
    this.divider = divider;
    this.itemContent = itemContent;
    this.itemDescription = itemDescription;
    this.itemTitle = itemTitle;
    this.radioButton = radioButton;
    this.rightGuide = rightGuide;
    this.topGuide = topGuide;
    this.trailingIcon = trailingIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Searches for bottom_guide, divider, item_content, item_description, item_title, radio_button,
   * right_guide, top_guide and trailing_icon in that order. For example, if the first five are
   * found but radio_button is not, id keeps R.id.radio_button, the remaining three are skipped,
   * and the exception names radio_button.
   */
  @NonNull
  public static SumupRadioButtonListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_guide;
      Guideline bottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.item_content;
      LinearLayoutCompat itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.item_description;
      TextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.right_guide;
      Guideline rightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      id = R.id.top_guide;
      Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      id = R.id.trailing_icon;
      AppCompatImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view.
      return new SumupRadioButtonListItemBinding(rootView, bottomGuide, divider, itemContent,
          itemDescription, itemTitle, radioButton, rightGuide, topGuide, trailingIcon);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SumupRadioButtonListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so a null parent is rejected here with a message naming
    // the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The inflated views are attached to parent and the returned view is ignored, because bind
    // then searches parent itself for every id.
    inflater.inflate(R.layout.sumup_radio_button_list_item, parent);
    return bind(parent);
  }
}
