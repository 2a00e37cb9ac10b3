/*
 * Parent of Success and Failure; each sets its unused type parameter to Nothing.
 */
package com.fenvevo.base.network.model.data

sealed class ApiResult<out SuccessType, out FailureType>
