package com.fenvevo.staff.api

/**
 * Defines the contract for managing the app's lock screen.
 */
interface LockAppManager {
    /**
     * Determines whether the app should be locked.
     */
    fun shouldLockApp(): Boolean

    /**
     * Launch lock screen
     */
    fun launchLockScreen()

    /**
     * Safely disable the lock screen to allow operations that should not be locked.
     */
    suspend fun disableLockScreen()

    /**
     * Safely enable the lock screen again after operations are complete.
     */
    suspend fun enableLockScreen()

    /**
     * Persists whether the main session may lock the app.
     */
    suspend fun storeMainSessionCanLockApp(mainSessionCanLockApp: Boolean)

    /**
     * Read-side counterpart of storeMainSessionCanLockApp.
     */
    suspend fun canMainSessionLockApp(): Boolean
}
