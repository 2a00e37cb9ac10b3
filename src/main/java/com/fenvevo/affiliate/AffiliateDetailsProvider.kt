package com.fenvevo.affiliate

/**
 * Details of the affiliate (third-party app) call in progress; provided to the reader SDK.
 */
interface AffiliateDetailsProvider
