/*
 * Qualifier marking the PreferencesDataStore binding used for feature-flag storage, retained at
 * runtime.
 */
package com.fenvevo.core.featureflag.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class FeatureFlagStorage
