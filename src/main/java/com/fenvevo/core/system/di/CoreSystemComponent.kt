/*
 * Declares a dependency-injection component that exposes the core system's ConfigProvider.
 */
package com.fenvevo.core.system.di

import com.fenvevo.core.system.config.ConfigProvider

interface CoreSystemComponent {
    fun configProvider(): ConfigProvider
}
