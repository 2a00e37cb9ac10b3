package com.fenvevo.base.network.extensions

import java.io.IOException
import retrofit2.HttpException

/**
 * Returns true if the throwable is a [HttpException] or an [IOException].
 */
public fun Throwable.isHttpOrIOException(): Boolean {
    // IOException covers transport failures; HttpException covers non-2xx responses.
    return this is HttpException || this is IOException
}
