package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;

/**
 * Holds the single loader image of the sumup_image_load_progress layout. After inflate, the root
 * is the parent that received it.
 */
public final class SumupImageLoadProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivLoader;

  private SumupImageLoadProgressBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivLoader) {
    this.rootView = rootView;
    this.ivLoader = ivLoader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupImageLoadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
      // A null parent throws a NullPointerException; nothing is inflated.
      if (parent != null) {
          inflater.inflate(R.layout.sumup_image_load_progress, parent);
          // The layout's views are attached to parent, so parent is what bind searches and what
          // getRoot returns.
          return bind(parent);
      }
      throw new NullPointerException("parent");
  }

  @SuppressWarnings("deprecation")
  @NonNull
  public static SumupImageLoadProgressBinding bind(@NonNull View rootView) {
      // Holds the id being looked up so a missing view can be reported by name.
      int id;
      // There is only one lookup, so a failure here always reports iv_loader.
      missingId: {
          id = R.id.iv_loader;
          AppCompatImageView ivLoader = ViewBindings.findChildViewById(rootView, id);
          if (ivLoader == null) {
              break missingId;
          }

          return new SumupImageLoadProgressBinding(rootView, ivLoader);
      }
      // This is reached only through a break. It throws a NullPointerException naming the
      // missing id by resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
