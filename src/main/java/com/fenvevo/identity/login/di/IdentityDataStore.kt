package com.fenvevo.identity.login.di

import javax.inject.Qualifier

/**
 * Marks the DataStore that holds the identity preferences.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IdentityDataStore
