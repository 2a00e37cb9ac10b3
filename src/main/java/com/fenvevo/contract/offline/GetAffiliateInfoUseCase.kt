/*
 * Use case invoked as instance() that returns an AffiliateInfo whose fields may each be null.
 */
package com.fenvevo.contract.offline

import com.fenvevo.contract.offline.models.AffiliateInfo

interface GetAffiliateInfoUseCase {
    operator fun invoke(): AffiliateInfo
}
