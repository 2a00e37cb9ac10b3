/*
 * Posts an empty JSON object to the backend's delegated token path with the merchant's bearer
 * token, on the IO dispatcher. It then pairs the access_token from the reply with codes held by
 * the identity model.
 */
package com.fenvevo.merchant.reader.hybridFwUpdate

import com.fenvevo.core.system.concurrency.CoroutinesDispatcherProvider
import com.fenvevo.core.system.environment.EnvironmentHandler
import com.fenvevo.identity.login.models.IdentityModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Asks the backend, with the merchant's access token, for a token the Solo may use on its own to
 * download its update. Throws when the merchant is not logged in or the backend refuses.
 */
class FetchSoloHybridDelegatedTokenUseCase @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val environmentHandler: EnvironmentHandler,
    private val identityModel: IdentityModel,
    private val dispatcherProvider: CoroutinesDispatcherProvider,
) {
    suspend operator fun invoke(): DelegatedTokenResponse = withContext(dispatcherProvider.io) {
        // Not being logged in and a refused call both surface as IOException.
        val accessToken = identityModel.accessToken ?: throw IOException("Not logged in")
        val request = Request.Builder()
            .url(environmentHandler.apiBaseUrl + DELEGATED_TOKEN_PATH)
            .header("Authorization", "Bearer $accessToken")
            .post("{}".toRequestBody())
            .build()
        // use closes the response, and with it the body, on return and on throw.
        okHttpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Delegated token refused: HTTP ${response.code}")
            // getString throws when access_token is missing; the merchant and country codes come
            // from the identity model, not from the reply.
            DelegatedTokenResponse(
                accessToken = JSONObject(response.body!!.string()).getString("access_token"),
                merchantCode = identityModel.merchantCode,
                countryCode = identityModel.businessCountryCode,
            )
        }
    }

    private companion object {
        const val DELEGATED_TOKEN_PATH = "me/reader-delegated-token"
    }
}
