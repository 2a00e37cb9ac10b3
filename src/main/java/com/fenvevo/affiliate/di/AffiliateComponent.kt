/*
 * Exposes the affiliate helper and contract to the code that holds this component.
 */
package com.fenvevo.affiliate.di

import com.fenvevo.affiliate.AffiliateContract
import com.fenvevo.affiliate.AffiliateHelper

interface AffiliateComponent {
    fun affiliateHelper(): AffiliateHelper
    fun affiliateContract(): AffiliateContract
}
