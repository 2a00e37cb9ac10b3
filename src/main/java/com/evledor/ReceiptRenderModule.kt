/*
 * Bridges JavaScript to the receipt renderers. Each method takes a JSON string, passes it to the
 * matching internal render function, and resolves the promise with the result serialised by
 * resultToJson. Any Exception from parsing, rendering or serialising rejects the promise with a
 * code specific to the method.
 */
package com.evledor

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.evledor.receiptrender.renderPaidReceiptInternal
import com.evledor.receiptrender.renderReconciliationInternal
import com.evledor.receiptrender.resultToJson

@ReactModule(name = ReceiptRenderModule.NAME)
class ReceiptRenderModule(reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {

  override fun getName(): String = NAME

  @ReactMethod
  fun renderPaidReceipt(json: String, promise: Promise) {
    try {
      // Rendering and serialising both run inside the try, so a failure at either step rejects the
      // promise instead of throwing across the bridge.
      promise.resolve(resultToJson(renderPaidReceiptInternal(json)))
    } catch (e: Exception) {
      promise.reject("RECEIPT_RENDER_FAILED", e.message, e)
    }
  }

  @ReactMethod
  fun renderReconciliation(json: String, promise: Promise) {
    try {
      promise.resolve(resultToJson(renderReconciliationInternal(json)))
    } catch (e: Exception) {
      // This code differs from RECEIPT_RENDER_FAILED, so callers can tell which renderer failed.
      promise.reject("RECON_RENDER_FAILED", e.message, e)
    }
  }

  companion object {
    const val NAME = "ReceiptRender"
  }
}
