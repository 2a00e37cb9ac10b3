package com.fenvevo.staff.api.di

/**
 * An injection manager that holds and provides access to a [LockAppManagerComponent] instance.
 */
object LockAppManagerInjectionManager {

    /**
     * The injected component instance. This must be initialized before it is accessed.
     * The `lateinit` keyword enforces this contract.
     */
    lateinit var lockAppManagerComponent: LockAppManagerComponent
}
