package com.fenvevo.receipts.core.network.model

/**
 * Body of a non-2xx answer: {"error": {"code": ..., "message": ...}}.
 */
data class ErrorResponseApiModel(val error: ErrorApiModel? = null)

data class ErrorApiModel(val code: String? = null, val message: String? = null)
