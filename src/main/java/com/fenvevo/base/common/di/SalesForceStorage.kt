/*
 * Qualifier that picks out the sales force PreferencesDataStore among the other bindings of the
 * same type.
 */
package com.fenvevo.base.common.di

import javax.inject.Qualifier

@Qualifier
annotation class SalesForceStorage
