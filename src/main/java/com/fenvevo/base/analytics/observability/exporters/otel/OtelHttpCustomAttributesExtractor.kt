/*
 * Adds custom attributes to spans of OkHttp calls. At start it copies the attributes built from
 * the injected modifiers, adds fixed team ownership attributes and, for URLs carrying OTP
 * parameters, records the URL without its query. At end it inspects JSON-RPC request and response
 * bodies and records the RPC system, method, version, request id and any error code and message.
 */
package com.fenvevo.base.analytics.observability.exporters.otel

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.fenvevo.base.analytics.observability.ObservabilityOwner
import io.opentelemetry.api.common.AttributeKey
import io.opentelemetry.api.common.AttributesBuilder
import io.opentelemetry.context.Context
import io.opentelemetry.instrumentation.api.instrumenter.AttributesExtractor
import io.opentelemetry.semconv.SemanticAttributes
import javax.inject.Inject
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

class OtelHttpCustomAttributesExtractor @Inject constructor(
    private val otelNetworkAttributesMapper: OtelNetworkAttributesMapper,
    private val gson: Gson,
) : AttributesExtractor<Request, Response> {

    override fun onStart(
        attributes: AttributesBuilder,
        parentContext: Context,
        request: Request,
    ) {
        // Added first, so the ownership keys put afterwards win over any modifier entry with the
        // same key.
        val otelAttributes = otelNetworkAttributesMapper.fromModifiersToAttributes()
        attributes.putAll(otelAttributes)

        // Add team ownership attributes
        val tribe = ObservabilityOwner.mobilePlatform.tribe
        attributes.put(AttributeKey.stringKey("sumup.org.tribe"), tribe)
        val squad = ObservabilityOwner.mobilePlatform.squad
        attributes.put(AttributeKey.stringKey("sumup.org.squad"), squad)
        val chat = ObservabilityOwner.mobilePlatform.chat
        attributes.put(AttributeKey.stringKey("sumup.org.chat"), chat)
        // Deleting otp values in the http.url attribute
        val url = request.url.toString()
        if (url.contains("otp=") || url.contains("otp_")) {
            val modUrl = url.substringBefore("?")
            attributes.put(SemanticAttributes.HTTP_URL, modUrl)
        }
    }

    override fun onEnd(
        attributes: AttributesBuilder,
        context: Context,
        request: Request,
        response: Response?,
        error: Throwable?,
    ) {
        // Any failure, such as a body that is not valid JSON or a field that is not a primitive,
        // is swallowed; attributes put before the failure remain.
        runCatching {
            val buffer = Buffer()
            // A null body leaves the buffer empty, which never contains jsonrpc, so nothing is
            // added.
            request.body?.writeTo(buffer)
            buffer.readUtf8().run {
                if (this.contains("jsonrpc")) {
                    val requestJson = this.parseToJsonObject()
                    // peekBody copies the whole body without consuming it, so the application can
                    // still read the response.
                    response?.peekBody(Long.MAX_VALUE)?.string()?.run {
                        if (this.contains("jsonrpc")) {
                            this.parseToJsonObject()
                        } else {
                            null
                        }
                    }?.run {
                        // Reached only when both bodies mention jsonrpc and parse; method and id
                        // come from the request, the version from the response.
                        attributes.put(SemanticAttributes.RPC_SYSTEM, "jsonrpc")
                        attributes.put(SemanticAttributes.RPC_METHOD, requestJson.optString("method"))
                        attributes.put(SemanticAttributes.RPC_JSONRPC_VERSION, optString("jsonrpc"))
                        attributes.put(SemanticAttributes.RPC_JSONRPC_REQUEST_ID, requestJson.optString("id"))
                        get("error")?.asJsonObject?.run {
                            attributes.put(SemanticAttributes.RPC_JSONRPC_ERROR_CODE, optLong("code"))
                            attributes.put(SemanticAttributes.RPC_JSONRPC_ERROR_MESSAGE, optString("message"))
                        }
                    }
                }
            }
        }.getOrNull()
    }

    private fun String.parseToJsonObject(): JsonObject = gson.fromJson(this, JsonObject::class.java)
    /**
     * Missing fields become 0 or an empty string instead of null.
     */
    private fun JsonObject.optLong(name: String) = get(name)?.asLong ?: 0L
    private fun JsonObject.optString(name: String) = get(name)?.asString ?: ""
}
