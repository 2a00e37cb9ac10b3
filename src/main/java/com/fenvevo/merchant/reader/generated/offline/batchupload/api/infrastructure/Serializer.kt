/*
 * Holds the shared Moshi setup, where BigDecimal is written as a JSON string through
 * toPlainString, so 1E+3 becomes "1000", and is read back from that string.
 */
package com.fenvevo.merchant.reader.generated.offline.batchupload.api.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.math.BigDecimal

object Serializer {
    @JvmStatic
    val moshiBuilder: Moshi.Builder = Moshi.Builder()
        .add(BigDecimalAdapter())
        .add(KotlinJsonAdapterFactory())

    /**
     * Built on first access, so adapters added to moshiBuilder before then are included and later
     * ones are not.
     */
    @JvmStatic
    val moshi: Moshi by lazy { moshiBuilder.build() }
}

class BigDecimalAdapter {
    @ToJson
    fun toJson(value: BigDecimal): String = value.toPlainString()

    @FromJson
    fun fromJson(value: String): BigDecimal = BigDecimal(value)
}
