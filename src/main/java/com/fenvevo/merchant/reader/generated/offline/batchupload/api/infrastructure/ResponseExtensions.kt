package com.fenvevo.merchant.reader.generated.offline.batchupload.api.infrastructure

import okhttp3.Response

/** 4xx */
fun Response.isClientError(): Boolean = code in 400..499

/** 5xx */
fun Response.isServerError(): Boolean = code in 500..599

/** 1xx */
fun Response.isInformational(): Boolean = code in 100..199
