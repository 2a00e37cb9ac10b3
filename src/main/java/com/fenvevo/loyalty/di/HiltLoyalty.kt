/*
 * Binds eight loyalty interfaces to their Stub implementations in the application-wide Hilt
 * component, so any injection point requesting one of these interfaces receives the matching Stub
 * class. Each @Binds method is an abstract signature that Dagger reads at compile time to generate
 * the wiring, which is why the module can be an interface with no method bodies. Each Stub class
 * must itself be injectable, for example through an @Inject constructor, or the dependency graph
 * fails to build.
 */
package com.fenvevo.loyalty.di

import com.fenvevo.loyalty.ui.LoyaltyWidgetFactory
import com.fenvevo.loyalty.ui.StubLoyaltyWidgetFactory
import com.fenvevo.loyalty.usecase.GetLoyaltySchemeUseCase
import com.fenvevo.loyalty.usecase.GetLoyaltySignUpUrlUseCase
import com.fenvevo.loyalty.usecase.GetSettingsUseCase
import com.fenvevo.loyalty.usecase.IsLoyaltyOnCheckoutSuccessScreenEnabledUseCase
import com.fenvevo.loyalty.usecase.StubGetLoyaltySchemeUseCase
import com.fenvevo.loyalty.usecase.StubGetLoyaltySignUpUrlUseCase
import com.fenvevo.loyalty.usecase.StubGetSettingsUseCase
import com.fenvevo.loyalty.usecase.StubIsLoyaltyOnCheckoutSuccessScreenEnabledUseCase
import com.fenvevo.loyalty.usecase.StubUpdateLoyaltySchemeUseCase
import com.fenvevo.loyalty.usecase.StubUpdateSettingsUseCase
import com.fenvevo.loyalty.usecase.StubUpsertConsumerUseCase
import com.fenvevo.loyalty.usecase.UpdateLoyaltySchemeUseCase
import com.fenvevo.loyalty.usecase.UpdateSettingsUseCase
import com.fenvevo.loyalty.usecase.UpsertConsumerUseCase
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installing in SingletonComponent makes these bindings visible app-wide, but it does not cache
 * instances by itself. Reuse depends on any scope annotation on the Stub classes.
 */
@Module
@InstallIn(SingletonComponent::class)
interface HiltLoyalty {

    /**
     * The return type is the key that consumers inject. To swap in a different implementation,
     * change only the parameter type, which must be a subtype of that return type.
     */
    @Binds
    fun bindLoyaltyWidgetFactory(repository: StubLoyaltyWidgetFactory): LoyaltyWidgetFactory

    @Binds
    fun bindIsLoyaltyOnCheckoutSuccessScreenEnabledUseCase(
        repository: StubIsLoyaltyOnCheckoutSuccessScreenEnabledUseCase
    ): IsLoyaltyOnCheckoutSuccessScreenEnabledUseCase

    @Binds
    fun bindUpsertConsumerUseCase(repository: StubUpsertConsumerUseCase): UpsertConsumerUseCase

    @Binds
    fun bindGetLoyaltySignUpUrlUseCase(
        repository: StubGetLoyaltySignUpUrlUseCase
    ): GetLoyaltySignUpUrlUseCase

    @Binds
    fun bindGetLoyaltySchemeUseCase(repository: StubGetLoyaltySchemeUseCase): GetLoyaltySchemeUseCase

    @Binds
    fun bindUpdateLoyaltySchemeUseCase(
        repository: StubUpdateLoyaltySchemeUseCase
    ): UpdateLoyaltySchemeUseCase

    @Binds
    fun bindGetSettingsUseCase(repository: StubGetSettingsUseCase): GetSettingsUseCase

    @Binds
    fun bindUpdateSettingsUseCase(repository: StubUpdateSettingsUseCase): UpdateSettingsUseCase
}
