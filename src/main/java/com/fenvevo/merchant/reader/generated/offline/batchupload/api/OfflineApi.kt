/*
 * Calls two offline GET endpoints through OkHttp and turns their JSON replies into model objects.
 * Each endpoint has three layers. A RequestConfig method builds the HTTP method, path, query and
 * headers. A WithHttpInfo method turns that config into a request, waits for it without blocking a
 * thread and wraps the reply in an ApiResponse subtype chosen by status. The plain suspend method
 * unwraps a Success into the model and throws for every other outcome. The base URL and client
 * come from the ApiClient superclass, fixed at construction, and each call builds its own config
 * and header map.
 */
package com.fenvevo.merchant.reader.generated.offline.batchupload.api

import com.squareup.moshi.adapter
import com.fenvevo.merchant.reader.generated.offline.batchupload.api.infrastructure.ApiClient
import com.fenvevo.merchant.reader.generated.offline.batchupload.api.infrastructure.ApiResponse
import com.fenvevo.merchant.reader.generated.offline.batchupload.api.infrastructure.ClientError
import com.fenvevo.merchant.reader.generated.offline.batchupload.api.infrastructure.ClientException
import com.fenvevo.merchant.reader.generated.offline.batchupload.api.infrastructure.EMPTY_REQUEST
import com.fenvevo.merchant.reader.generated.offline.batchupload.api.infrastructure.Informational
import com.fenvevo.merchant.reader.generated.offline.batchupload.api.infrastructure.PartConfig
import com.fenvevo.merchant.reader.generated.offline.batchupload.api.infrastructure.Redirection
import com.fenvevo.merchant.reader.generated.offline.batchupload.api.infrastructure.RequestConfig
import com.fenvevo.merchant.reader.generated.offline.batchupload.api.infrastructure.RequestMethod
import com.fenvevo.merchant.reader.generated.offline.batchupload.api.infrastructure.ResponseType
import com.fenvevo.merchant.reader.generated.offline.batchupload.api.infrastructure.Serializer
import com.fenvevo.merchant.reader.generated.offline.batchupload.api.infrastructure.ServerError
import com.fenvevo.merchant.reader.generated.offline.batchupload.api.infrastructure.ServerException
import com.fenvevo.merchant.reader.generated.offline.batchupload.api.infrastructure.Success
import com.fenvevo.merchant.reader.generated.offline.batchupload.api.infrastructure.isClientError
import com.fenvevo.merchant.reader.generated.offline.batchupload.api.infrastructure.isInformational
import com.fenvevo.merchant.reader.generated.offline.batchupload.model.OfflineHealthCheckResponseApiModel
import com.fenvevo.merchant.reader.generated.offline.batchupload.model.OfflineLimitsResponseApiModel

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.file.Files
import java.util.Locale

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Client for the offline endpoints.
 *
 * @param basePath base URL the requests are sent to
 * @param client HTTP client that executes the requests
 */
