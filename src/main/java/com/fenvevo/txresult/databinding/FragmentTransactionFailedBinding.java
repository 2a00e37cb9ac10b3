/*
 * Binds the failed screen's layout. bind() wraps a root that is already inflated, and the
 * constructor finds each child by id once, so the public fields can be read later without more
 * lookups. The static require helper is also used by the other two bindings in this package. It
 * stops the bind with an exception as soon as an id is not found under the root.
 */
package com.fenvevo.txresult.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.txresult.R;

/**
 * View binding of res/layout/fragment_transaction_failed.xml.
 */
public final class FragmentTransactionFailedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final Button btnPrimary;

  @NonNull
  public final Button btnSecondary;

  @NonNull
  public final ImageView ivIcon;

  private FragmentTransactionFailedBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.tvAmount = require(rootView, R.id.tv_amount);
    this.tvTitle = require(rootView, R.id.tv_title);
    this.tvDescription = require(rootView, R.id.tv_description);
    this.btnPrimary = require(rootView, R.id.btn_primary);
    this.btnSecondary = require(rootView, R.id.btn_secondary);
    this.ivIcon = require(rootView, R.id.iv_icon);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionFailedBinding bind(@NonNull View rootView) {
    return new FragmentTransactionFailedBinding(rootView);
  }

  /**
   * Searches only below rootView. The result is cast to T where the caller assigns it, so a view
   * of the wrong type under an id throws ClassCastException at that assignment.
   */
  static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
