package com.fenvevo.merchant.reader.print.analytics

import android.os.Bundle
import com.fenvevo.base.analytics.util.AnalyticsEvent

/** Tracked when the merchant prints a receipt by hand (not by auto-printing). */
object ManualPrintAnalyticsEvent : AnalyticsEvent {
    override val name: String = "manual_print"
    override val params: Bundle? = null
}
