/*
 * Dagger component that fills the injected fields of the success and failed fragments. It is built
 * from a Context and the host's TxResultComponent.
 */
package com.fenvevo.txresult.di.dagger

import android.content.Context
import com.fenvevo.txresult.api.di.dagger.TxResultComponent
import com.fenvevo.txresult.failed.TransactionFailedFragment
import com.fenvevo.txresult.success.TransactionSuccessFragment
import dagger.BindsInstance
import dagger.Component

@Component(dependencies = [TxResultComponent::class])
internal interface TxResultInternalComponent {

    fun inject(fragment: TransactionSuccessFragment)

    fun inject(fragment: TransactionFailedFragment)

    @Component.Factory
    interface Factory {
        // @BindsInstance makes this Context injectable into the classes this component builds.
        fun create(@BindsInstance context: Context, txResultComponent: TxResultComponent): TxResultInternalComponent
    }
}
