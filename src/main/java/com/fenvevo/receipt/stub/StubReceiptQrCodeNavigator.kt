package com.fenvevo.receipt.stub

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.fenvevo.receipt.contract.ReceiptQrCodeNavigator
import javax.inject.Inject

/**
 * Both factories always return null, so callers must cope with there being no QR code screen.
 */
class StubReceiptQrCodeNavigator @Inject constructor() : ReceiptQrCodeNavigator {
    override fun createActivity(context: Context, merchantCode: String, salesId: String, title: String?): Intent? {
        return null // No implementation, because this is just the stub
    }

    override fun createFragment(merchantCode: String, salesId: String): Fragment? {
        return null // No implementation, because this is just the stub
    }
}
