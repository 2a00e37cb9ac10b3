/*
 * Builds an AffiliateInfo from the injected AffiliateModel on every call, reading APIInformation()
 * anew for each field.
 */
package com.fenvevo.reader.sdk.affiliate

import com.fenvevo.contract.offline.GetAffiliateInfoUseCase
import com.fenvevo.contract.offline.models.AffiliateInfo
import com.fenvevo.merchant.reader.models.AffiliateModel
import java.util.Objects
import javax.inject.Inject

class SdkGetAffiliateInfoUseCase @Inject constructor(
    private val affiliateModel: AffiliateModel,
) : GetAffiliateInfoUseCase {

    override fun invoke(): AffiliateInfo {
        return AffiliateInfo(
            Objects.requireNonNull(affiliateModel.affiliateKey),
            Objects.requireNonNull(affiliateModel.APIInformation().appId),
            affiliateModel.APIInformation().foreignTransactionId,
            affiliateModel.APIInformation().additionalInfo,
        )
    }
}
