/*
 * Request body with an email and a mobile phone, each null unless given.
 */
package com.fenvevo.receipts.core.network.model

data class RequestReceiptBodyApiModel(val email: String? = null, val mobilePhone: String? = null)
