package com.fenvevo.core.tmp.bridge.di

import com.fenvevo.core.tmp.bridge.identity.AccessTokenChecker
import com.fenvevo.core.tmp.bridge.identity.ExpiredTokenHandler
import com.fenvevo.core.tmp.bridge.identity.LoginStateProvider

/**
 * What the base screens take from the identity side.
 */
interface CoreTmpBridgeComponent {
    fun loginStateProvider(): LoginStateProvider

    fun accessTokenChecker(): AccessTokenChecker

    fun expiredTokenHandler(): ExpiredTokenHandler
}
