/*
 * Tests SmtpMailModule.sendMail against a GreenMail SMTP server on a free local port, with one
 * user account the module has to log in as. send builds the mail map with working defaults and
 * lets each test override single keys. A new module is built for each call, and the promise is
 * awaited with a longer wait argument. The successful case checks the multipart message, its
 * attachment and one delivered copy per recipient. The others check the rejection codes and that
 * nothing was delivered.
 */
package com.evledor

import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.evledor.testing.RecordingPromise
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetup
import java.net.ServerSocket
import javax.mail.Part
import javax.mail.internet.MimeMultipart
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmtpMailModuleTest {
  /**
   * dynamicPort makes GreenMail bind a free port, which send reads back from smtp.smtp.port.
   */
  private val smtp = GreenMail(ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort())
  private val png = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 0, 1, 2)

  /**
   * setUser registers the login shop/secret for that address, so a wrong password fails
   * authentication.
   */
  @Before fun start() { smtp.start(); smtp.setUser("shop@example.org", "shop", "secret") }
  @After fun stop() = smtp.stop()

  private fun send(vararg extra: Pair<String, Any>): RecordingPromise {
    val mail = JavaOnlyMap.of(
      "host", "127.0.0.1", "port", smtp.smtp.port, "security", "none", "user", "shop", "password", "secret",
      "from", "shop@example.org", "to", "customer@example.org", "subject", "Beleg 42", "body", "Danke für Ihren Einkauf")
    // Overrides are stored by type: Int for the port, an array for attachments, and a string for
    // everything else.
    extra.forEach { (k, v) -> when (v) { is Int -> mail.putInt(k, v); is JavaOnlyArray -> mail.putArray(k, v); else -> mail.putString(k, v as String) } }
    val module = SmtpMailPackage().getModule("SmtpMail", BridgeReactContext(ApplicationProvider.getApplicationContext())) as SmtpMailModule
    return RecordingPromise().also { module.sendMail(mail, it) }.await(30)
  }

  @Test fun sendsMailWithReceiptAttachment() {
    // to holds two addresses separated by a comma and a space; both must receive the mail.
    val promise = send("to" to "customer@example.org, office@example.org",
      "attachments" to JavaOnlyArray.of(JavaOnlyMap.of("fileName", "receipt.png", "mime", "image/png", "base64", Base64.encodeToString(png, Base64.NO_WRAP))))

    assertEquals(null, promise.code)
    assertEquals(true, promise.value)
    val received = smtp.receivedMessages
    assertEquals(2, received.size) // one copy per recipient
    val msg = received[0]
    assertEquals("Beleg 42", msg.subject)
    assertEquals("shop@example.org", msg.from[0].toString())
    val parts = msg.content as MimeMultipart
    // The body is the first part of the multipart message and the attachment is the second.
    assertEquals("Danke für Ihren Einkauf", parts.getBodyPart(0).content)
    val attachment = parts.getBodyPart(1)
    assertEquals(Part.ATTACHMENT, attachment.disposition)
    assertEquals("receipt.png", attachment.fileName)
    // startsWith allows the content type to carry parameters after image/png.
    assertEquals(true, attachment.contentType.startsWith("image/png"))
    assertArrayEquals(png, attachment.inputStream.readBytes())
  }

  @Test fun rejectsWithCodes() {
    assertEquals("SMTP_AUTH_FAILED", send("password" to "wrong").code)
    assertEquals("SMTP_INVALID_ADDRESS", send("to" to "customer@@example").code)
    // A host that is blank after trimming is rejected with its own code before any connection.
    assertEquals("SMTP_INVALID_HOST", send("host" to " ").code)
    // The server speaks plain SMTP: an SSL handshake or a required STARTTLS fails.
    assertEquals("SMTP_SEND_FAILED", send("security" to "ssl").code)
    assertEquals("SMTP_SEND_FAILED", send("security" to "starttls").code)
    val closedPort = ServerSocket(0).use { it.localPort }
    // A port freed right after binding has nothing listening on it, so the connection fails.
    assertEquals("SMTP_SEND_FAILED", send("port" to closedPort).code)
    // None of the rejected sends delivered anything.
    assertEquals(0, smtp.receivedMessages.size)
  }
}
