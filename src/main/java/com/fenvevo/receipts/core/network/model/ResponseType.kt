package com.fenvevo.receipts.core.network.model

/**
 * Represents the category of an HTTP response based on its status code.
 */
enum class ResponseType {
    /** 2xx Success codes */
    Success,

    /** 1xx Informational codes */
    Informational,

    /** 3xx Redirection codes */
    Redirection,

    /** 4xx Client Error codes */
    ClientError,

    /** 5xx Server Error codes */
    ServerError,
}
