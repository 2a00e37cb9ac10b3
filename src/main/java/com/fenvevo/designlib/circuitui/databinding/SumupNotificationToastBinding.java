/*
 * Binds the notification toast layout, whose root is a constraint layout holding two icons and
 * three text views. Inflate creates the view tree and passes its root to bind. Bind looks up five
 * children by id in a fixed order, and throws, naming the id, at the first one that is absent. The
 * container field is not looked up: it is the root view itself. So getRoot and
 * notificationToastContainer return the same object.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;

public final class SumupNotificationToastBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot. It holds the same view as notificationToastContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivNotificationToastDismissIcon;

  @NonNull
  public final AppCompatImageView ivNotificationToastIcon;

  /**
   * Set from the root view, not from a child lookup, so it always equals the value getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout notificationToastContainer;

  @NonNull
  public final TextView tvNotificationToastAction;

  @NonNull
  public final TextView tvNotificationToastDescription;

  @NonNull
  public final TextView tvNotificationToastTitle;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private SumupNotificationToastBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivNotificationToastDismissIcon,
      @NonNull AppCompatImageView ivNotificationToastIcon,
      @NonNull ConstraintLayout notificationToastContainer,
      @NonNull TextView tvNotificationToastAction,
      @NonNull TextView tvNotificationToastDescription,
      @NonNull TextView tvNotificationToastTitle) {
    this.rootView = rootView;
    this.ivNotificationToastDismissIcon = ivNotificationToastDismissIcon;
    this.ivNotificationToastIcon = ivNotificationToastIcon;
    this.notificationToastContainer = notificationToastContainer;
    this.tvNotificationToastAction = tvNotificationToastAction;
    this.tvNotificationToastDescription = tvNotificationToastDescription;
    this.tvNotificationToastTitle = tvNotificationToastTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupNotificationToastBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the toast's root layout attributes become layout params only when a
    // caller later adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupNotificationToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. It therefore returns the toast root rather than the
    // parent, and bind gets the view it expects.
    View root = inflater.inflate(R.layout.sumup_notification_toast, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true, because it is added to here
      // before bind checks the children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupNotificationToastBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // A failed lookup breaks to the code after this block, where id still holds the id that came
    // back null.
    missingId: {
      id = R.id.iv_notification_toast_dismiss_icon;
      AppCompatImageView ivNotificationToastDismissIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationToastDismissIcon == null) {
        break missingId;
      }

      id = R.id.iv_notification_toast_icon;
      AppCompatImageView ivNotificationToastIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationToastIcon == null) {
        break missingId;
      }

      // Taken directly from the root, because a child lookup searches only below the root and
      // would never match the root's own id. This cast throws if the layout root is not a
      // constraint layout.
      ConstraintLayout notificationToastContainer = (ConstraintLayout) rootView;

      id = R.id.tv_notification_toast_action;
      TextView tvNotificationToastAction = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationToastAction == null) {
        break missingId;
      }

      id = R.id.tv_notification_toast_description;
      TextView tvNotificationToastDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationToastDescription == null) {
        break missingId;
      }

      id = R.id.tv_notification_toast_title;
      TextView tvNotificationToastTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationToastTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root is passed both as the private root
      // and as the container.
      return new SumupNotificationToastBinding((ConstraintLayout) rootView,
          ivNotificationToastDismissIcon, ivNotificationToastIcon, notificationToastContainer,
          tvNotificationToastAction, tvNotificationToastDescription, tvNotificationToastTitle);
    }
    // Turns the integer id into its qualified resource name, so a missing title is reported by its
    // layout entry name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
