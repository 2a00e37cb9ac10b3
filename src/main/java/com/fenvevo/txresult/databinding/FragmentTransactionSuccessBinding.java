/*
 * Binds the success screen's layout, finding each child with the failed binding's require helper,
 * so a missing id throws NullPointerException during bind(). The included toast-and-buttons block
 * is located by its include id and then bound itself. Its buttons are therefore reached through
 * notificationAndButtons rather than as fields of this class.
 */
package com.fenvevo.txresult.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.fenvevo.designlib.circuitui.components.text.SumUpDisplayText;
import com.fenvevo.designlib.circuitui.components.text.SumUpHeadlineText;
import com.fenvevo.txresult.R;

/**
 * View binding of res/layout/fragment_transaction_success.xml.
 */
public final class FragmentTransactionSuccessBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SumUpDisplayText tvAmount;

  @NonNull
  public final SumUpHeadlineText tvTransactionSuccessful;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final ComposeView loyaltyLayout;

  @NonNull
  public final LayoutToastAndButtonsSuccessBinding notificationAndButtons;

  private FragmentTransactionSuccessBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.tvAmount = FragmentTransactionFailedBinding.require(rootView, R.id.tv_amount);
    this.tvTransactionSuccessful = FragmentTransactionFailedBinding.require(rootView, R.id.tv_transaction_successful);
    this.tvDetails = FragmentTransactionFailedBinding.require(rootView, R.id.tv_details);
    this.ivSuccess = FragmentTransactionFailedBinding.require(rootView, R.id.iv_success);
    this.loyaltyLayout = FragmentTransactionFailedBinding.require(rootView, R.id.loyalty_layout);
    // The nested binding searches only under the included root. Ids such as btn_done must sit
    // inside that include, and the view found here must be a ConstraintLayout for its bind() cast
    // to succeed.
    this.notificationAndButtons = LayoutToastAndButtonsSuccessBinding.bind(
        FragmentTransactionFailedBinding.require(rootView, R.id.notification_and_buttons));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionSuccessBinding bind(@NonNull View rootView) {
    return new FragmentTransactionSuccessBinding(rootView);
  }
}
