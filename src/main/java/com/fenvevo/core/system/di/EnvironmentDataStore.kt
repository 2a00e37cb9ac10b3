/*
 * Qualifier separating the environment PreferencesDataStore binding from the device-UUID one.
 */
package com.fenvevo.core.system.di

import javax.inject.Qualifier

@Qualifier
internal annotation class EnvironmentDataStore
