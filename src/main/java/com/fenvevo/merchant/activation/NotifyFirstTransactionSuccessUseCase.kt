package com.fenvevo.merchant.activation

/** Tells the merchant's activation journey that the first transaction went through. */
interface NotifyFirstTransactionSuccessUseCase
