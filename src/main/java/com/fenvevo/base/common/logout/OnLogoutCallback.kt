/*
 * Declares two suspending hooks, named for the moments before and after a token is cleared.
 */
package com.fenvevo.base.common.logout

interface OnLogoutCallback {
    suspend fun onBeforeTokenCleared()
    suspend fun onAfterTokenCleared()
}
