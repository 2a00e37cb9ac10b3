package com.fenvevo.base.network.model.data

/**
 * A failure result, holding the appropriate [FailureType].
 * @param reason The reason of failure.
 */
data class Failure<out FailureType>(val reason: FailureType) :
    ApiResult<Nothing, FailureType>()
