/*
 * Binds the onboarding pagination screen, a linear layout root holding a toolbar, a view pager, a
 * pagination indicator, a next button and a previous image button. Inflate creates the tree and
 * hands the root to bind. Bind looks up the five children by id, in order, and either builds the
 * holder or throws naming the first missing id. The holder only exposes final references and keeps
 * no state of its own.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.fenvevo.designlib.circuitui.R;
import com.fenvevo.designlib.circuitui.components.SumUpButton;
import com.fenvevo.designlib.circuitui.components.SumUpCarouselPagination;
import com.fenvevo.designlib.circuitui.components.SumUpImageButton;

public final class SumupOnboardingPaginationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SumUpButton btnNext;

  @NonNull
  public final SumUpImageButton btnPrevious;

  @NonNull
  public final SumUpCarouselPagination indicator;

  @NonNull
  public final ViewPager onboardingPager;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so a binding exists only once bind has found all five children.
   */
  private SumupOnboardingPaginationBinding(@NonNull LinearLayout rootView,
      @NonNull SumUpButton btnNext, @NonNull SumUpImageButton btnPrevious,
      @NonNull SumUpCarouselPagination indicator, @NonNull ViewPager onboardingPager,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.indicator = indicator;
    this.onboardingPager = onboardingPager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupOnboardingPaginationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not yet turned into layout params; they are
    // resolved when a caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupOnboardingPaginationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by hand below, so the inflater returns the layout root itself. The
    // parent only supplies the type of the root's layout params.
    View root = inflater.inflate(R.layout.sumup_onboarding_pagination, parent, false);
    if (attachToParent) {
      // A non-null parent is needed when attachToParent is true. The root is added before bind
      // runs, so it stays attached even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupOnboardingPaginationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // A null lookup breaks out to the code after this block. There, id still holds that lookup's
    // id, so with the pager and toolbar both absent, the pager is reported.
    missingId: {
      id = R.id.btn_next;
      SumUpButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      SumUpImageButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.indicator;
      SumUpCarouselPagination indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.onboarding_pager;
      ViewPager onboardingPager = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root must be a linear layout, or this cast
      // throws.
      return new SumupOnboardingPaginationBinding((LinearLayout) rootView, btnNext, btnPrevious,
          indicator, onboardingPager, toolbar);
    }
    // Turns the failing id into its qualified resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
