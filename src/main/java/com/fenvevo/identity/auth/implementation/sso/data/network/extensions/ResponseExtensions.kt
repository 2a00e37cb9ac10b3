package com.fenvevo.identity.auth.implementation.sso.data.network.extensions

import com.fenvevo.identity.auth.implementation.sso.data.network.model.ApiResponse
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

/**
 * This method will parse a [Response] which has failed and return an
 * [ApiResponse.Error] with the error message, or a generic error message
 * in case it fails to parse the server response.
 */
internal fun <T : Any> Response<*>.getErrorFromResponse(): ApiResponse.Error<T> {
    // we must treat errors, but these must come correctly formatted
    // as "{ "message": "AN_ERROR_MESSAGE" }",
    // or else we will get a parsing error
    val errorBody = errorBody()
    // A missing error body and an unparsable one each produce their own fixed message.
    return if (errorBody != null) {
        try {
            ApiResponse.Error(
                JSONObject(errorBody.string()).getString("message")
            )
        } catch (e: JSONException) {
            // This also covers a JSON body that has no message key.
            ApiResponse.Error("Parsing server error response failed")
        }
    } else {
        ApiResponse.Error("Server returned invalid error response.")
    }
}

/**
 * This method will parse a [Response] which was answered by the server to
 * [ApiResponse.Success] carrying the response body.
 *<br>
 * If the response was a failed this method will use [Response.getErrorFromResponse]
 * to parse the server response and pass it to [ApiResponse.Error] failed response.
 */
internal fun <T : Any> Response<*>.getResponseFromBody(errorMessageClass: String): ApiResponse<T> {
    // Success is the raw 2xx status. A null body on success becomes an error that names
    // errorMessageClass, e.g. "Server returned a malformed token response".
    return if (this.raw().isSuccessful) {
        when (val body = this.body()) {
            null -> ApiResponse.Error("Server returned a malformed $errorMessageClass response")
            else -> ApiResponse.Success(body as T)
        }
    } else {
        getErrorFromResponse()
    }
}
