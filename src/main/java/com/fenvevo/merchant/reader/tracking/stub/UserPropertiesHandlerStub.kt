package com.fenvevo.merchant.reader.tracking.stub

import com.fenvevo.base.analytics.tracking.UserPropertiesHandler
import javax.inject.Inject

/** Every method is a no-op: no user or super properties are tracked. */
class UserPropertiesHandlerStub @Inject constructor() : UserPropertiesHandler {
    override fun trackUserProperties() = Unit

    override fun setSuperProperties() = Unit
}
