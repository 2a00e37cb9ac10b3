/*
 * Declares how signup and login run against an activity, with their result published as a single
 * state flow that callers first set, then read.
 */
package com.fenvevo.identity.auth.implementation.sso.manager

import androidx.appcompat.app.AppCompatActivity
import com.fenvevo.identity.auth.api.sso.model.request.AuthRequestConfig
import com.fenvevo.identity.auth.api.sso.model.response.AuthRequestState
import kotlinx.coroutines.flow.StateFlow

internal interface AuthRequestManager {

    /**
     * AppAuthRequestProvider calls this before every action, so each flow starts as either
     * InProgress or a failure.
     */
    fun initAuthRequestResultStateFlow(result: AuthRequestState)

    suspend fun signup(activity: AppCompatActivity, authRequestConfig: AuthRequestConfig)

    suspend fun login(activity: AppCompatActivity, authRequestConfig: AuthRequestConfig)

    fun getAuthRequestResultStateFlow(): StateFlow<AuthRequestState>

    fun updateAuthRequestResultStateFlow(result: AuthRequestState)

}