class OfflineApi(
    basePath: kotlin.String = defaultBasePath,
    client: OkHttpClient = ApiClient.defaultClient
) : ApiClient(basePath, client) {

    /**
     * Holds the constructor's default base path, so an OfflineApi created without arguments
     * targets that server with the shared default client.
     */
    companion object {

        @JvmStatic
        val defaultBasePath: String by lazy {
            "https://reader-api.example/v1"
        }
    }

    /**
     * Percent-encodes one path segment by having OkHttp build a throwaway URL with the value as
     * its only segment, then reading that segment back in encoded form; for example "a b/c" comes
     * back as "a%20b%2Fc", so a slash inside the value cannot split the path.
     */
    private fun encodeURIComponent(uriComponent: String) : String {
        val httpUrlBuilder = HttpUrl.Builder()
            .scheme("http")
            .host("localhost")
        // addPathSegment encodes the value, and it replaces the builder's initial empty segment,
        // so the value ends up at index 0 below.
        httpUrlBuilder.addPathSegment(uriComponent)
        return httpUrlBuilder.build().encodedPathSegments[0]
    }

    /**
     * Offline limits
     * @param authorization value of the Authorization header (required)
     * @return OfflineLimitsResponseApiModel
     */
    suspend fun mobileEdgeWebOfflineControllerLimits(authorization: kotlin.String) : OfflineLimitsResponseApiModel = withContext(Dispatchers.IO) {
        // The HTTP work and status classification happen in the WithHttpInfo variant; this method
        // only converts its ApiResponse into a return value or an exception.
        val localVarResponse = mobileEdgeWebOfflineControllerLimitsWithHttpInfo(authorization = authorization)
        // Every ResponseType value has a branch, so the when is an exhaustive expression whose
        // value becomes the method's result.
        when (localVarResponse.responseType) {
            // If the Success carries null data (missing or empty body), this cast to the non-null
            // model type throws instead of returning.
            ResponseType.Success -> (localVarResponse as Success<*>).data as OfflineLimitsResponseApiModel
            ResponseType.Informational -> throw UnsupportedOperationException("Client does not support Informational responses.")
            // A Redirection only reaches here when the client hands back a redirect reply itself
            // instead of following it.
            ResponseType.Redirection -> throw UnsupportedOperationException("Client does not support Redirection responses.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The exception carries the status code and the whole response, so callers can
                // read the raw error body from it; the message itself includes only the code and
                // the status message.
                throw ClientException("Client error : ${localVarError.statusCode} ${localVarError.message.orEmpty()}", localVarError.statusCode, localVarResponse)
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // Unlike the client-error case, the message also includes the error body text.
                throw ServerException("Server error : ${localVarError.statusCode} ${localVarError.message.orEmpty()} ${localVarError.body}", localVarError.statusCode, localVarResponse)
            }
        }
    }

    /**
     * To obtain the request config of the operation {@see mobileEdgeWebOfflineControllerLimits}
     *
     * @param authorization value of the Authorization header (required)
     * @return RequestConfig
     */
    fun mobileEdgeWebOfflineControllerLimitsRequestConfig(authorization: kotlin.String) : RequestConfig<Unit> {
        // With no body, the Content-Type default in the WithHttpInfo method never applies, and a
        // GET never builds a request body.
        val localVariableBody = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        // The caller's value goes out unchanged as the Authorization header; the config below
        // keeps requiresAuthentication false.
        localVariableHeaders["Authorization"] = authorization.toString()
        // Accept is preset here, so the default that the WithHttpInfo method applies when Accept
        // is missing leaves this value as it is.
        localVariableHeaders["Accept"] = "application/json"

        // The path keeps its leading slash here; the WithHttpInfo method trims it before
        // appending.
        return RequestConfig(
            method = RequestMethod.GET,
            path = "/offline/limits",
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
            body = localVariableBody
        )
    }

    /**
     * Offline limits
     * @param authorization value of the Authorization header (required)
     * @return ApiResponse<OfflineLimitsResponseApiModel?>
     */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun mobileEdgeWebOfflineControllerLimitsWithHttpInfo(authorization: kotlin.String) : ApiResponse<OfflineLimitsResponseApiModel?> = withContext(Dispatchers.IO) {
        // A fresh config per call means the mutable header map that gets defaults added below
        // belongs to this call alone.
        val localVariableConfig = mobileEdgeWebOfflineControllerLimitsRequestConfig(authorization = authorization)

        // baseUrl is parsed on every call, so a malformed base URL fails here with
        // IllegalStateException before any network traffic.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // trimStart turns "/offline/limits" into "offline/limits", which is appended after
        // whatever path the base URL already has, so a base ending in /v1 yields
        // /v1/offline/limits.
        val url = httpUrl.newBuilder()
            .addEncodedPathSegments(localVariableConfig.path.trimStart('/'))
            .apply {
                // Each value under a key becomes its own repeated parameter, encoded by
                // addQueryParameter; both configs in this class leave the query empty.
                localVariableConfig.query.forEach { query ->
                    query.value.forEach { queryValue ->
                        addQueryParameter(query.key, queryValue)
                    }
                }
            }.build()

        // A request with a body defaults to JSON content; every request accepts JSON unless told otherwise
        if (localVariableConfig.body != null && localVariableConfig.headers["Content-Type"].isNullOrEmpty()) {
            localVariableConfig.headers["Content-Type"] = "application/json"
        }
        if (localVariableConfig.headers["Accept"].isNullOrEmpty()) {
            localVariableConfig.headers["Accept"] = "application/json"
        }
        val headers = localVariableConfig.headers

        // This check comes after the default above, so the request is never built without an
        // Accept header.
        if (headers["Accept"].isNullOrEmpty()) {
            throw IllegalStateException("Missing Accept header. This is required.")
        }

        // Keeps only the media type, lowercased with Locale.US so matching does not depend on the
        // device locale; "Application/JSON; charset=UTF-8" becomes "application/json".
        val contentType = headers["Content-Type"]?.substringBefore(";")?.lowercase(Locale.US)

        // This local function runs only for DELETE, PATCH, PUT and POST below, so the GET built
        // here never evaluates it or its exceptions. Its branches are tried in order, and a File
        // body wins over any content type.
        fun requestBody(): RequestBody {
            val content: Any? = localVariableConfig.body
            return when {
                // An explicit Content-Type is used as given; without one, the media type is
                // guessed from the file.
                content is File -> content.asRequestBody((contentType ?: guessContentTypeFromFile(content)).toMediaTypeOrNull())
                // A multipart body must be a map of names to PartConfig; any other shape fails
                // this cast with ClassCastException.
                contentType == "multipart/form-data" -> MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .apply {
                        (content as Map<String, PartConfig<*>>).forEach { (name, part) ->
                            val partBody = part.body
                            if (partBody is File) {
                                // The Content-Disposition pair is added last with +, so it
                                // overrides any Content-Disposition already present in the part's
                                // own headers.
                                val partHeaders = part.headers.toMutableMap() +
                                    ("Content-Disposition" to "form-data; name=\"$name\"; filename=\"${partBody.name}\"")
                                // A file part's media type comes only from the guess based on the
                                // file, not from the part headers.
                                val fileMediaType = guessContentTypeFromFile(partBody).toMediaTypeOrNull()
                                addPart(partHeaders.toHeaders(), partBody.asRequestBody(fileMediaType))
                            } else {
                                val partHeaders = part.headers.toMutableMap() +
                                    ("Content-Disposition" to "form-data; name=\"$name\"")
                                // Non-file part values are turned into text with parameterToString
                                // and sent with no media type.
                                addPart(partHeaders.toHeaders(), parameterToString(partBody).toRequestBody(null))
                            }
                        }
                    }.build()
                // URL-encoded forms use only each part's body; headers given on a PartConfig are
                // dropped here.
                contentType == "application/x-www-form-urlencoded" -> FormBody.Builder()
                    .apply {
                        (content as Map<String, PartConfig<*>>).forEach { (name, part) ->
                            add(name, parameterToString(part.body))
                        }
                    }.build()
                contentType == null || (contentType.startsWith("application/") && contentType.endsWith("json")) ->
                    if (content == null) {
                        EMPTY_REQUEST
                    } else {
                        Serializer.moshi.adapter<Any>(Unit::class.java).toJson(content)
                            .toRequestBody((contentType ?: "application/json").toMediaTypeOrNull())
                    }
                // XML content is rejected outright rather than falling through to the generic
                // error.
                contentType == "application/xml" -> throw UnsupportedOperationException("xml not currently supported.")
                // Octet-stream is accepted only when the body is a ByteArray; any other content
                // under that type reaches the else branch and throws.
                contentType == "application/octet-stream" && content is ByteArray ->
                    content.toRequestBody("application/octet-stream".toMediaTypeOrNull())
                else -> throw UnsupportedOperationException("requestBody currently only supports JSON body, byte body and File body.")
            }
        }

        // GET, HEAD and OPTIONS are built without a body, so a body set on the config is ignored
        // for those methods.
        val request = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete(requestBody())
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(requestBody())
            RequestMethod.PUT -> Request.Builder().url(url).put(requestBody())
            RequestMethod.POST -> Request.Builder().url(url).post(requestBody())
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }.apply {
            // Every config header, including any Content-Type default added above, is appended to
            // the request with addHeader.
            headers.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        // Bridges OkHttp's callback API to the coroutine: the call is enqueued on OkHttp's own
        // threads and this coroutine is suspended until a callback resumes it.
        val response = suspendCancellableCoroutine<Response> { continuation ->
            val call = client.newCall(request)
            // Cancelling the coroutine cancels the in-flight HTTP call, so an abandoned request
            // does not keep running.
            continuation.invokeOnCancellation { call.cancel() }
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // Network failures and cancelled calls surface as an IOException thrown from
                    // this suspension point, never as an ApiResponse.
                    continuation.resumeWithException(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    // Every completed exchange lands here, whatever its status code;
                    // classification happens below.
                    continuation.resume(response)
                }
            })
        }

        // The body can be consumed only once; each branch below reads it at most once, with
        // string(), bytes() or a stream.
        val responseBody = response.body
        val responseContentType = response.headers["Content-Type"]?.substringBefore(";")?.lowercase(Locale.US)

        // Checked in order: redirect, informational, 2xx success, client error, then ServerError
        // for everything left. A 304, which OkHttp's isRedirect does not count, lands in
        // ServerError unless isInformational or isClientError accepts it.
        when {
            response.isRedirect -> Redirection<OfflineLimitsResponseApiModel?>(
                response.code,
                response.headers.toMultimap()
            )
            response.isInformational() -> Informational<OfflineLimitsResponseApiModel?>(
                response.message,
                response.code,
                response.headers.toMultimap()
            )
            response.isSuccessful -> Success<OfflineLimitsResponseApiModel?>(
                when {
                    // A 2xx reply with no body yields a Success with null data, which the
                    // unwrapping method then cannot cast to the model.
                    responseBody == null -> null
                    OfflineLimitsResponseApiModel::class.java.equals(File::class.java) -> {
                        val file = Files.createTempFile("tmp.com.sumup.merchant.reader.generated.offline.batchupload.api", null).toFile()
                        file.deleteOnExit()
                        responseBody.byteStream().use { inputStream ->
                            FileOutputStream(file).use { outputStream -> inputStream.copyTo(outputStream) }
                        }
                        file as OfflineLimitsResponseApiModel
                    }
                    // JSON bodies, and bodies with no Content-Type, are read fully into memory as
                    // one string.
                    responseContentType == null || (responseContentType.startsWith("application/") && responseContentType.endsWith("json")) -> {
                        val bodyContent = responseBody.string()
                        // An empty body, such as a 204 reply, becomes null rather than being
                        // handed to Moshi as empty input.
                        if (bodyContent.isEmpty()) {
                            null
                        } else {
                            // The reified Moshi adapter<T>() extension is the reason for the
                            // ExperimentalStdlibApi opt-in on this method; a JSON literal null
                            // also yields null data.
                            Serializer.moshi.adapter<OfflineLimitsResponseApiModel>().fromJson(bodyContent)
                        }
                    }
                    responseContentType == "application/octet-stream" -> responseBody.bytes() as? OfflineLimitsResponseApiModel
                    else -> throw UnsupportedOperationException("responseBody currently only supports JSON body.")
                },
                response.code,
                response.headers.toMultimap()
            )
            // Error bodies are kept as raw text and not parsed into the model, so a malformed
            // error payload cannot cause a parse failure here.
            response.isClientError() -> ClientError<OfflineLimitsResponseApiModel?>(
                response.message,
                responseBody?.string(),
                response.code,
                response.headers.toMultimap()
            )
            else -> ServerError<OfflineLimitsResponseApiModel?>(
                response.message,
                responseBody?.string(),
                response.code,
                response.headers.toMultimap()
            )
        }
    }

    /**
     * Offline Healthcheck
     * @param countryCode  (required)
     * @param xSumupReader value of the X-Sumup-Reader header (required)
     * @return OfflineHealthCheckResponseApiModel
     */
    suspend fun offlineHealthcheck(countryCode: kotlin.String, xSumupReader: kotlin.String) : OfflineHealthCheckResponseApiModel = withContext(Dispatchers.IO) {
        // Same unwrapping as the limits call: the model on success, otherwise an exception
        // carrying the status and response.
        val localVarResponse = offlineHealthcheckWithHttpInfo(countryCode = countryCode, xSumupReader = xSumupReader)

        when (localVarResponse.responseType) {
            // A null data value, from a missing or empty body, makes this cast throw instead of
            // returning.
            ResponseType.Success -> (localVarResponse as Success<*>).data as OfflineHealthCheckResponseApiModel
            ResponseType.Informational -> throw UnsupportedOperationException("Client does not support Informational responses.")
            ResponseType.Redirection -> throw UnsupportedOperationException("Client does not support Redirection responses.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException("Client error : ${localVarError.statusCode} ${localVarError.message.orEmpty()}", localVarError.statusCode, localVarResponse)
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // The server-error message includes the body text; the client-error message above
                // does not.
                throw ServerException("Server error : ${localVarError.statusCode} ${localVarError.message.orEmpty()} ${localVarError.body}", localVarError.statusCode, localVarResponse)
            }
        }
    }

    /**
     * To obtain the request config of the operation {@see offlineHealthcheck}
     *
     * @param countryCode  (required)
     * @param xSumupReader value of the X-Sumup-Reader header (required)
     * @return RequestConfig
     */
    fun offlineHealthcheckRequestConfig(countryCode: kotlin.String, xSumupReader: kotlin.String) : RequestConfig<Unit> {
        // No body is set, so the request goes out as a plain GET with no Content-Type default.
        val localVariableBody = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        // The second parameter is sent unchanged as a header; this endpoint sends no Authorization
        // header.
        localVariableHeaders["X-Sumup-Reader"] = xSumupReader.toString()
        localVariableHeaders["Accept"] = "application/json"

        // countryCode is percent-encoded before it replaces the placeholder, so "d e" gives the
        // path "/offline/d%20e" and a slash in the value stays inside one segment.
        return RequestConfig(
            method = RequestMethod.GET,
            path = "/offline/{country_code}".replace("{"+"country_code"+"}", encodeURIComponent(countryCode.toString())),
            query = localVariableQuery,
            headers = localVariableHeaders,
            requiresAuthentication = false,
            body = localVariableBody
        )
    }

    /**
     * Offline Healthcheck
     * @param countryCode  (required)
     * @param xSumupReader value of the X-Sumup-Reader header (required)
     * @return ApiResponse<OfflineHealthCheckResponseApiModel?>
     */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun offlineHealthcheckWithHttpInfo(countryCode: kotlin.String, xSumupReader: kotlin.String) : ApiResponse<OfflineHealthCheckResponseApiModel?> = withContext(Dispatchers.IO) {
        // From here on, the pipeline matches the limits request; only the config and the model
        // type differ.
        val localVariableConfig = offlineHealthcheckRequestConfig(countryCode = countryCode, xSumupReader = xSumupReader)

        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // addEncodedPathSegments keeps the escapes made by encodeURIComponent as they are, so
        // "%20" is not encoded again into "%2520".
        val url = httpUrl.newBuilder()
            .addEncodedPathSegments(localVariableConfig.path.trimStart('/'))
            .apply {
                localVariableConfig.query.forEach { query ->
                    query.value.forEach { queryValue ->
                        addQueryParameter(query.key, queryValue)
                    }
                }
            }.build()

        // A request with a body defaults to JSON content; every request accepts JSON unless told otherwise
        if (localVariableConfig.body != null && localVariableConfig.headers["Content-Type"].isNullOrEmpty()) {
            localVariableConfig.headers["Content-Type"] = "application/json"
        }
        if (localVariableConfig.headers["Accept"].isNullOrEmpty()) {
            localVariableConfig.headers["Accept"] = "application/json"
        }
        val headers = localVariableConfig.headers

        if (headers["Accept"].isNullOrEmpty()) {
            throw IllegalStateException("Missing Accept header. This is required.")
        }

        // The media type is normalised the same way as for the limits request, so parameters and
        // letter case do not affect matching.
        val contentType = headers["Content-Type"]?.substringBefore(";")?.lowercase(Locale.US)

        // Never reached for this GET, since the request builder below evaluates it only for
        // methods that carry a body.
        fun requestBody(): RequestBody {
            val content: Any? = localVariableConfig.body
            return when {
                content is File -> content.asRequestBody((contentType ?: guessContentTypeFromFile(content)).toMediaTypeOrNull())
                contentType == "multipart/form-data" -> MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .apply {
                        (content as Map<String, PartConfig<*>>).forEach { (name, part) ->
                            val partBody = part.body
                            if (partBody is File) {
                                val partHeaders = part.headers.toMutableMap() +
                                    ("Content-Disposition" to "form-data; name=\"$name\"; filename=\"${partBody.name}\"")
                                val fileMediaType = guessContentTypeFromFile(partBody).toMediaTypeOrNull()
                                addPart(partHeaders.toHeaders(), partBody.asRequestBody(fileMediaType))
                            } else {
                                val partHeaders = part.headers.toMutableMap() +
                                    ("Content-Disposition" to "form-data; name=\"$name\"")
                                addPart(partHeaders.toHeaders(), parameterToString(partBody).toRequestBody(null))
                            }
                        }
                    }.build()
                contentType == "application/x-www-form-urlencoded" -> FormBody.Builder()
                    .apply {
                        (content as Map<String, PartConfig<*>>).forEach { (name, part) ->
                            add(name, parameterToString(part.body))
                        }
                    }.build()
                contentType == null || (contentType.startsWith("application/") && contentType.endsWith("json")) ->
                    if (content == null) {
                        EMPTY_REQUEST
                    } else {
                        Serializer.moshi.adapter<Any>(Unit::class.java).toJson(content)
                            .toRequestBody((contentType ?: "application/json").toMediaTypeOrNull())
                    }
                contentType == "application/xml" -> throw UnsupportedOperationException("xml not currently supported.")
                contentType == "application/octet-stream" && content is ByteArray ->
                    content.toRequestBody("application/octet-stream".toMediaTypeOrNull())
                else -> throw UnsupportedOperationException("requestBody currently only supports JSON body, byte body and File body.")
            }
        }

        // The config's method is GET, so this builds a bodyless request and the body builder above
        // is skipped.
        val request = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete(requestBody())
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(requestBody())
            RequestMethod.PUT -> Request.Builder().url(url).put(requestBody())
            RequestMethod.POST -> Request.Builder().url(url).post(requestBody())
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }.apply {
            headers.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        // Suspends until OkHttp reports a response or an IOException; coroutine cancellation also
        // cancels the underlying call.
        val response = suspendCancellableCoroutine<Response> { continuation ->
            val call = client.newCall(request)
            continuation.invokeOnCancellation { call.cancel() }
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    continuation.resumeWithException(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    continuation.resume(response)
                }
            })
        }

        val responseBody = response.body
        val responseContentType = response.headers["Content-Type"]?.substringBefore(";")?.lowercase(Locale.US)

        // The same status order as the limits request decides which ApiResponse subtype the health
        // check returns.
        when {
            response.isRedirect -> Redirection<OfflineHealthCheckResponseApiModel?>(
                response.code,
                response.headers.toMultimap()
            )
            response.isInformational() -> Informational<OfflineHealthCheckResponseApiModel?>(
                response.message,
                response.code,
                response.headers.toMultimap()
            )
            response.isSuccessful -> Success<OfflineHealthCheckResponseApiModel?>(
                when {
                    // A 2xx reply with no body gives null data here, which the unwrapping method
                    // turns into a failed cast.
                    responseBody == null -> null
                    OfflineHealthCheckResponseApiModel::class.java.equals(File::class.java) -> {
                        val file = Files.createTempFile("tmp.com.sumup.merchant.reader.generated.offline.batchupload.api", null).toFile()
                        file.deleteOnExit()
                        responseBody.byteStream().use { inputStream ->
                            FileOutputStream(file).use { outputStream -> inputStream.copyTo(outputStream) }
                        }
                        file as OfflineHealthCheckResponseApiModel
                    }
                    responseContentType == null || (responseContentType.startsWith("application/") && responseContentType.endsWith("json")) -> {
                        val bodyContent = responseBody.string()
                        // An empty JSON body maps to null rather than a parse error.
                        if (bodyContent.isEmpty()) {
                            null
                        } else {
                            Serializer.moshi.adapter<OfflineHealthCheckResponseApiModel>().fromJson(bodyContent)
                        }
                    }
                    responseContentType == "application/octet-stream" -> responseBody.bytes() as? OfflineHealthCheckResponseApiModel
                    else -> throw UnsupportedOperationException("responseBody currently only supports JSON body.")
                },
                response.code,
                response.headers.toMultimap()
            )
            // The raw error body text is kept for callers, who reach it through the
            // ClientException thrown by the unwrapping method.
            response.isClientError() -> ClientError<OfflineHealthCheckResponseApiModel?>(
                response.message,
                responseBody?.string(),
                response.code,
                response.headers.toMultimap()
            )
            else -> ServerError<OfflineHealthCheckResponseApiModel?>(
                response.message,
                responseBody?.string(),
                response.code,
                response.headers.toMultimap()
            )
        }
    }

}
