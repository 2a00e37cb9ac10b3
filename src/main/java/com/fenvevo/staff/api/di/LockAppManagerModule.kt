/*
 * Supplies a LockAppManager instance through its single binding method.
 */
package com.fenvevo.staff.api.di

import com.fenvevo.staff.api.LockAppManager

interface LockAppManagerModule {
    /**
     * Provides an optional [LockAppManager].
     */
    fun bindOptionalLockAppManager(): LockAppManager
}
