/*
 * Wraps an inflated sumup_tab layout, whose LinearLayout root holds a SumUpIndeterminate and a
 * SumUpBodyText, and exposes the two children as final fields. Both inflate overloads end in bind,
 * which looks up each child by id and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;
import com.fenvevo.designlib.circuitui.components.SumUpIndeterminate;
import com.fenvevo.designlib.circuitui.components.text.SumUpBodyText;

public final class SumupTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SumUpIndeterminate statusDot;

  @NonNull
  public final SumUpBodyText title;

  private SumupTabBinding(@NonNull LinearLayout rootView, @NonNull SumUpIndeterminate statusDot,
      @NonNull SumUpBodyText title) {
    this.rootView = rootView;
    this.statusDot = statusDot;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false means the parent only supplies layout parameters, and
    // attaching is done by hand below. For that reason, parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sumup_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupTabBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.status_dot;
      SumUpIndeterminate statusDot = ViewBindings.findChildViewById(rootView, id);
      if (statusDot == null) {
        break missingId;
      }

      id = R.id.title;
      SumUpBodyText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, and any other root type throws
      // ClassCastException here, after both lookups have succeeded.
      return new SumupTabBinding((LinearLayout) rootView, statusDot, title);
    }
    // Example: if status_dot is found but title is not, id still holds R.id.title, so the message
    // ends with that id's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
