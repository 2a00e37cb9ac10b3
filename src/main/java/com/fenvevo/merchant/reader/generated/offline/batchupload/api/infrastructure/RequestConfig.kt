package com.fenvevo.merchant.reader.generated.offline.batchupload.api.infrastructure

/** Everything a call needs to build its request: method, path, query, headers and body. */
data class RequestConfig<T>(
    val method: RequestMethod,
    val path: String,
    val headers: MutableMap<String, String> = mutableMapOf(),
    val query: MutableMap<String, List<String>> = mutableMapOf(),
    val requiresAuthentication: Boolean,
    val body: T? = null,
)

enum class RequestMethod { DELETE, GET, HEAD, OPTIONS, PATCH, POST, PUT }

/** One part of a multipart or form body. */
data class PartConfig<T>(val headers: MutableMap<String, String> = mutableMapOf(), val body: T? = null)
