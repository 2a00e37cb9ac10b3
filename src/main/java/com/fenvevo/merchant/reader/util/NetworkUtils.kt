package com.fenvevo.merchant.reader.util

import com.fenvevo.base.network.serverdriven.cube.model.Directive
import com.fenvevo.core.system.environment.EnvironmentHandler
import com.fenvevo.identity.login.models.IdentityModel
import com.fenvevo.merchant.reader.network.rpcActions.rpcAction
import javax.inject.Inject

/**
 * Points an rpcAction at the current environment's backend for [Directive.Api]: the reader
 * transaction gateway is on the hardware URL, the plain one on the API URL; the session's token goes
 * with it. [merchantCode] is not part of these URLs.
 */
class NetworkUtils @Inject constructor(
    private val environmentHandler: EnvironmentHandler,
    private val identityModel: IdentityModel,
) {
    fun setUrlsForRpcAction(rpcAction: rpcAction, api: Directive.Api, merchantCode: String?) {
        val environment = environmentHandler.currentEnvironment
        rpcAction.baseUrl = when (api) {
            Directive.Api.TXGW_PINPLUS_READER -> environment.hardwareUrl
            Directive.Api.TXGW -> environment.apiUrl
        }
        rpcAction.setAuthToken(identityModel.accessToken)
    }
}
