package com.fenvevo.merchant.reader.api

/** What SumUpAPI.openLoginActivity signs in with: the affiliate key and, optionally, an access token. */
class SumUpLogin private constructor(val affiliateKey: String, val accessToken: String?) {

    class Builder internal constructor(private val affiliateKey: String) {
        private var accessToken: String? = null

        fun accessToken(accessToken: String): Builder = apply { this.accessToken = accessToken }

        fun build(): SumUpLogin = SumUpLogin(affiliateKey, accessToken)
    }

    companion object {
        @JvmStatic
        fun builder(affiliateKey: String): Builder = Builder(affiliateKey)
    }
}
