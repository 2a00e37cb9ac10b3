/*
 * Sends one email on behalf of JavaScript through JavaMail. sendMail checks the host on the
 * calling thread, then starts a new thread that builds the session properties, a MimeMessage with
 * sender, recipients, subject and date, and either a plain text body or a multipart body with
 * attachments. The message is sent with or without a login. The promise is settled exactly once:
 * it resolves true after Transport.send returns, or it is rejected with a code chosen by the type
 * of the exception.
 */
package com.evledor

import android.util.Base64
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.annotations.ReactModule
import java.util.Date
import java.util.Properties
import javax.activation.DataHandler
import javax.mail.AuthenticationFailedException
import javax.mail.Message
import javax.mail.Part
import javax.mail.Session
import javax.mail.Transport
import javax.mail.internet.AddressException
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeBodyPart
import javax.mail.internet.MimeMessage
import javax.mail.internet.MimeMultipart
import javax.mail.util.ByteArrayDataSource

@ReactModule(name = SmtpMailModule.NAME)
class SmtpMailModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

  override fun getName(): String = NAME

  /**
   * Sends one mail over SMTP. mail: host, port, security ("none" | "ssl" | "starttls"), user,
   * password, from, to (comma-separated), subject, body, attachments [{fileName, mime, base64}].
   * Resolves true once the server accepted the mail.
   */
  @ReactMethod
  fun sendMail(mail: ReadableMap, promise: Promise) {
    val host = mail.getString("host")?.trim().orEmpty()
    // A missing or blank host is rejected right away, before any thread starts. Every other bad
    // input is reported from the worker thread.
    if (host.isEmpty()) {
      promise.reject("SMTP_INVALID_HOST", "SMTP host is required")
      return
    }
    // The SMTP dialogue blocks, so it runs on its own thread and settles the promise from there.
    Thread {
      try {
        val security = mail.getString("security")?.trim()?.lowercase().orEmpty()
        // A missing port key gives 0, which lies outside 1..65535, so the default for the mode
        // applies. For example, "starttls" without a port connects to 587, and an unknown mode
        // such as "tls" connects to 25.
        val port = if (mail.hasKey("port")) mail.getInt("port") else 0
        val user = mail.getString("user")?.trim().orEmpty()
        val props = Properties().apply {
          put("mail.smtp.host", host)
          // Without a valid port the usual one for the security mode is used.
          put("mail.smtp.port", (if (port in 1..65535) port else when (security) { "ssl" -> 465; "starttls" -> 587; else -> 25 }).toString())
          // Authentication is switched on only when a user is set. The same check below decides
          // whether Transport.send gets the user and password.
          put("mail.smtp.auth", user.isNotEmpty().toString())
          put("mail.smtp.connectiontimeout", "15000")
          put("mail.smtp.timeout", "15000")
          if (security == "ssl") put("mail.smtp.ssl.enable", "true")
          if (security == "starttls") { put("mail.smtp.starttls.enable", "true"); put("mail.smtp.starttls.required", "true") }
          // Server host name checking is enabled only for the two encrypted modes, not for "none".
          if (security == "ssl" || security == "starttls") put("mail.smtp.ssl.checkserveridentity", "true")
        }
        val message = MimeMessage(Session.getInstance(props)).apply {
          // The strict flag makes address parsing check the syntax, so a malformed from or to
          // throws AddressException, which is caught as SMTP_INVALID_ADDRESS.
          setFrom(InternetAddress(mail.getString("from")?.trim().orEmpty(), true))
          setRecipients(Message.RecipientType.TO, InternetAddress.parse(mail.getString("to").orEmpty(), true))
          setSubject(mail.getString("subject").orEmpty(), "UTF-8")
          sentDate = Date()
        }
        val body = mail.getString("body").orEmpty()
        val attachments = if (mail.hasKey("attachments")) mail.getArray("attachments") else null
        // With no attachments the mail is a single text part. With any attachments the body
        // becomes the first part and the attachments follow in array order.
        if (attachments == null || attachments.size() == 0) message.setText(body, "UTF-8")
        else message.setContent(MimeMultipart().apply {
          addBodyPart(MimeBodyPart().apply { setText(body, "UTF-8") })
          for (i in 0 until attachments.size()) {
            // Null entries in the attachment array are skipped.
            val a = attachments.getMap(i) ?: continue
            addBodyPart(MimeBodyPart().apply {
              // A blank mime type falls back to application/octet-stream, and a blank file name
              // falls back to "attachment".
              val mime = a.getString("mime")?.trim().orEmpty().ifEmpty { "application/octet-stream" }
              // Invalid Base64 makes decode throw IllegalArgumentException, which is caught by the
              // general handler as SMTP_SEND_FAILED.
              dataHandler = DataHandler(ByteArrayDataSource(Base64.decode(a.getString("base64").orEmpty(), Base64.DEFAULT), mime))
              fileName = a.getString("fileName")?.trim().orEmpty().ifEmpty { "attachment" }
              disposition = Part.ATTACHMENT
            })
          }
        })
        if (user.isNotEmpty()) Transport.send(message, user, mail.getString("password").orEmpty())
        else Transport.send(message)
        promise.resolve(true)
      } catch (e: AuthenticationFailedException) {
        promise.reject("SMTP_AUTH_FAILED", e.message ?: "SMTP authentication failed", e)
      } catch (e: AddressException) {
        promise.reject("SMTP_INVALID_ADDRESS", e.message ?: "Invalid mail address", e)
      } catch (e: Exception) {
        promise.reject("SMTP_SEND_FAILED", e.message ?: "SMTP send failed", e)
      }
    }.start()
  }

  companion object {
    const val NAME = "SmtpMail"
  }
}
