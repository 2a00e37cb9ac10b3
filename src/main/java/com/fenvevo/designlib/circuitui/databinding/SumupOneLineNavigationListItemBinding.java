/*
 * Gives typed access to the views of the one-line navigation list item so callers can reach each
 * one without searching the view tree again. inflate adds the layout's views directly into a
 * supplied parent and then passes that parent to bind, so the parent becomes the root that getRoot
 * returns. bind looks up ten child ids in a fixed order and builds the binding only when every one
 * is found; otherwise it throws an exception naming the first id it could not find. Every field is
 * final and only bind calls the private constructor, so a binding never changes after it is
 * created.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;
import com.fenvevo.designlib.circuitui.components.SumUpStatusPill;
import com.fenvevo.designlib.circuitui.components.text.SumUpBodyText;
import com.fenvevo.designlib.circuitui.components.tier.SumUpTierIndicator;

public final class SumupOneLineNavigationListItemBinding implements ViewBinding {
  /**
   * The view handed to bind. When the binding comes from inflate, this is the caller's parent
   * group, not a view created by the inflation.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final AppCompatImageView chevronIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final SumUpBodyText label;

  @NonNull
  public final SumUpStatusPill statusPill;

  @NonNull
  public final SumUpTierIndicator tierIndicator;

  @NonNull
  public final SumUpBodyText title;

  @NonNull
  public final Guideline topGuide;

  /**
   * Private so that instances come only from bind, after every reference has been checked as
   * non-null.
   */
  private SumupOneLineNavigationListItemBinding(@NonNull View rootView, @NonNull Barrier barrier,
      @NonNull Guideline bottomGuide, @NonNull AppCompatImageView chevronIcon,
      @NonNull View divider, @NonNull AppCompatImageView icon, @NonNull SumUpBodyText label,
      @NonNull SumUpStatusPill statusPill, @NonNull SumUpTierIndicator tierIndicator,
      @NonNull SumUpBodyText title, @NonNull Guideline topGuide) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bottomGuide = bottomGuide;
    this.chevronIcon = chevronIcon;
    this.divider = divider;
    this.icon = icon;
    this.label = label;
    this.statusPill = statusPill;
    this.tierIndicator = tierIndicator;
    this.title = title;
    this.topGuide = topGuide;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Searches rootView's descendants for barrier, bottom_guide, chevron_icon, divider, icon, label,
   * status_pill, tier_indicator, title and top_guide, in that order. For example, if barrier and
   * bottom_guide are found but chevron_icon is not, id still holds R.id.chevron_icon when the
   * block is left, so the exception names chevron_icon and the remaining seven ids are never
   * searched.
   */
  @NonNull
  public static SumupOneLineNavigationListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bottom_guide;
      Guideline bottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = R.id.chevron_icon;
      AppCompatImageView chevronIcon = ViewBindings.findChildViewById(rootView, id);
      if (chevronIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      SumUpBodyText label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.status_pill;
      SumUpStatusPill statusPill = ViewBindings.findChildViewById(rootView, id);
      if (statusPill == null) {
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

      id = R.id.top_guide;
      Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new SumupOneLineNavigationListItemBinding(rootView, barrier, bottomGuide, chevronIcon,
          divider, icon, label, statusPill, tierIndicator, title, topGuide);
    }
    // Turns the numeric id back into its package:type/name resource name for the message. This
    // lookup runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SumupOneLineNavigationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation and is not checked at runtime, so a null parent is rejected
    // here with an exception naming the argument, before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // With a non-null root, the two-argument inflate attaches the new views to parent and returns
    // parent. That is why the result is discarded and bind receives parent, which must therefore
    // contain every required id.
    inflater.inflate(R.layout.sumup_one_line_navigation_list_item, parent);
    return bind(parent);
  }
}
