/*
 * Binds the toast-and-buttons block of the success screen. bind() casts the given view to
 * ConstraintLayout before any lookup, so a root of another type throws ClassCastException. The
 * children are then found under that root with require, which throws NullPointerException naming
 * the missing id. All fields are final and set once in the constructor.
 */
package com.fenvevo.txresult.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvevo.designlib.circuitui.components.SumUpNotificationToast;
import com.fenvevo.txresult.R;

/**
 * View binding of res/layout/layout_toast_and_buttons_success.xml; its root is the constraint
 * layout (included under the id notification_and_buttons).
 */
public final class LayoutToastAndButtonsSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final SumUpNotificationToast toastNotification;

  @NonNull
  public final Button btnShowQrCode;

  @NonNull
  public final TextView receiptTitle;

  @NonNull
  public final Button btnSendReceipt;

  @NonNull
  public final Button btnPrint;

  @NonNull
  public final Button btnPrintGiftCard;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final ProgressBar progressBar;

  private LayoutToastAndButtonsSuccessBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    // The same object as rootView under a second name, so it needs no lookup.
    this.constraintLayout = rootView;
    // Lookups run in field order, so when several ids are missing the exception names the first
    // one, toast_notification before btn_show_qr_code.
    this.toastNotification = FragmentTransactionFailedBinding.require(rootView, R.id.toast_notification);
    this.btnShowQrCode = FragmentTransactionFailedBinding.require(rootView, R.id.btn_show_qr_code);
    this.receiptTitle = FragmentTransactionFailedBinding.require(rootView, R.id.receipt_title);
    this.btnSendReceipt = FragmentTransactionFailedBinding.require(rootView, R.id.btn_send_receipt);
    this.btnPrint = FragmentTransactionFailedBinding.require(rootView, R.id.btn_print);
    this.btnPrintGiftCard = FragmentTransactionFailedBinding.require(rootView, R.id.btn_print_gift_card);
    this.btnDone = FragmentTransactionFailedBinding.require(rootView, R.id.btn_done);
    this.progressBar = FragmentTransactionFailedBinding.require(rootView, R.id.progress_bar);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastAndButtonsSuccessBinding bind(@NonNull View rootView) {
    return new LayoutToastAndButtonsSuccessBinding((ConstraintLayout) rootView);
  }
}
