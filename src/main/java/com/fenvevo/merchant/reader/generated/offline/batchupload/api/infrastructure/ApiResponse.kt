/*
 * Models a call's outcome with one subclass per kind of status, each tagged with its ResponseType
 * so callers can switch on responseType instead of type checks. Only Success carries decoded data;
 * ClientError and ServerError keep an optional message and raw body.
 */
package com.fenvevo.merchant.reader.generated.offline.batchupload.api.infrastructure

enum class ResponseType { Success, Informational, Redirection, ClientError, ServerError }

interface Response

abstract class ApiResponse<T>(val responseType: ResponseType) : Response {
    abstract val statusCode: Int
    abstract val headers: Map<String, List<String>>
}

/**
 * statusCode defaults to -1 when no HTTP code is passed, as in each of the five subclasses.
 */
class Success<T>(
    val data: T,
    override val statusCode: Int = -1,
    override val headers: Map<String, List<String>> = mapOf(),
) : ApiResponse<T>(ResponseType.Success)

class Informational<T>(
    val statusText: String,
    override val statusCode: Int = -1,
    override val headers: Map<String, List<String>> = mapOf(),
) : ApiResponse<T>(ResponseType.Informational)

class Redirection<T>(
    override val statusCode: Int = -1,
    override val headers: Map<String, List<String>> = mapOf(),
) : ApiResponse<T>(ResponseType.Redirection)

class ClientError<T>(
    val message: String? = null,
    val body: Any? = null,
    override val statusCode: Int = -1,
    override val headers: Map<String, List<String>> = mapOf(),
) : ApiResponse<T>(ResponseType.ClientError)

class ServerError<T>(
    val message: String? = null,
    val body: Any? = null,
    override val statusCode: Int = -1,
    override val headers: Map<String, List<String>>,
) : ApiResponse<T>(ResponseType.ServerError)
