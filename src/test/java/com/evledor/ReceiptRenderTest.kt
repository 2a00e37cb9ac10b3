/*
 * Checks ReceiptRenderModule's two renderers and the logTimeToUtc helper. paidReceipt builds the
 * JSON for a paid cash receipt with TSE start, finish and context data. The module resolves with a
 * JSON string holding a PNG data URL, its width and height, and for receipts a tseQrStatus. pngOf
 * decodes that URL with ImageIO and checks the stated size against the real image. blackDots
 * counts dark pixels as a rough sign that something was drawn. Failures reject with
 * RECEIPT_RENDER_FAILED or RECON_RENDER_FAILED and a message.
 */
package com.evledor

import com.evledor.receiptrender.logTimeToUtc
import com.evledor.testing.RecordingPromise
import com.facebook.react.bridge.BridgeReactContext
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Base64
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ReceiptRenderTest {
  private val module = ReceiptRenderPackage()
    .getModule("ReceiptRender", BridgeReactContext(RuntimeEnvironment.getApplication())) as ReceiptRenderModule

  /**
   * startSignature lets a test put a bad value into tseStart.signatureValue. The text is parsed
   * into a JSONObject so a template can be added as a top-level key, with proper escaping, only
   * when one is given; it is then turned back into a string.
   */
  private fun paidReceipt(startSignature: String = "c3RhcnQ=", template: String? = null) = JSONObject(
    """
    {"locale":"de","utcOffsetMinutes":60,
     "receipt":{"id":"R-17","status":"paid","paymentMethod":"cash","currency":"EUR","completedAt":"2026-12-16T10:15:00",
       "lines":[{"qty":2,"price":4.5,"rebatePct":0,"taxRate":19,"name":"Kaffee"},
                {"qty":1,"price":3.2,"rebatePct":10,"taxRate":7,"name":"Kuchen"}],
       "cashGiven":20,"cashChange":8.12,
       "tseStart":{"transactionNumber":"412","logTime":"2026-12-16T10:14:58.120","signatureValue":"$startSignature"},
       "tseFinish":{"signatureCounter":"988","logTime":"2026-12-16T10:15:00.500","signatureValue":"ZmluaXNo","processType":"Kassenbeleg-V1"},
       "tseContext":{"clientId":"KASSE-1","publicKey":"${Base64.getEncoder().encodeToString(ByteArray(65) { 4 })}","timeFormat":"utcTime"}},
     "baseInfo":{"currency":"EUR","company":"Cafe Ecke","locationName":"Mitte","address":"Hauptstr. 1","zip":"10115","city":"Berlin","revenueTaxId":"DE123"}}
    """,
  ).apply { template?.let { put("template", it) } }.toString()

  private fun pngOf(result: Any?): java.awt.image.BufferedImage {
    val json = JSONObject(result as String)
    val dataUrl = json.getString("dataUrl")
    // The rest of the URL after the first comma must be Base64 PNG data, which the next line
    // decodes.
    assertTrue(dataUrl.startsWith("data:image/png;base64,"))
    val image = ImageIO.read(Base64.getDecoder().decode(dataUrl.substringAfter(",")).inputStream())
    // The width and height in the JSON must match the decoded image, so callers can trust them
    // without decoding.
    assertEquals(json.getInt("width"), image.width)
    assertEquals(json.getInt("height"), image.height)
    return image
  }

  /**
   * A pixel counts when its lowest byte, the blue channel, is 0. Opaque black 0xFF000000 gives 0
   * and white 0xFFFFFFFF gives 0xFF, so on black-and-white output this counts black pixels.
   */
  private fun blackDots(image: java.awt.image.BufferedImage) =
    (0 until image.height).sumOf { y -> (0 until image.width).count { x -> image.getRGB(x, y) and 0xFF == 0 } }

  @Test fun paidReceiptAndReconciliationRenderAs576DotPngs() {
    val receipt = RecordingPromise().also { module.renderPaidReceipt(paidReceipt(), it) }
    assertEquals("ok", JSONObject(receipt.value as String).getString("tseQrStatus"))
    val receiptPng = pngOf(receipt.value)
    assertEquals(576, receiptPng.width)
    // 5000 and the 1000 below are loose lower bounds, meant to catch an image that came out empty
    // rather than to check the layout.
    assertTrue(blackDots(receiptPng) > 5_000)

    // A minimal report: one tax row, cash and card totals, and one cancelled receipt.
    val report = """{"locale":"en","report":{"id":"Z-3","company":"Cafe Ecke","currency":"EUR","salesCount":12,
      "taxRows":[{"rate":19,"net":10,"tax":1.9,"gross":11.9}],"paymentTotals":{"cash":11.9,"card":0},"paymentTotal":11.9,
      "cancelled":[{"id":"R-9","reason":"Storno","gross":2.5}]}}"""
    val recon = RecordingPromise().also { module.renderReconciliation(report, it) }
    val reconPng = pngOf(recon.value)
    assertEquals(576, reconPng.width)
    assertTrue(blackDots(reconPng) > 1_000)
  }

  @Test fun tseLogTimesAreTurnedToUtcByTheirOwnOffset() {
    // Only the offset written in the log time is used: +02:00 moves the time back by two hours,
    // and a Z time passes through unchanged. The payload's utcOffsetMinutes plays no part here.
    assertEquals("2026-12-16T08:14:58.120Z", logTimeToUtc("2026-12-16T10:14:58.120+02:00"))
    assertEquals("2026-12-16T10:14:58.120Z", logTimeToUtc("2026-12-16T10:14:58.120Z"))
  }

  @Test fun badJsonRejectsWithEachRendersCode() {
    val receipt = RecordingPromise().also { module.renderPaidReceipt("{not json", it) }
    assertEquals("RECEIPT_RENDER_FAILED", receipt.code)
    // [1,2] is valid JSON but an array, not an object, so the reconciliation still rejects.
    val recon = RecordingPromise().also { module.renderReconciliation("[1,2]", it) }
    assertEquals("RECON_RENDER_FAILED", recon.code)
    // This parses as an object but has no receipt key, which gives the specific message checked
    // below.
    val noReceipt = RecordingPromise().also { module.renderPaidReceipt("""{"payment":{}}""", it) }
    assertEquals("RECEIPT_RENDER_FAILED", noReceipt.code)
    assertEquals("Missing receipt", noReceipt.message)
  }

  @Test fun invalidTseSignatureFailsOnlyWhenTheTemplateAsksForTheQrCode() {
    // The space and the ! are not Base64 characters, so building the TSE QR code fails and the
    // whole render rejects.
    val withQr = RecordingPromise().also { module.renderPaidReceipt(paidReceipt(startSignature = "not base64!"), it) }
    assertEquals("RECEIPT_RENDER_FAILED", withQr.code)
    assertEquals("TSE-QR: start-Signatur muss Base64 sein", withQr.message)

    val withoutQr = RecordingPromise().also {
      // This template has a heading placeholder but no <TSEQR/>, so the QR code is not built and
      // the bad signature never matters. The render resolves and gives the reason in tseQrStatus.
      module.renderPaidReceipt(paidReceipt(startSignature = "not base64!", template = "<C>\$receipt_heading\$</C><BR>"), it)
    }
    assertEquals("TSE-QR: Vorlage ohne <TSEQR/>-Platzhalter", JSONObject(withoutQr.value as String).getString("tseQrStatus"))
  }
}
