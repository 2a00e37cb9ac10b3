/*
 * Binds the sumup_header_bar layout, which is inflated straight into a caller-supplied parent
 * rather than into a root of its own. inflate attaches the layout to parent and then runs bind on
 * parent, so the binding's root is that parent. Its seven fields are image and text views found
 * beneath it. A header bar built this way therefore needs an existing ViewGroup first; bind may
 * also be called on any view that already holds all seven ids.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;

public final class SumupHeaderBarBinding implements ViewBinding {
  /**
   * Not a view of the layout itself: after inflate it is the parent passed in, and after a direct
   * bind call it is whatever view was passed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView actionItem;

  @NonNull
  public final AppCompatImageView chevronNavigationIcon;

  @NonNull
  public final AppCompatImageView homeNavigationIcon;

  @NonNull
  public final AppCompatImageView navigationIcon;

  @NonNull
  public final AppCompatImageView overflowMenuItem;

  @NonNull
  public final AppCompatTextView superscriptTitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Reached only from bind once all seven lookups have found a view.
   */
  private SumupHeaderBarBinding(@NonNull View rootView, @NonNull AppCompatImageView actionItem,
      @NonNull AppCompatImageView chevronNavigationIcon,
      @NonNull AppCompatImageView homeNavigationIcon, @NonNull AppCompatImageView navigationIcon,
      @NonNull AppCompatImageView overflowMenuItem,
      @NonNull AppCompatTextView superscriptTitleText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.actionItem = actionItem;
    this.chevronNavigationIcon = chevronNavigationIcon;
    this.homeNavigationIcon = homeNavigationIcon;
    this.navigationIcon = navigationIcon;
    this.overflowMenuItem = overflowMenuItem;
    this.superscriptTitleText = superscriptTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupHeaderBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
      // Without a parent nothing is inflated; a NullPointerException naming "parent" is thrown.
      if (parent != null) {
          // The two-argument inflate attaches the layout to parent and returns parent, which is
          // why parent, not a separate layout root, is handed to bind.
          inflater.inflate(R.layout.sumup_header_bar, parent);
          return bind(parent);
      }
      throw new NullPointerException("parent");
  }

  @SuppressWarnings("deprecation")
  @NonNull
  public static SumupHeaderBarBinding bind(@NonNull View rootView) {
      // Holds the id being looked up so a missing view can be reported by name.
      int id;
      missingId: {
          // The order of lookups decides which id is reported: if actionItem and titleText are
          // both absent, the message names actionItem, and the later ids are not checked.
          id = R.id.actionItem;
          AppCompatImageView actionItem = ViewBindings.findChildViewById(rootView, id);
          if (actionItem == null) {
              break missingId;
          }

          id = R.id.chevronNavigationIcon;
          AppCompatImageView chevronNavigationIcon = ViewBindings.findChildViewById(rootView, id);
          if (chevronNavigationIcon == null) {
              break missingId;
          }

          id = R.id.homeNavigationIcon;
          AppCompatImageView homeNavigationIcon = ViewBindings.findChildViewById(rootView, id);
          if (homeNavigationIcon == null) {
              break missingId;
          }

          id = R.id.navigationIcon;
          AppCompatImageView navigationIcon = ViewBindings.findChildViewById(rootView, id);
          if (navigationIcon == null) {
              break missingId;
          }

          id = R.id.overflowMenuItem;
          AppCompatImageView overflowMenuItem = ViewBindings.findChildViewById(rootView, id);
          if (overflowMenuItem == null) {
              break missingId;
          }

          id = R.id.superscriptTitleText;
          AppCompatTextView superscriptTitleText = ViewBindings.findChildViewById(rootView, id);
          if (superscriptTitleText == null) {
              break missingId;
          }

          id = R.id.titleText;
          AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
          if (titleText == null) {
              break missingId;
          }

          // No cast is applied to rootView here, so any View type is accepted as the root.
          return new SumupHeaderBarBinding(rootView, actionItem, chevronNavigationIcon,
                  homeNavigationIcon, navigationIcon, overflowMenuItem, superscriptTitleText,
                  titleText);
      }
      // This is reached only through a break. It throws a NullPointerException naming the
      // missing id by resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
