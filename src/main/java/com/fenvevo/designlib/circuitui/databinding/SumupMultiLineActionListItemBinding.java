/*
 * Binds the sumup_multi_line_action_list_item layout, inflated into a caller's parent, and exposes
 * its fifteen children: text views, images, a checkbox, a status line, a divider and
 * ConstraintLayout guidelines and barriers. inflate attaches the layout to parent and runs bind on
 * parent, which then serves as the root. bind requires every one of the fifteen ids, including the
 * guidelines and barriers that position other views rather than show content. It throws naming the
 * first one absent in its lookup order.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.fenvevo.designlib.circuitui.R;
import com.fenvevo.designlib.circuitui.components.SumUpStatusLine;
import com.fenvevo.designlib.circuitui.components.text.SumUpBodyText;

public final class SumupMultiLineActionListItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Guideline; like rightGuide and topGuide it positions other views rather
   * than showing content, yet bind still requires it.
   */
  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final SumUpBodyText description;

  @NonNull
  public final View divider;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final SumUpBodyText label;

  /**
   * One of three Barrier helpers with trailingBarrier and verticalCenterBarrier; each must exist
   * or bind throws.
   */
  @NonNull
  public final Barrier leadingBarrier;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final SumUpBodyText secondLineContentSeparator;

  @NonNull
  public final AppCompatImageView secondaryImage;

  @NonNull
  public final SumUpStatusLine statusLine;

  @NonNull
  public final SumUpBodyText title;

  @NonNull
  public final Guideline topGuide;

  @NonNull
  public final Barrier trailingBarrier;

  @NonNull
  public final Barrier verticalCenterBarrier;

  /**
   * Takes the fields in the same alphabetical order bind looks them up; only bind calls it, after
   * all fifteen lookups succeed.
   */
  private SumupMultiLineActionListItemBinding(@NonNull View rootView,
      @NonNull Guideline bottomGuide, @NonNull MaterialCheckBox checkbox,
      @NonNull SumUpBodyText description, @NonNull View divider,
      @NonNull ShapeableImageView icon, @NonNull SumUpBodyText label,
      @NonNull Barrier leadingBarrier, @NonNull Guideline rightGuide,
      @NonNull SumUpBodyText secondLineContentSeparator,
      @NonNull AppCompatImageView secondaryImage, @NonNull SumUpStatusLine statusLine,
      @NonNull SumUpBodyText title, @NonNull Guideline topGuide,
      @NonNull Barrier trailingBarrier, @NonNull Barrier verticalCenterBarrier) {
    this.rootView = rootView;
    this.bottomGuide = bottomGuide;
    this.checkbox = checkbox;
    this.description = description;
    this.divider = divider;
    this.icon = icon;
    this.label = label;
    this.leadingBarrier = leadingBarrier;
    this.rightGuide = rightGuide;
    this.secondLineContentSeparator = secondLineContentSeparator;
    this.secondaryImage = secondaryImage;
    this.statusLine = statusLine;
    this.title = title;
    this.topGuide = topGuide;
    this.trailingBarrier = trailingBarrier;
    this.verticalCenterBarrier = verticalCenterBarrier;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupMultiLineActionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
      // A null parent throws a NullPointerException; nothing is inflated.
      if (parent != null) {
          // The two-argument inflate attaches to parent and returns it, so the list item's views
          // are searched for under parent and getRoot returns parent.
          inflater.inflate(R.layout.sumup_multi_line_action_list_item, parent);
          return bind(parent);
      }
      throw new NullPointerException("parent");
  }

  @SuppressWarnings("deprecation")
  @NonNull
  public static SumupMultiLineActionListItemBinding bind(@NonNull View rootView) {
      // Holds the id being looked up so a missing view can be reported by name.
      int id;
      missingId: {
          // Lookups run alphabetically by id, and the first missing one ends the block. With both
          // checkbox and title absent, the message names checkbox and nothing after it is checked.
          id = R.id.bottom_guide;
          Guideline bottomGuide = ViewBindings.findChildViewById(rootView, id);
          if (bottomGuide == null) {
              break missingId;
          }

          id = R.id.checkbox;
          // findChildViewById returns an unchecked generic type. A view with this id but of a
          // different class fails with ClassCastException at this assignment instead of reaching
          // the missing-view path.
          MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
          if (checkbox == null) {
              break missingId;
          }

          id = R.id.description;
          SumUpBodyText description = ViewBindings.findChildViewById(rootView, id);
          if (description == null) {
              break missingId;
          }

          id = R.id.divider;
          // divider is looked up as plain View, so unlike the typed lookups around it any view
          // class carrying this id passes.
          View divider = ViewBindings.findChildViewById(rootView, id);
          if (divider == null) {
              break missingId;
          }

          id = R.id.icon;
          ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
          if (icon == null) {
              break missingId;
          }

          id = R.id.label;
          SumUpBodyText label = ViewBindings.findChildViewById(rootView, id);
          if (label == null) {
              break missingId;
          }

          id = R.id.leading_barrier;
          Barrier leadingBarrier = ViewBindings.findChildViewById(rootView, id);
          if (leadingBarrier == null) {
              break missingId;
          }

          id = R.id.right_guide;
          Guideline rightGuide = ViewBindings.findChildViewById(rootView, id);
          if (rightGuide == null) {
              break missingId;
          }

          id = R.id.second_line_content_separator;
          SumUpBodyText secondLineContentSeparator = ViewBindings.findChildViewById(rootView, id);
          if (secondLineContentSeparator == null) {
              break missingId;
          }

          id = R.id.secondary_image;
          AppCompatImageView secondaryImage = ViewBindings.findChildViewById(rootView, id);
          if (secondaryImage == null) {
              break missingId;
          }

          id = R.id.status_line;
          SumUpStatusLine statusLine = ViewBindings.findChildViewById(rootView, id);
          if (statusLine == null) {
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

          id = R.id.trailing_barrier;
          Barrier trailingBarrier = ViewBindings.findChildViewById(rootView, id);
          if (trailingBarrier == null) {
              break missingId;
          }

          id = R.id.vertical_center_barrier;
          Barrier verticalCenterBarrier = ViewBindings.findChildViewById(rootView, id);
          if (verticalCenterBarrier == null) {
              break missingId;
          }

          // Arguments follow the constructor's order. Several share a type (four SumUpBodyText,
          // three Guideline, three Barrier), so swapping two would still compile and bind the
          // wrong view.
          return new SumupMultiLineActionListItemBinding(rootView, bottomGuide, checkbox,
                  description, divider, icon, label, leadingBarrier, rightGuide,
                  secondLineContentSeparator, secondaryImage, statusLine, title, topGuide,
                  trailingBarrier, verticalCenterBarrier);
      }
      // This is reached only through a break. It turns the numeric id into its resource name for
      // the NullPointerException it throws.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
