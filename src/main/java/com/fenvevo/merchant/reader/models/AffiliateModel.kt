package com.fenvevo.merchant.reader.models

import com.fenvevo.affiliate.AffiliateDetailsProvider
import javax.inject.Inject
import javax.inject.Singleton

/** The affiliate (calling app) of the SDK session and the details of its current call. */
@Singleton
class AffiliateModel @Inject constructor() : AffiliateDetailsProvider {
    var affiliateKey: String? = null
    private val apiInformation = ApiInformation()

    fun APIInformation(): ApiInformation = apiInformation

    class ApiInformation {
        var appId: String? = null
        var foreignTransactionId: String? = null
        var additionalInfo: Map<String, String>? = null
    }
}
