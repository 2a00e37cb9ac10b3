/*
 * Binds each of the six fiscalization event journal contracts to a stub that does nothing or
 * returns a fixed answer. A graph that includes this module therefore gets inert fiscalization
 * behaviour from every injected contract.
 */
package com.fenvevo.fiscalizationeventjournal.contract

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
internal interface DaggerSDKFiscalizationEventJournalStubModule {
    @Binds
    fun bindGetNF525VersionUseCase(getNF525VersionUseCaseStub: GetNF525VersionUseCaseStub): GetNF525VersionUseCase

    @Binds
    fun bindMerchantIsFiscalizedUseCase(merchantIsFiscalizedUseCaseStub: MerchantIsFiscalizedUseCaseStub): MerchantIsFiscalizedUseCase

    @Binds
    fun bindFiscalizationRepository(fiscalizationRepositoryStub: FiscalizationRepositoryStub): FiscalizationRepository

    /**
     * Only this binding and the network one are singletons. The other bindings may build a new
     * stub for each injection.
     */
    @Binds
    @Singleton
    fun bindLogNoOriginalReceiptPrintedEventUseCase(logNoOriginalReceiptPrintedEventUseCaseStub: LogNoOriginalReceiptPrintedEventUseCaseStub): LogNoOriginalReceiptPrintedEventUseCase

    @Binds
    @Singleton
    fun bindNetworkEventUseCase(networkEventUseCaseStub: NetworkEventUseCaseStub): NetworkEventUseCase

    @Binds
    fun bindFiscalizationEventJournalObservabilityManager(fiscalizationEventJournalObservabilityManagerStub: FiscalizationEventJournalObservabilityWrapperStub): FiscalizationEventJournalObservabilityWrapper
}
