package com.fenvevo.base.network.model.data

/**
 * A success result, holding the appropriate [SuccessType].
 * @param value The return value.
 */
data class Success<out SuccessType>(val value: SuccessType) :
    ApiResult<SuccessType, Nothing>()
