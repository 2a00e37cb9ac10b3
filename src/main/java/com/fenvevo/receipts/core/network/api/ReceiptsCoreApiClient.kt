package com.fenvevo.receipts.core.network.api

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.fenvevo.core.system.environment.EnvironmentHandler
import com.fenvevo.receipts.core.ResultCallback
import com.fenvevo.receipts.core.data.extensions.toErrorApiModel
import com.fenvevo.receipts.core.network.common.ReceiptsCoreNetworkInterceptor
import com.fenvevo.receipts.core.network.model.ErrorResponseApiModel
import com.fenvevo.receipts.core.network.model.ReceiptURLsResponseApiModel
import com.fenvevo.receipts.core.network.model.RequestReceiptBodyApiModel
import com.fenvevo.receipts.core.network.model.RequestReceiptResponseApiModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * API client for the Receipt Core API. Requests are sent asynchronously and the callbacks
 * are delivered on the main dispatcher.
 */
internal class ReceiptsCoreApiClient @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val networkInterceptor: ReceiptsCoreNetworkInterceptor,
    private val environmentHandler: EnvironmentHandler
) {

    /**
     * Built once and reused for every error body, while success adapters are created per call.
     */
    private val errorResponseAdapter: TypeAdapter<ErrorResponseApiModel> =
        Gson().getAdapter(ErrorResponseApiModel::class.java)

    /**
     * In a CoroutineContext the later dispatcher replaces the earlier one, so callbacks run on
     * Dispatchers.Main. SupervisorJob keeps one failing callback from cancelling the others.
     */
    private val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Default + Dispatchers.Main)
    /**
     * Built lazily so the interceptor is added only to this derived client. newBuilder shares the
     * injected client's connection pool and dispatcher, and leaves the injected client unchanged.
     */
    private val httpClient: OkHttpClient by lazy {
        okHttpClient
            .newBuilder()
            .also { it.interceptors().add(networkInterceptor) }
            .build()
    }

    /**
     * Sends the request to the server, and parses the result for
     * either successful calls or errors
     */
    private fun <S> executeRequest(
        okHttpClient: OkHttpClient,
        request: Request,
        successAdapter: TypeAdapter<S>,
        callback: ResultCallback<S>
    ) {
        // enqueue returns at once. OkHttp calls back on its own threads, so both outcomes are
        // handed to mainScope.
        okHttpClient
            .newCall(request)
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    mainScope.launch {
                        callback.onFailure(e.toErrorApiModel())
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    mainScope.launch {
                        // The response is closed by tryParseResponse, not here.
                        response.tryParseResponse(
                            successAdapter = successAdapter,
                            callback = callback
                        )
                    }
                }
            })
    }

    /**
     * Upon a valid server response, attempts to parse it into either object [S] for a
     * successful response, or as an [ErrorResponseApiModel] for an unsuccessful one.
     *
     * This function will always close the response once completed.
     */
    private fun <S> Response.tryParseResponse(
        successAdapter: TypeAdapter<S>,
        callback: ResultCallback<S>
    ) {
        val body = body
        try {
            // Only 2xx codes use the success adapter. Every other code is read as an error body.
            if (code in 200..299) {
                callback.onSuccess(
                    successAdapter.fromJson(body?.string())
                )
            } else {
                // A body holding JSON null, or one that fails to parse, throws here, and the catch
                // below reports it.
                callback.onFailure(
                    errorResponseAdapter.fromJson(body?.string())!!.error
                )
            }
        } catch (t: Exception) {
            callback.onFailure(t.toErrorApiModel())
        } finally {
            // Runs on every path, so the response is released even when parsing or the callback
            // throws.
            close()
        }
    }

    /**
     * Retrieves the URL links required to download the receipt for a specific transaction
     *
     * @param transactionCode the resource target
     * @param transactionEventId (optional param) limits the request to a specific event
     * @param resultCallback holds the logic to execute !**after**! the request completes
     */
    @Suppress("LongParameterList")
    internal fun getReceiptURLsByTransactionCodeV2(
        transactionCode: String,
        merchantCode: String,
        transactionEventId: Long? = null,
        resultCallback: ResultCallback<ReceiptURLsResponseApiModel>
    ) {
        // receiptsUrl is read on each call, so an environment switch applies to the next request.
        val targetUrl = "${environmentHandler.currentEnvironment.receiptsUrl}/api/v2/merchants/$merchantCode/receipt-urls/transaction-code/$transactionCode"

        // transactionEventId is added only when non-null, e.g. 42 gives ?transactionEventId=42. A
        // URL that fails to parse leaves this null.
        val httpUrlWithQueryParams = targetUrl.toHttpUrlOrNull()?.newBuilder()?.apply {
            transactionEventId?.let { eventId ->
                addQueryParameter("transactionEventId", eventId.toString())
            }
        }

        val successAdapter: TypeAdapter<ReceiptURLsResponseApiModel> =
            Gson().getAdapter(ReceiptURLsResponseApiModel::class.java)

        val request: Request? = httpUrlWithQueryParams?.build()?.let { url ->
            Request.Builder()
                .url(url)
                .build()
        }

        // With a null request nothing is sent and resultCallback is never invoked.
        request?.let {
            executeRequest(
                okHttpClient = httpClient,
                request = it,
                successAdapter = successAdapter,
                callback = resultCallback
            )
        }
    }

    /**
     * Requests the receipt for a specific transaction
     *
     * @param transactionCode the resource target
     * @param transactionEventId (optional) limits the request to a specific event
     * @param body tied to the main [RequestReceiptBodyApiModel] backend model
     * @param resultCallback holds the logic to execute !**after**! the request completes
     */
    @Suppress("LongParameterList")
    internal fun requestReceiptByTransactionCodeV2(
        transactionCode: String,
        merchantCode: String,
        transactionEventId: Long? = null,
        body: RequestReceiptBodyApiModel,
        resultCallback: ResultCallback<RequestReceiptResponseApiModel>
    ) {
        val targetUrl =
            "${environmentHandler.currentEnvironment.receiptsUrl}/api/v2/merchants/$merchantCode/request-receipt/transaction-code/$transactionCode"

        val httpUrlWithQueryParams: HttpUrl.Builder? = targetUrl.toHttpUrlOrNull()?.newBuilder()?.apply {
            transactionEventId?.let { eventId ->
                addQueryParameter("transactionEventId", eventId.toString())
            }
        }

        // Serialised before the URL is checked, so this runs even when no request is sent.
        val requestBody = Gson().toJson(body).toRequestBody()

        val successAdapter: TypeAdapter<RequestReceiptResponseApiModel> =
            Gson().getAdapter(RequestReceiptResponseApiModel::class.java)

        // Same URL rules as the GET call above. The JSON body is sent with POST.
        val request: Request? = httpUrlWithQueryParams
            ?.build()
            ?.let { url ->
                Request.Builder()
                    .url(url)
                    .method("POST", requestBody)
                    .build()
            }

        request?.let {
            executeRequest(
                okHttpClient = httpClient,
                request = it,
                successAdapter = successAdapter,
                callback = resultCallback
            )
        }
    }
}
