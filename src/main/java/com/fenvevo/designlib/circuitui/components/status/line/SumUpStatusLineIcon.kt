/*
 * Pairs each status line icon option with one drawable resource id. The id is internal, so only
 * library code reads the resource, while callers choose icons by entry name.
 */
package com.fenvevo.designlib.circuitui.components.status.line

import androidx.annotation.DrawableRes
import com.fenvevo.designlib.circuitui.R

public enum class SumUpStatusLineIcon(
    @DrawableRes
    internal val iconResId: Int,
) {
    Alert(iconResId = R.drawable.sumup_ic_alert_16),
    Confirm(iconResId = R.drawable.sumup_ic_confirm_16),
    Notify(iconResId = R.drawable.sumup_ic_notify_16),
    PaidOut(iconResId = R.drawable.sumup_ic_paid_out_16),
    Refunded(iconResId = R.drawable.sumup_ic_refunded_16),
    Time(iconResId = R.drawable.sumup_ic_time_16),
    Info(iconResId = R.drawable.sumup_ic_info_16),
    Transit(iconResId = R.drawable.sumup_ic_transit_16),
}
