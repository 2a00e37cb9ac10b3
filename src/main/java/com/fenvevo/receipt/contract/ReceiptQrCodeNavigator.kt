/*
 * Builds an Intent or Fragment for a receipt QR screen from merchant code and sale ID, either
 * possibly null.
 */
package com.fenvevo.receipt.contract

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

interface ReceiptQrCodeNavigator {
    fun createActivity(context: Context, merchantCode: String, salesId: String, title: String? = null): Intent?
    fun createFragment(merchantCode: String, salesId: String): Fragment?
}
