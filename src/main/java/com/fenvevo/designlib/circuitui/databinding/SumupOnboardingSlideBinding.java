/*
 * Binds the onboarding slide layout: a linear layout root with an image, a title and a body text.
 * Inflate creates the tree and passes its root to bind. Bind looks up the three children in a
 * fixed order. It returns the holder when all are present and throws, naming the first absent id,
 * when one is not. The holder keeps only final references to these views.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenvevo.designlib.circuitui.R;

public final class SumupOnboardingSlideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivOnboardingSlideImage;

  @NonNull
  public final MaterialTextView tvOnboardSlideBody;

  @NonNull
  public final MaterialTextView tvOnboardingSlideTitle;

  /**
   * Private, so instances come only from bind once all three children were found.
   */
  private SumupOnboardingSlideBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivOnboardingSlideImage,
      @NonNull MaterialTextView tvOnboardSlideBody, @NonNull MaterialTextView tvOnboardingSlideTitle) {
    this.rootView = rootView;
    this.ivOnboardingSlideImage = ivOnboardingSlideImage;
    this.tvOnboardSlideBody = tvOnboardSlideBody;
    this.tvOnboardingSlideTitle = tvOnboardingSlideTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupOnboardingSlideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the slide root's layout attributes are resolved only when a caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupOnboardingSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the slide root and not the parent. The
    // parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.sumup_onboarding_slide, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. The root is added before bind
      // checks its children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupOnboardingSlideBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // A missing child breaks to the code after this block. Because id is assigned before each
    // lookup, it names the view that was not found.
    missingId: {
      id = R.id.iv_onboarding_slide_image;
      AppCompatImageView ivOnboardingSlideImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOnboardingSlideImage == null) {
        break missingId;
      }

      id = R.id.tv_onboard_slide_body;
      MaterialTextView tvOnboardSlideBody = ViewBindings.findChildViewById(rootView, id);
      if (tvOnboardSlideBody == null) {
        break missingId;
      }

      id = R.id.tv_onboarding_slide_title;
      MaterialTextView tvOnboardingSlideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnboardingSlideTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root must be a linear layout, or this
      // cast throws.
      return new SumupOnboardingSlideBinding((LinearLayout) rootView, ivOnboardingSlideImage,
          tvOnboardSlideBody, tvOnboardingSlideTitle);
    }
    // Turns the failing integer id into its qualified resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
