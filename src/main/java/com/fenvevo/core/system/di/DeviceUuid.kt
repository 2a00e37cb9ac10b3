/*
 * Qualifier that tells apart the device-UUID PreferencesDataStore binding in this module.
 */
package com.fenvevo.core.system.di

import javax.inject.Qualifier

@Qualifier
internal annotation class DeviceUuid
