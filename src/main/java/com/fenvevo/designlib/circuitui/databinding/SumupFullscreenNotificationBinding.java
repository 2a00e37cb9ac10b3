/*
 * Wraps the sumup_fullscreen_notification layout: inflate builds the view tree and hands its root
 * to bind, which looks up the title, description, image and two SumUpButton children by id and
 * keeps them as final fields. Callers then read those fields and getRoot instead of searching the
 * tree themselves. bind can also be called alone on a tree inflated elsewhere. That tree's root
 * must be a ConstraintLayout holding all five ids, or no binding is built.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;
import com.fenvevo.designlib.circuitui.components.SumUpButton;

public final class SumupFullscreenNotificationBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return it without a cast; bind supplies it by casting
   * the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView notificationDescription;

  @NonNull
  public final ImageView notificationImage;

  @NonNull
  public final SumUpButton notificationPrimaryButton;

  @NonNull
  public final SumUpButton notificationTertiaryButton;

  @NonNull
  public final TextView notificationTitle;

  /**
   * Only bind calls this, after every lookup has found a view, so none of the fields is ever null.
   */
  private SumupFullscreenNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView notificationDescription, @NonNull ImageView notificationImage,
      @NonNull SumUpButton notificationPrimaryButton,
      @NonNull SumUpButton notificationTertiaryButton, @NonNull TextView notificationTitle) {
    this.rootView = rootView;
    this.notificationDescription = notificationDescription;
    this.notificationImage = notificationImage;
    this.notificationPrimaryButton = notificationPrimaryButton;
    this.notificationTertiaryButton = notificationTertiaryButton;
    this.notificationTitle = notificationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupFullscreenNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the returned root is detached and gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupFullscreenNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so inflate returns the new layout root rather than
    // parent, while parent still supplies layout params. The root is then added by hand below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sumup_fullscreen_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("deprecation")
  @NonNull
  public static SumupFullscreenNotificationBinding bind(@NonNull View rootView) {
      // Holds the id being looked up so a missing view can be reported by name.
      int id;
      missingId: {
          // Lookups run in this fixed order, so when several ids are missing the message names the
          // first, e.g. description rather than title.
          id = R.id.notification_description;
          TextView notificationDescription = ViewBindings.findChildViewById(rootView, id);
          if (notificationDescription == null) {
              break missingId;
          }

          id = R.id.notification_image;
          ImageView notificationImage = ViewBindings.findChildViewById(rootView, id);
          if (notificationImage == null) {
              break missingId;
          }

          id = R.id.notification_primary_button;
          SumUpButton notificationPrimaryButton = ViewBindings.findChildViewById(rootView, id);
          if (notificationPrimaryButton == null) {
              break missingId;
          }

          id = R.id.notification_tertiary_button;
          SumUpButton notificationTertiaryButton = ViewBindings.findChildViewById(rootView, id);
          if (notificationTertiaryButton == null) {
              break missingId;
          }

          id = R.id.notification_title;
          TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
          if (notificationTitle == null) {
              break missingId;
          }

          // The cast throws ClassCastException if bind was given a root that is not a
          // ConstraintLayout.
          return new SumupFullscreenNotificationBinding((ConstraintLayout) rootView,
                  notificationDescription, notificationImage, notificationPrimaryButton,
                  notificationTertiaryButton, notificationTitle);
      }
      // This is reached only through a break. It turns the numeric id into its resource name for
      // the NullPointerException it throws instead of returning a binding.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
