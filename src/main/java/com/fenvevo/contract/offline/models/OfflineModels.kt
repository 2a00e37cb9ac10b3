/*
 * Plain data holders passed across the offline contracts: affiliate details, generic wrappers for
 * batch-upload and limits responses, and flat snapshots of an order and a transaction.
 */
package com.fenvevo.contract.offline.models

import java.math.BigDecimal

data class AffiliateInfo(
    val affiliateKey: String?,
    val appId: String?,
    val foreignTransactionId: String?,
    val additionalInfo: Map<String, String>?,
)

/** A batch upload request in the form one remote data source understands. */
interface OfflineBatchUploadRequest

/**
 * data is the typed body chosen by the caller's type argument; cryptoHeader may be null.
 */
data class OfflineBatchUploadResponse<T>(val data: T, val cryptoHeader: String?)

data class OfflineLimitsResponse<T>(val data: T)

data class OfflineOrderModelTransactionInfo(
    val productName: String?,
    val quantity: Int?,
    val netPrice: BigDecimal?,
    val tipAmount: BigDecimal?,
    val grossAmount: BigDecimal?,
    val totalAmount: BigDecimal?,
    val currency: String?,
    val clientUniqueTransactionId: String?,
)

data class OfflineTransactionInfo(
    val isTxApproved: Boolean,
    val cardScheme: String?,
    val last4Digits: String?,
)
