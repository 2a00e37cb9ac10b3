/*
 * Holds one app-wide affiliateComponent; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package com.fenvevo.affiliate.di

object AffiliateInjectionManager {
    lateinit var affiliateComponent: AffiliateComponent
}
