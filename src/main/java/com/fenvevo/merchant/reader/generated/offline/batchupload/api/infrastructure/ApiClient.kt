/*
 * Base for API clients that holds a base URL and an OkHttp client, with one lazily built shared
 * default client and a zero-length request body. Its helpers turn files into content types and
 * values into query strings.
 */
package com.fenvevo.merchant.reader.generated.offline.batchupload.api.infrastructure

import java.io.File
import java.net.URLConnection
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

val EMPTY_REQUEST: RequestBody = ByteArray(0).toRequestBody()

open class ApiClient(val baseUrl: String, val client: OkHttpClient) {
    companion object {
        @JvmStatic
        val defaultClient: OkHttpClient by lazy { OkHttpClient.Builder().build() }
    }

    protected fun guessContentTypeFromFile(file: File): String =
        URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"

    // Arrays and iterables join with commas, so listOf(1, 2) gives "1,2"; null gives an empty
    // string.
    protected fun <T> parameterToString(value: T): String = when (value) {
        null -> ""
        is Array<*> -> value.joinToString(",")
        is Iterable<*> -> value.joinToString(",")
        else -> value.toString()
    }
}
