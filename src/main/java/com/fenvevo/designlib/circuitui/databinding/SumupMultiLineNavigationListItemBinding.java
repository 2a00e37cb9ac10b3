/*
 * The layout's views go straight into the given parent: inflate adds them there and then binds
 * against parent, so the binding's root is the caller's ViewGroup. bind looks up sixteen children
 * by id, one after another, and throws NullPointerException naming the first one missing. Only
 * when all are found does the private constructor store them in final fields.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;
import com.fenvevo.designlib.circuitui.components.SumUpStatusLine;
import com.fenvevo.designlib.circuitui.components.SumUpStatusPill;
import com.fenvevo.designlib.circuitui.components.text.SumUpBodyText;
import com.fenvevo.designlib.circuitui.components.tier.SumUpTierIndicator;

/**
 * Holds the views of the sumup_multi_line_navigation_list_item layout. The layout has a merge
 * root: inflate attaches its views to parent, and parent is the binding's root.
 */
public final class SumupMultiLineNavigationListItemBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or the view given to bind, rather than a view from the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Barrier, looked up by id like the other children.
   */
  @NonNull
  public final Barrier leadingBarrier;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final SumUpBodyText description;

  @NonNull
  public final SumUpBodyText detail;

  /**
   * divider and secondLineContentSeparator are typed only as View.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SumUpBodyText label;

  @NonNull
  public final ImageView labelChevron;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final View secondLineContentSeparator;

  @NonNull
  public final ImageView secondaryImage;

  @NonNull
  public final SumUpStatusLine statusLine;

  /**
   * statusPill and statusPillEnd have the same class and differ only by their ids, status_pill and
   * status_pill_end.
   */
  @NonNull
  public final SumUpStatusPill statusPill;

  @NonNull
  public final SumUpStatusPill statusPillEnd;

  @NonNull
  public final SumUpTierIndicator tierIndicator;

  @NonNull
  public final SumUpBodyText title;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private SumupMultiLineNavigationListItemBinding(@NonNull View rootView, @NonNull Barrier
      leadingBarrier, @NonNull ImageView chevron, @NonNull SumUpBodyText description, @NonNull
      SumUpBodyText detail, @NonNull View divider, @NonNull ImageView icon, @NonNull SumUpBodyText
      label, @NonNull ImageView labelChevron, @NonNull RadioButton radioButton, @NonNull View
      secondLineContentSeparator, @NonNull ImageView secondaryImage, @NonNull SumUpStatusLine
      statusLine, @NonNull SumUpStatusPill statusPill, @NonNull SumUpStatusPill statusPillEnd,
      @NonNull SumUpTierIndicator tierIndicator, @NonNull SumUpBodyText title) {
    this.rootView = rootView;
    this.leadingBarrier = leadingBarrier;
    this.chevron = chevron;
    this.description = description;
    this.detail = detail;
    this.divider = divider;
    this.icon = icon;
    this.label = label;
    this.labelChevron = labelChevron;
    this.radioButton = radioButton;
    this.secondLineContentSeparator = secondLineContentSeparator;
    this.secondaryImage = secondaryImage;
    this.statusLine = statusLine;
    this.statusPill = statusPill;
    this.statusPillEnd = statusPillEnd;
    this.tierIndicator = tierIndicator;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupMultiLineNavigationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent is rejected here before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this LayoutInflater call attaches the inflated views to parent; the
    // returned view is not needed.
    inflater.inflate(R.layout.sumup_multi_line_navigation_list_item, parent);
    // bind receives parent itself, which is why getRoot returns the caller's ViewGroup.
    return bind(parent);
  }

  @NonNull
  public static SumupMultiLineNavigationListItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below; reaching the return
    // means all sixteen views were found.
    missingId: {
      id = R.id.leading_barrier;
      Barrier leadingBarrier = ViewBindings.findChildViewById(rootView, id);
      if (leadingBarrier == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.description;
      SumUpBodyText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.detail;
      SumUpBodyText detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      SumUpBodyText label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.label_chevron;
      ImageView labelChevron = ViewBindings.findChildViewById(rootView, id);
      if (labelChevron == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.second_line_content_separator;
      View secondLineContentSeparator = ViewBindings.findChildViewById(rootView, id);
      if (secondLineContentSeparator == null) {
        break missingId;
      }

      id = R.id.secondary_image;
      ImageView secondaryImage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryImage == null) {
        break missingId;
      }

      id = R.id.status_line;
      SumUpStatusLine statusLine = ViewBindings.findChildViewById(rootView, id);
      if (statusLine == null) {
        break missingId;
      }

      id = R.id.status_pill;
      SumUpStatusPill statusPill = ViewBindings.findChildViewById(rootView, id);
      if (statusPill == null) {
        break missingId;
      }

      id = R.id.status_pill_end;
      SumUpStatusPill statusPillEnd = ViewBindings.findChildViewById(rootView, id);
      if (statusPillEnd == null) {
        break missingId;
      }

      id = R.id.tier_indicator;
      SumUpTierIndicator tierIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tierIndicator == null) {
        break missingId;
      }

      id = R.id.title;
      SumUpBodyText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is passed without a cast, because the root here can be any View.
      return new SumupMultiLineNavigationListItemBinding(rootView, leadingBarrier, chevron,
          description, detail, divider, icon, label, labelChevron, radioButton,
          secondLineContentSeparator, secondaryImage, statusLine, statusPill, statusPillEnd,
          tierIndicator, title);
    }
    // getResourceName gives the package-qualified name of the missing ID for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
