/*
 * Global holder for a component; reading it before assignment throws.
 */
package com.fenvevo.core.system.di

object CoreSystemInjectionManager {

    lateinit var coreSystemComponent: CoreSystemComponent

}
