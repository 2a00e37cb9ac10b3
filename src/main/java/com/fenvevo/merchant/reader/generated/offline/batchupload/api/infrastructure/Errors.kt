/*
 * Unchecked exceptions for client and server failures; each carries the status code, -1 when not
 * given, and the optional response.
 */
package com.fenvevo.merchant.reader.generated.offline.batchupload.api.infrastructure

open class ClientException(message: String? = null, val statusCode: Int = -1, val response: Response? = null) :
    RuntimeException(message)

open class ServerException(message: String? = null, val statusCode: Int = -1, val response: Response? = null) :
    RuntimeException(message)
