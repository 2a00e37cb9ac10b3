/*
 * Turns Retrofit responses into ApiResponse values. A success carries the body, and an error takes
 * its message from the server's JSON error body or from a fixed fallback text.
 */
package com.fenvevo.base.network.helper

import com.fenvevo.base.network.model.ApiResponse
import java.util.Objects
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

internal fun <T> Response<*>.getErrorFromResponse(): ApiResponse.Error<T> =
    run {
        val code = raw().code
        val errorBody = errorBody()
        if (errorBody != null) {
            try {
                // The body must be a JSON object with a string "message" field. Non-JSON text or a
                // missing key throws JSONException, which leads to the parsing-failure error.
                // string() consumes the body.
                val error = JSONObject(errorBody.string())
                ApiResponse.Error(Objects.requireNonNull(error.getString("message")), responseCode = code)
            } catch (e: JSONException) {
                ApiResponse.Error("Parsing server error response failed", responseCode = code)
            }
        } else {
            ApiResponse.Error("Server returned invalid error response.", responseCode = code)
        }
    }

/**
 * Creates an ApiResponse from a response body
 * @param errorMessageClass the name of the expected response type, used in the error message
 */
fun <T> Response<T>.getResponseFromBody(errorMessageClass: String): ApiResponse<T> =
    run {
        val response = this.raw()
        // A 2xx response with a null body, for example 204 No Content, becomes an error that names
        // errorMessageClass.
        if (response.isSuccessful) {
            body()
                ?.let { body ->
                    ApiResponse.Success(body, response.code)
                }
                ?: run {
                    ApiResponse.Error("Server returned a malformed $errorMessageClass response")
                }
        } else {
            getErrorFromResponse()
        }
    }
