/*
 * Exposes the lock screen manager holder from a component to the components that depend on it.
 */
package com.fenvevo.staff.api.di

interface LockAppManagerComponent {
    fun lockAppManagerHolder(): LockAppManagerHolder
}
