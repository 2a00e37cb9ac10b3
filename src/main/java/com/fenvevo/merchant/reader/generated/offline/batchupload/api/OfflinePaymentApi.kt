/*
 * Sends the offline batch upload as one POST and turns the HTTP reply into a parsed body or an
 * exception. terminalsBatchUploading calls the WithHttpInfo variant. That variant builds the
 * request from terminalsBatchUploadingRequestConfig, runs it through an asynchronous OkHttp call,
 * and sorts the reply into one ApiResponse subtype by status class. The outer method returns the
 * parsed body on success and throws for every other subtype. Both suspend methods switch to
 * Dispatchers.IO, so callers need not leave the main thread themselves.
 */
package com.fenvevo.merchant.reader.generated.offline.batchupload.api

import com.fenvevo.merchant.reader.generated.offline.batchupload.api.infrastructure.ApiClient
import com.fenvevo.merchant.reader.generated.offline.batchupload.api.infrastructure.ApiResponse
import com.fenvevo.merchant.reader.generated.offline.batchupload.api.infrastructure.ClientError
import com.fenvevo.merchant.reader.generated.offline.batchupload.api.infrastructure.ClientException
import com.fenvevo.merchant.reader.generated.offline.batchupload.api.infrastructure.Informational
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
import com.fenvevo.merchant.reader.generated.offline.batchupload.model.TerminalsBatchUploadRequestApiModel
import com.fenvevo.merchant.reader.generated.offline.batchupload.model.TerminalsBatchUploadResponseApiModel
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Client for the offline batch upload endpoint.
 *
 * @param basePath base URL the requests are sent to
 * @param client HTTP client that executes the requests
 */
class OfflinePaymentApi(
    basePath: kotlin.String = OfflineApi.defaultBasePath,
    client: OkHttpClient = ApiClient.defaultClient
) : ApiClient(basePath, client) {

    /**
     * Uploads the transactions taken offline
     * @param authToken value of the Authorization header (required)
     * @param xFongId request id sent as X-Fong-Id (required)
     * @param request (required)
     * @return TerminalsBatchUploadResponseApiModel
     */
    suspend fun terminalsBatchUploading(
        authToken: kotlin.String,
        xFongId: kotlin.String,
        request: TerminalsBatchUploadRequestApiModel
    ) : TerminalsBatchUploadResponseApiModel = withContext(Dispatchers.IO) {
        val localVarResponse = terminalsBatchUploadingWithHttpInfo(authToken = authToken, xFongId = xFongId, request = request)

        when (localVarResponse.responseType) {
            // Success data is null when the 2xx body was empty, and the cast to the non-null model
            // then throws instead of returning.
            ResponseType.Success -> (localVarResponse as Success<*>).data as TerminalsBatchUploadResponseApiModel
            // 1xx and 3xx replies are not followed; both end in UnsupportedOperationException.
            ResponseType.Informational -> throw UnsupportedOperationException("Client does not support Informational responses.")
            ResponseType.Redirection -> throw UnsupportedOperationException("Client does not support Redirection responses.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The exception carries the status code and the whole ClientError, and its message
                // holds the code and the reason phrase.
                throw ClientException("Client error : ${localVarError.statusCode} ${localVarError.message.orEmpty()}", localVarError.statusCode, localVarResponse)
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // Unlike a client error, the message here also includes the raw body text.
                throw ServerException("Server error : ${localVarError.statusCode} ${localVarError.message.orEmpty()} ${localVarError.body}", localVarError.statusCode, localVarResponse)
            }
        }
    }

    fun terminalsBatchUploadingRequestConfig(
        authToken: kotlin.String,
        xFongId: kotlin.String,
        request: TerminalsBatchUploadRequestApiModel
    ) : RequestConfig<TerminalsBatchUploadRequestApiModel> {
        // The token goes into Authorization exactly as passed, with nothing added in front of it.
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        localVariableHeaders["Authorization"] = authToken
        localVariableHeaders["X-Fong-Id"] = xFongId
        localVariableHeaders["Content-Type"] = "application/json"
        localVariableHeaders["Accept"] = "application/json"

        // The path is relative; the WithHttpInfo variant adds it to the base URL.
        return RequestConfig(
            method = RequestMethod.POST,
            path = "/offline/terminals/batch",
            headers = localVariableHeaders,
            requiresAuthentication = false,
            body = request
        )
    }

    suspend fun terminalsBatchUploadingWithHttpInfo(
        authToken: kotlin.String,
        xFongId: kotlin.String,
        request: TerminalsBatchUploadRequestApiModel
    ) : ApiResponse<TerminalsBatchUploadResponseApiModel?> = withContext(Dispatchers.IO) {
        val localVariableConfig = terminalsBatchUploadingRequestConfig(authToken = authToken, xFongId = xFongId, request = request)

        // An unparsable base URL fails with IllegalStateException before any network call is made.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // The leading slash is trimmed so the segments are added to the base path; for example, a
        // base path ending in "/api" becomes "/api/offline/terminals/batch".
        val url = httpUrl.newBuilder()
            .addEncodedPathSegments(localVariableConfig.path.trimStart('/'))
            .build()
        // Moshi writes the request model as JSON, and the body is sent with the application/json
        // media type.
        val body = Serializer.moshi.adapter(TerminalsBatchUploadRequestApiModel::class.java).toJson(localVariableConfig.body)
            .toRequestBody("application/json".toMediaTypeOrNull())
        // Each configured header is added in turn, which includes Authorization and X-Fong-Id.
        val httpRequest = Request.Builder().url(url).post(body).apply {
            localVariableConfig.headers.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        // Suspends until OkHttp's callback reports the call's outcome.
        val response = suspendCancellableCoroutine<Response> { continuation ->
            val call = client.newCall(httpRequest)
            // Cancelling the coroutine cancels the HTTP call, so the request does not keep running
            // after its caller is gone.
            continuation.invokeOnCancellation { call.cancel() }
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // A network failure resumes with its IOException, which then leaves both
                    // suspend methods unchanged.
                    continuation.resumeWithException(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    continuation.resume(response)
                }
            })
        }

        val responseBody = response.body
        // The checks run in order: redirect, then 1xx, then 2xx, then 4xx, and anything left over,
        // such as 5xx, becomes a ServerError.
        when {
            response.isRedirect -> Redirection<TerminalsBatchUploadResponseApiModel?>(
                response.code,
                response.headers.toMultimap()
            )
            response.isInformational() -> Informational<TerminalsBatchUploadResponseApiModel?>(
                response.message,
                response.code,
                response.headers.toMultimap()
            )
            response.isSuccessful -> Success<TerminalsBatchUploadResponseApiModel?>(
                responseBody?.string()?.takeIf { it.isNotEmpty() }?.let {
                    Serializer.moshi.adapter(TerminalsBatchUploadResponseApiModel::class.java).fromJson(it)
                },
                response.code,
                response.headers.toMultimap()
            )
            // A 4xx body is kept as its raw string and is not parsed into a model.
            response.isClientError() -> ClientError<TerminalsBatchUploadResponseApiModel?>(
                response.message,
                responseBody?.string(),
                response.code,
                response.headers.toMultimap()
            )
            else -> ServerError<TerminalsBatchUploadResponseApiModel?>(
                response.message,
                responseBody?.string(),
                response.code,
                response.headers.toMultimap()
            )
        }
    }
}
