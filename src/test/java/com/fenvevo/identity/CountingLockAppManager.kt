package com.fenvevo.identity

import com.fenvevo.staff.api.LockAppManager

/** A lock screen that never locks by itself and counts how often it is shown. */
class CountingLockAppManager : LockAppManager {
    var lockScreens = 0
    override fun shouldLockApp() = false
    override fun launchLockScreen() { lockScreens++ }
    override suspend fun disableLockScreen() = Unit
    override suspend fun enableLockScreen() = Unit
    override suspend fun storeMainSessionCanLockApp(mainSessionCanLockApp: Boolean) = Unit
    override suspend fun canMainSessionLockApp() = false
}
