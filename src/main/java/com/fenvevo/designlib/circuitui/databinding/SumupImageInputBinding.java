/*
 * Binds the sumup_image_input layout by inflating it into a given parent and collecting three of
 * its children: a call-to-action image, a ShapeableImageView and a SumUpImageInputProgress.
 * inflate only attaches and delegates to bind on the parent, so the parent becomes the binding
 * root. bind walks the three ids in order and stops at the first one absent.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.fenvevo.designlib.circuitui.R;
import com.fenvevo.designlib.circuitui.components.SumUpImageInputProgress;

public final class SumupImageInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivCta;

  @NonNull
  public final ShapeableImageView ivInput;

  @NonNull
  public final SumUpImageInputProgress progress;

  private SumupImageInputBinding(@NonNull View rootView, @NonNull AppCompatImageView ivCta,
      @NonNull ShapeableImageView ivInput, @NonNull SumUpImageInputProgress progress) {
    this.rootView = rootView;
    this.ivCta = ivCta;
    this.ivInput = ivInput;
    this.progress = progress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupImageInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
      // A null parent throws a NullPointerException; nothing is inflated.
      if (parent != null) {
          // Attaching to parent makes inflate return parent, so bind looks the ids up below the
          // caller's own view.
          inflater.inflate(R.layout.sumup_image_input, parent);
          return bind(parent);
      }
      throw new NullPointerException("parent");
  }

  @SuppressWarnings("deprecation")
  @NonNull
  public static SumupImageInputBinding bind(@NonNull View rootView) {
      // Holds the id being looked up so a missing view can be reported by name.
      int id;
      missingId: {
          id = R.id.iv_cta;
          AppCompatImageView ivCta = ViewBindings.findChildViewById(rootView, id);
          if (ivCta == null) {
              break missingId;
          }

          id = R.id.iv_input;
          ShapeableImageView ivInput = ViewBindings.findChildViewById(rootView, id);
          if (ivInput == null) {
              break missingId;
          }

          id = R.id.progress;
          SumUpImageInputProgress progress = ViewBindings.findChildViewById(rootView, id);
          if (progress == null) {
              break missingId;
          }

          // Reached only when all three lookups returned a view, so none of the fields is null.
          return new SumupImageInputBinding(rootView, ivCta, ivInput, progress);
      }
      // id still holds the lookup that failed, e.g. R.id.progress when the first two were found,
      // and its resource name goes into the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
