package com.fenvevo.merchant.reader.tracking.stub

import com.fenvevo.base.analytics.observability.exporters.otel.OtelOkhttpFactory
import okhttp3.OkHttpClient
import javax.inject.Inject

/** Leaves the client builder as it is: no tracing interceptor. */
class OtelOkhttpFactoryStub @Inject constructor() : OtelOkhttpFactory {
    override fun configureOtelInterceptor(clientBuilder: OkHttpClient.Builder) = Unit
}
